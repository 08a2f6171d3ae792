package account

import javax.inject.Provider

/**
 * The account component: velsalia_db, the memeplates API and its sync, recent memeplates and share links. SkeletonApplication fills every provider in onCreate.
 */
class AccountComponentImpl : account.AccountComponent {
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
}
