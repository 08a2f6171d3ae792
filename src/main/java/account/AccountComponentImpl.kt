/*
 * Exposes the account services by reading one provider field per getter and casting what get()
 * returns to the interface type. The fields are untyped Provider<*> values assigned from outside
 * after construction, so a getter works only once its provider is set. Whether repeated calls
 * share one instance depends on that provider.
 */
package account

import javax.inject.Provider
import memeplates.VelsaliaDefaults
import velsalia.repository.CategorySource
import velsalia.repository.GetRecentMemeplates
import velsalia.repository.InsertRecentVelsalia
import velsalia.repository.SettingsSource
import velsalia.repository.ShareLinkRepository
import velsalia.repository.VelsaliaLookupSource
import velsalia.repository.VelsaliaSync

/**
 * The account component: velsalia_db, the memeplates API and its sync, recent memeplates and
 * share links. SkeletonApplication fills every provider in onCreate.
 */
class AccountComponentImpl : AccountComponent {
    /**
     * Lateinit, so reading any provider before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var platformSource: Provider<*>
    lateinit var platformSupplier: Provider<*>
    lateinit var compositeProvider20: Provider<*>
    lateinit var binaryProvider19: Provider<*>
    lateinit var moduleKeyedProvider26: Provider<*>
    lateinit var indexedModuleProvider24: Provider<*>
    lateinit var keyedPairProvider13: Provider<*>
    lateinit var quadProvider8: Provider<*>
    lateinit var fourArgProvider1: Provider<*>
    lateinit var binaryProvider20: Provider<*>
    lateinit var dualProvider17: Provider<*>
    lateinit var dualProvider19: Provider<*>
    lateinit var binaryProvider21: Provider<*>
    lateinit var dualProvider18: Provider<*>
    lateinit var quadBridgeProvider8: Provider<*>
    lateinit var ternaryProvider6: Provider<*>

    /**
     * The cast is checked only at run time, so a provider that yields another type throws
     * ClassCastException on this call.
     */
    override fun getCategorySource() = binaryProvider19.get() as CategorySource

    override fun getGetRecentMemeplates() = dualProvider18.get() as GetRecentMemeplates

    override fun getInsertRecentVelsalia() = binaryProvider21.get() as InsertRecentVelsalia

    override fun getSettingsSource() = dualProvider17.get() as SettingsSource

    override fun getVelsaliaSync() = fourArgProvider1.get() as VelsaliaSync

    override fun getVelsaliaDefaults() = dualProvider19.get() as VelsaliaDefaults

    override fun getVelsaliaLookupSource() = binaryProvider20.get() as VelsaliaLookupSource

    override fun getShareLinkRepository() = ternaryProvider6.get() as ShareLinkRepository
}
