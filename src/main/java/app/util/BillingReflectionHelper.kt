/*
 * Implements a mixed set of interfaces with small, mostly stateless methods: file streams are
 * opened as FileInputStream and closed through an InputStream cast, lifecycle listeners are
 * started at once, leaks are logged, track selections are built per definition, card shadow
 * padding is set, and a fixed list of sample GIF items is returned. Shared state lives in static
 * slots outside the class. TokenManager.instance is created lazily under a lock, and the
 * companion's initBillingClient fills SkuDetailsParamsWrapper.instance and
 * BillingClientWrapper.instance. initBillingClient has to settle the parameters wrapper first,
 * because the querySkuDetailsAsync lookup needs its paramsClass, and it stores the client wrapper
 * before it starts the connection.
 */
package app.util

import a1.RoundedDrawable
import a1.ShadowPadding
import android.content.Context
import android.os.Bundle
import android.os.ResultReceiver
import androidx.cardview.widget.CardView
import bq.CardHost
import br.ValueProvider
import c6.PlayerLog
import com.bumptech.glide.d_2
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.LifecycleListener
import app.threading.ResultCallback
import hb.FileOpener
import ia.TokenCache
import jh.LeakLog
import lj.AppSettingsManager
import lj.ErrorClassification
import mh.ClosingRef
import mh.LeakHandler
import mh.RefCountedValue
import mn.FrozenList
import app.graph.Sdk
import app.graph.TokenManager
import app.meme.compose.AdaptiveSelection
import app.meme.compose.BaseTrackSelection
import app.meme.compose.SingleTrackSelection
import app.meme.compose.TrackDefinition
import app.meme.compose.TrackSelection
import app.meme.compose.TrackSelectionFactory
import app.state.StateHolder
import u8.OpenHelper
import u8.OpenHelperConfiguration
import u8.OpenHelperFactory
import app.billing.BillingClientWrapper
import app.billing.BillingListenerHandler
import app.billing.SkuDetailsParamsWrapper
import v8.PlatformOpenHelper
import w5.BroadcastManager
import app.meme.model.GifItem
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Proxy
import java.util.UUID

class BillingReflectionHelper() :
    StreamOpener,
    ResultCallback,
    FileOpener,
    Lifecycle,
    ValueProvider,
    LeakHandler,
    TrackSelectionFactory,
    OpenHelperFactory {

    constructor(
        billingClass: String,
        fragment: Bundle,
        resultReceiver: ResultReceiver,
    ) : this()

    /**
     * Reports InputStream as the data type, which matches openFileStream producing a
     * FileInputStream and closeStream casting back to InputStream.
     */
    override fun getDataClass(): Class<*> {
        return InputStream::class.java
    }

    override fun createDefaultSource(): Any {
        return StateHolder()
    }

    /**
     * The FileInputStream constructor throws FileNotFoundException when the file is missing, is a
     * directory or cannot be read. The returned stream stays open until it is handed to
     * closeStream.
     */
    @Throws(FileNotFoundException::class)
    override fun openFileStream(file: File): Any {
        return FileInputStream(file)
    }

    /**
     * Calls onStart at once and keeps no reference, so later lifecycle changes never reach the
     * listener and removeListener has nothing to undo.
     */
    override fun addListener(listener: LifecycleListener) {
        listener.onStart()
    }

    /**
     * Logs two identity hash codes in hex and the referenced value's class name under the
     * ClosingRef tag. For example, identity hash 305419896 prints as 12345678. A null value prints
     * its type as "null".
     */
    override fun reportLeak(reference: RefCountedValue<Any>, stackTrace: Throwable?) {
        val value = reference.get()
        // The array holds exactly three slots, in the order of the three format specifiers.
        // Reordering them would put a String under a %x specifier.
        val args = arrayOfNulls<Any>(3)
        args[0] = System.identityHashCode(this)
        args[1] = System.identityHashCode(reference)
        val typeName = value?.javaClass?.name
        val referenceClass = ClosingRef::class.java
        args[2] = typeName
        LeakLog.warn(referenceClass, "Finalized without closing: %x %x (type = %s)", *args)
    }

    /**
     * Copies context, name, callback and the no-backup flag from the configuration and always
     * passes false as the fifth constructor argument, whatever the configuration holds.
     */
    override fun create(configuration: OpenHelperConfiguration): OpenHelper {
        return PlatformOpenHelper(
            configuration.context,
            configuration.name,
            configuration.callback,
            configuration.useNoBackupDirectory,
            false,
        )
    }

    override fun removeListener(listener: LifecycleListener) {
        // no-op
    }

    override fun onStart() {
        // no-op
    }

    /**
     * Any argument that is not an InputStream fails the cast with ClassCastException, and a null
     * argument fails the cast as well.
     */
    @Throws(IOException::class)
    override fun closeStream(o: Any?) {
        (o as InputStream).close()
    }

    override fun onError(e: Throwable) {
        // no-op
    }

    /**
     * Returns an array aligned by index with the input. A null definition or one with no tracks
     * leaves its slot null, a single track gives a SingleTrackSelection, and several tracks give
     * an AdaptiveSelection. For example, [null, one track, three tracks] yields [null,
     * SingleTrackSelection, AdaptiveSelection].
     */
    fun createTrackSelections(definitions: Array<TrackDefinition?>): Array<TrackSelection?> {
        // Checkpoints are computed once for the whole array and read back with the same index i as
        // the definition they belong to.
        val checkpoints = AdaptiveSelection.adaptationCheckpoints(definitions)
        val selections = arrayOfNulls<TrackSelection>(definitions.size)
        for (i in definitions.indices) {
            val definition = definitions[i]
            if (definition != null) {
                val tracks = definition.tracks
                if (tracks.size != 0) {
                    val group = definition.group
                    val selection: BaseTrackSelection
                    if (tracks.size == 1) {
                        selection = SingleTrackSelection(tracks[0], definition.type, group)
                    } else {
                        // The checkpoint entry must be a FrozenList, or the cast throws
                        // ClassCastException.
                        val groupCheckpoints = checkpoints.get(i) as FrozenList<*>
                        selection = AdaptiveSelection(group, tracks)
                        if (25000L < 10000) {
                            PlayerLog.warn(
                                "AdaptiveTrackSelection",
                                "Adjusting minDurationToRetainAfterDiscardMs to be at least minDurationForQualityIncreaseMs",
                            )
                        }
                        FrozenList.copyOf(groupCheckpoints)
                    }
                    selections[i] = selection
                }
            }
        }
        return selections
    }

    /**
     * Synchronized on this instance. Falls back to the default classification when no app settings
     * are available for the current application id.
     */
    @Synchronized
    fun getErrorClassification(): ErrorClassification {
        val settings = AppSettingsManager.getAppSettings(Sdk.getApplicationId())
        if (settings == null) {
            return ErrorClassification.defaultClassification()
        }
        return settings.errorClassification
    }

    /**
     * Double-checked lazy creation. The first read skips the lock when a manager already exists,
     * and the second read inside the lock stops two threads that both saw null from each building
     * a manager.
     */
    fun getTokenManager(): TokenManager {
        val current = TokenManager.instance
        if (current == null) {
            return synchronized(this) {
                var created = TokenManager.instance
                if (created == null) {
                    val broadcastManager = BroadcastManager.getInstance(Sdk.getApplicationContext())
                    val cache = TokenCache()
                    created = TokenManager(broadcastManager, cache)
                    // The new manager is published to the shared static slot before it is
                    // returned, so later calls take the lock-free path.
                    TokenManager.instance = created
                }
                created
            }
        }
        return current
    }

    /**
     * Builds eight fixed items with ids "1" to "8" and a different pair of size numbers each, for
     * example 220 and 440 for id "6". Only the first item has the literal tag "UUID". The other
     * seven each get a fresh random UUID, so their tags differ on every call.
     */
    fun sampleMediaItems(): List<GifItem> {
        val tags = listOf("UUID")
        val item1 = GifItem(
            "1", "image/gif", "https://picsum.photos/200/3001", "https://picsum.photos/200/300",
            "https://picsum.photos/200/300", "https://picsum.photos/200/300", 300, 300, tags,
        )
        val tags1 = listOf(UUID.randomUUID().toString())
        val item2 = GifItem(
            "2", "image/gif", "https://picsum.photos/200/3002", "https://picsum.photos/200/300",
            "https://picsum.photos/200/300", "https://picsum.photos/200/300", 200, 300, tags1,
        )
        val tags2 = listOf(UUID.randomUUID().toString())
        val item3 = GifItem(
            "3", "image/gif", "https://picsum.photos/200/3003", "https://picsum.photos/200/300",
            "https://picsum.photos/200/300", "https://picsum.photos/200/300", 300, 200, tags2,
        )
        val tags3 = listOf(UUID.randomUUID().toString())
        val item4 = GifItem(
            "4", "image/gif", "https://picsum.photos/200/3004", "https://picsum.photos/200/300",
            "https://picsum.photos/200/300", "https://picsum.photos/200/300", 250, 300, tags3,
        )
        val tags4 = listOf(UUID.randomUUID().toString())
        val item5 = GifItem(
            "5", "image/gif", "https://picsum.photos/200/3005", "https://picsum.photos/200/300",
            "https://picsum.photos/200/300", "https://picsum.photos/200/300", 200, 350, tags4,
        )
        val tags5 = listOf(UUID.randomUUID().toString())
        val item6 = GifItem(
            "6", "image/gif", "https://picsum.photos/200/3006", "https://picsum.photos/200/300",
            "https://picsum.photos/200/300", "https://picsum.photos/200/300", 220, 440, tags5,
        )
        val tags6 = listOf(UUID.randomUUID().toString())
        val item7 = GifItem(
            "7", "image/gif", "https://picsum.photos/200/3007", "https://picsum.photos/200/300",
            "https://picsum.photos/200/300", "https://picsum.photos/200/300", 440, 300, tags6,
        )
        val tags7 = listOf(UUID.randomUUID().toString())
        return listOf(
            item1, item2, item3, item4, item5, item6, item7,
            GifItem(
                "8", "image/gif", "https://picsum.photos/200/3008", "https://picsum.photos/200/300",
                "https://picsum.photos/200/300", "https://picsum.photos/200/300", 200, 100, tags7,
            ),
        )
    }

    /**
     * Pushes the drawable's padding and its two inset flags only when at least one differs from
     * the requested elevation or the card's current settings. This avoids recomputing bounds and
     * redrawing when nothing changed. Shadow padding is then set from the drawable.
     */
    fun setMaxElevation(card: CardHost, maxElevation: Float) {
        // Assumes the card background is a RoundedDrawable, and any other background throws
        // ClassCastException.
        val drawable = card.background as RoundedDrawable
        val useCompatPadding = (card.cardView as CardView).useCompatPadding
        val preventCornerOverlap = (card.cardView as CardView).preventCornerOverlap
        if (maxElevation != drawable.padding ||
            drawable.insetForPadding != useCompatPadding ||
            drawable.insetForRadius != preventCornerOverlap
        ) {
            drawable.padding = maxElevation
            drawable.insetForPadding = useCompatPadding
            drawable.insetForRadius = preventCornerOverlap
            // Bounds are recomputed before invalidateSelf so the redraw uses the new padding and
            // insets.
            drawable.updateBounds(null)
            drawable.invalidateSelf()
        }
        // Without compat padding the card gets no shadow padding at all, whatever the elevation.
        if (!(card.cardView as CardView).useCompatPadding) {
            card.setShadowPadding(0, 0, 0, 0)
        } else {
            val roundedDrawable = card.background as RoundedDrawable
            // After the update block the drawable's padding always equals maxElevation, so the
            // padding is computed from the requested elevation.
            val elevation = roundedDrawable.padding
            val radius = roundedDrawable.radius
            // Math.ceil rounds fractional padding up to whole pixels, so 4.2 becomes 5. The
            // horizontal value goes to left and right and the vertical value to top and bottom.
            val horizontal = Math.ceil(
                ShadowPadding.horizontalPadding(
                    elevation,
                    radius,
                    (card.cardView as CardView).preventCornerOverlap,
                ).toDouble(),
            ).toInt()
            val vertical = Math.ceil(
                ShadowPadding.verticalPadding(
                    elevation,
                    radius,
                    (card.cardView as CardView).preventCornerOverlap,
                ).toDouble(),
            ).toInt()
            card.setShadowPadding(horizontal, vertical, horizontal, vertical)
        }
    }

    companion object {
        @JvmField
        var instance: BillingReflectionHelper? = null

        // Looks up the Play Billing classes by reflection and, when all are present,
        // builds the client wrapper and starts the connection.
        @JvmStatic
        fun initBillingClient(context: Context) {
            // The parameter classes are resolved only on the first call. The flag is set even when
            // resolution fails, so every later call reuses whatever instance exists, possibly
            // null, and returns without retrying.
            val initialized = SkuDetailsParamsWrapper.initialized
            val paramsWrapper: SkuDetailsParamsWrapper?
            if (initialized.get()) {
                paramsWrapper = SkuDetailsParamsWrapper.instance
            } else {
                val paramsClass = d_2.i("com.android.billingclient.api.SkuDetailsParams")
                val paramsBuilderClass = d_2.i("com.android.billingclient.api.SkuDetailsParams\$Builder")
                if (paramsClass != null && paramsBuilderClass != null) {
                    val newBuilderMethod = d_2.l(paramsClass, "newBuilder")
                    val setTypeMethod = d_2.l(paramsBuilderClass, "setType", String::class.java)
                    val setSkusListMethod = d_2.l(paramsBuilderClass, "setSkusList", List::class.java)
                    val buildMethod = d_2.l(paramsBuilderClass, "build")
                    // The wrapper is stored only when all four methods were found. Otherwise
                    // SkuDetailsParamsWrapper.instance keeps its earlier value.
                    if (newBuilderMethod != null && setTypeMethod != null && setSkusListMethod != null &&
                        buildMethod != null
                    ) {
                        SkuDetailsParamsWrapper.instance = SkuDetailsParamsWrapper(
                            paramsClass,
                            paramsBuilderClass,
                            newBuilderMethod,
                            setTypeMethod,
                            setSkusListMethod,
                            buildMethod,
                        )
                    }
                }
                initialized.set(true)
                paramsWrapper = SkuDetailsParamsWrapper.instance
            }
            // Without a parameters wrapper nothing else is looked up, no client is built and no
            // connection is started.
            if (paramsWrapper == null) {
                return
            }
            val clientClass = d_2.i("com.android.billingclient.api.BillingClient")
            val purchaseClass = d_2.i("com.android.billingclient.api.Purchase")
            val purchasesResultClass = d_2.i("com.android.billingclient.api.Purchase\$PurchasesResult")
            val skuDetailsClass = d_2.i("com.android.billingclient.api.SkuDetails")
            val historyRecordClass = d_2.i("com.android.billingclient.api.PurchaseHistoryRecord")
            val skuDetailsListenerClass = d_2.i("com.android.billingclient.api.SkuDetailsResponseListener")
            val historyListenerClass = d_2.i("com.android.billingclient.api.PurchaseHistoryResponseListener")
            // All seven d_2.i results must be non-null. If any is missing, the method ends with
            // BillingClientWrapper.instance unchanged.
            if (clientClass != null && purchasesResultClass != null && purchaseClass != null &&
                skuDetailsClass != null && skuDetailsListenerClass != null && historyRecordClass != null &&
                historyListenerClass != null
            ) {
                val queryPurchasesMethod = d_2.l(clientClass, "queryPurchases", String::class.java)
                val getPurchasesListMethod = d_2.l(purchasesResultClass, "getPurchasesList")
                val purchaseJsonMethod = d_2.l(purchaseClass, "getOriginalJson")
                val skuDetailsJsonMethod = d_2.l(skuDetailsClass, "getOriginalJson")
                val historyRecordJsonMethod = d_2.l(historyRecordClass, "getOriginalJson")
                // This lookup passes paramsWrapper.paramsClass as a parameter type, which is why
                // the parameters wrapper has to exist before this point.
                val querySkuDetailsMethod = d_2.l(
                    clientClass,
                    "querySkuDetailsAsync",
                    paramsWrapper.paramsClass,
                    skuDetailsListenerClass,
                )
                val queryHistoryMethod = d_2.l(
                    clientClass,
                    "queryPurchaseHistoryAsync",
                    String::class.java,
                    historyListenerClass,
                )
                if (queryPurchasesMethod != null && getPurchasesListMethod != null && purchaseJsonMethod != null &&
                    skuDetailsJsonMethod != null && historyRecordJsonMethod != null &&
                    querySkuDetailsMethod != null && queryHistoryMethod != null
                ) {
                    val clientBuilderClass = d_2.i("com.android.billingclient.api.BillingClient\$Builder")
                    val updatedListenerClass = d_2.i("com.android.billingclient.api.PurchasesUpdatedListener")
                    // billingClient stays null unless the whole chain succeeds: newBuilder with
                    // the context, setListener with the proxy, enablePendingPurchases, then build.
                    // A null at any step stops the chain.
                    var billingClient: Any? = null
                    if (clientBuilderClass != null && updatedListenerClass != null) {
                        val newBuilderMethod = d_2.l(clientClass, "newBuilder", Context::class.java)
                        val enablePendingMethod = d_2.l(clientBuilderClass, "enablePendingPurchases")
                        val setListenerMethod = d_2.l(clientBuilderClass, "setListener", updatedListenerClass)
                        val buildMethod = d_2.l(clientBuilderClass, "build")
                        if (newBuilderMethod != null && enablePendingMethod != null && setListenerMethod != null &&
                            buildMethod != null
                        ) {
                            val builder = d_2.o(clientClass, null, newBuilderMethod, context)
                            if (builder != null) {
                                // The listener interface is implemented at runtime by a dynamic
                                // proxy whose calls go to BillingListenerHandler. This proxy is
                                // given 1 and the state-listener proxy is given 0.
                                val updatedListener = Proxy.newProxyInstance(
                                    updatedListenerClass.classLoader,
                                    arrayOf(updatedListenerClass),
                                    BillingListenerHandler(1),
                                )
                                val builderWithListener =
                                    d_2.o(clientBuilderClass, builder, setListenerMethod, updatedListener)
                                if (builderWithListener != null) {
                                    val pendingBuilder =
                                        d_2.o(clientBuilderClass, builderWithListener, enablePendingMethod)
                                    billingClient = if (pendingBuilder == null) {
                                        null
                                    } else {
                                        d_2.o(clientBuilderClass, pendingBuilder, buildMethod)
                                    }
                                }
                            }
                        }
                    }
                    // A failed build returns before anything is stored, so a previously stored
                    // BillingClientWrapper.instance is left untouched.
                    if (billingClient == null) {
                        return
                    }
                    // The wrapper is published before the connection is attempted, so it exists
                    // even when the state-listener class or startConnection cannot be found below.
                    BillingClientWrapper.instance = BillingClientWrapper(
                        context,
                        billingClient,
                        clientClass,
                        purchasesResultClass,
                        purchaseClass,
                        skuDetailsClass,
                        historyRecordClass,
                        skuDetailsListenerClass,
                        historyListenerClass,
                        queryPurchasesMethod,
                        getPurchasesListMethod,
                        purchaseJsonMethod,
                        skuDetailsJsonMethod,
                        historyRecordJsonMethod,
                        querySkuDetailsMethod,
                        queryHistoryMethod,
                        paramsWrapper,
                    )
                    // startConnection is called only when both the state-listener class and the
                    // method are found. Otherwise no connection is started here.
                    val stateListenerClass = d_2.i("com.android.billingclient.api.BillingClientStateListener")
                    if (stateListenerClass != null) {
                        val startConnectionMethod = d_2.l(clientClass, "startConnection", stateListenerClass)
                        if (startConnectionMethod != null) {
                            d_2.o(
                                clientClass,
                                billingClient,
                                startConnectionMethod,
                                Proxy.newProxyInstance(
                                    stateListenerClass.classLoader,
                                    arrayOf(stateListenerClass),
                                    BillingListenerHandler(0),
                                ),
                            )
                        }
                    }
                }
            }
        }
    }
}
