/*
 * Holds eight untyped fields that each constructor, or create, fills differently, and each method
 * casts them to the types it needs, so a method only works on an instance built for it and
 * otherwise throws ClassCastException. The database constructor serves fetchMemeplates, which
 * fills per-category lists through the cross-reference table. The same fields are reread as media
 * description parts, a media source factory cache, request parts or analytics parameter sources.
 * sendParam and configValues expect req to be another loader built by create, whose tasks and
 * sources supply part of their values.
 */
package app.velsalia.recent

import analytics.AnalyticsEnvironment
import android.content.Context
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaDescriptionCompat
import app.meme.ui.p7_2
import app.meme.ui.q6_2
import com.garviria.aimeme.R
import com.garviria.memeplates.db.VelsaliaDatabase
import com.google.android.gms.internal.ads.ab_2
import com.google.android.gms.internal.ads.ay0
import com.google.android.gms.internal.ads.bt0
import com.google.android.gms.internal.ads.bz
import com.google.android.gms.internal.ads.cg_2
import com.google.android.gms.internal.ads.ct0
import com.google.android.gms.internal.ads.d8_2
import com.google.android.gms.internal.ads.dt0
import com.google.android.gms.internal.ads.eo_2
import com.google.android.gms.internal.ads.er
import com.google.android.gms.internal.ads.et0
import com.google.android.gms.internal.ads.ew
import com.google.android.gms.internal.ads.ft0
import com.google.android.gms.internal.ads.gx0
import com.google.android.gms.internal.ads.m8_2
import com.google.android.gms.internal.ads.s6_2
import com.google.android.gms.internal.ads.tp0
import com.google.android.gms.internal.ads.uh_2
import com.google.android.gms.internal.ads.vi_2
import com.google.android.gms.internal.ads.x7_2
import com.google.android.gms.internal.ads.xs0
import com.google.android.gms.internal.ads.ys0
import com.google.android.gms.internal.ads.zk_2
import converters.RoomConverters
import hj.x_2
import ln.q_2
import o6.w_2
import o8.b0_2
import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

class VelsaliaLoader {
    @JvmField
    var database: Any? = null

    @JvmField
    var req: Any? = null

    @JvmField
    var url: Any? = null

    @JvmField
    var listener: Any? = null

    @JvmField
    var title: Any? = null

    @JvmField
    var subtitle: Any? = null

    @JvmField
    var bitmap: Any? = null

    @JvmField
    var extras: Any? = null

    companion object {
        /**
         * Builds a loader whose fields come in two pairs read later by sendParam and configValues:
         * extras with title (task variant 0 and the default source dt0) and bitmap with subtitle
         * (task variant 1 and the fallback source et0).
         */
        @JvmStatic
        fun create(
            applicationContext: Context,
            executorService: ExecutorService,
            applicationStartInfo: xs0,
            applicationStartInfo2: ys0
        ): VelsaliaLoader {
            val defaultSource: ft0 = dt0()
            val fallbackSource = et0()
            val velsaliaLoader = VelsaliaLoader()
            velsaliaLoader.database = applicationContext
            velsaliaLoader.req = executorService
            velsaliaLoader.url = applicationStartInfo
            velsaliaLoader.listener = applicationStartInfo2
            velsaliaLoader.title = defaultSource
            velsaliaLoader.subtitle = fallbackSource

            // Only when flag b of the second start info is set does extras come from variant 0 on
            // the executor; otherwise extras is derived directly from defaultSource.a().
            if (applicationStartInfo2.b) {
                val task = lm.l_2.c(bt0(velsaliaLoader, 0), executorService)
                // The callback runs on the same executor that was passed in, since req holds
                // executorService.
                task.c(velsaliaLoader.req as Executor, ct0(velsaliaLoader))
                velsaliaLoader.extras = task
            } else {
                velsaliaLoader.extras = lm.l_2.e(defaultSource.a())
            }

            // Variant 1 is set up unconditionally, so bitmap is always a task after create
            // returns, while extras depends on the flag above.
            val task = lm.l_2.c(bt0(velsaliaLoader, 1), velsaliaLoader.req as Executor)
            task.c(velsaliaLoader.req as Executor, ct0(velsaliaLoader))
            velsaliaLoader.bitmap = task

            return velsaliaLoader
        }

        @JvmStatic
        fun logNoAdsFallback(context: Context, string: String) {
            // Packs the fixed action no_ads_fallback and the caller's flow string into a Bundle
            // and passes it to er.k together with the environment's configured event name and
            // logger.
            val bundle = Bundle()
            bundle.putString("action", "no_ads_fallback")
            bundle.putString("flow", string)
            with(AnalyticsEnvironment.instance) {
                er.k(
                    context,
                    config.eventName,
                    bundle,
                    ew(5, logger)
                )
            }
        }
    }

    constructor(
        database: Any?,
        req: Any?,
        url: Any?,
        listener: Any?,
        title: Any?,
        subtitle: Any?,
        extras: Any?,
        bitmap: Any?
    ) {
        // Every field is assigned as given; extras comes before bitmap in the parameter list, so
        // positional callers must follow this order, not the field declaration order.
        this.database = database
        this.req = req
        this.url = url
        this.listener = listener
        this.title = title
        this.subtitle = subtitle
        this.extras = extras
        this.bitmap = bitmap
    }

    constructor(db: VelsaliaDatabase) {
        // Fills the fields for Room access: database keeps db, which fetchMemeplates later casts
        // to b0_2, and the three adapters and three statements differ only by their index 0 to 2.
        title = RoomConverters(17)
        database = db
        req = EntityInsertAdapter(this, db, 0)
        url = EntityInsertAdapter(this, db, 1)
        listener = EntityInsertAdapter(this, db, 2)
        subtitle = TableStatement(db, 0)
        extras = TableStatement(db, 1)
        bitmap = TableStatement(db, 2)
    }

    constructor(context: Context) {
        // The style resolved from materialCalendarStyle is read against the attribute set
        // nm.a_2.j; each index below picks one entry of that set, and getResourceId returns 0 when
        // the entry is not defined.
        val array = context.obtainStyledAttributes(
            tp0.E(
                R.attr.materialCalendarStyle,
                context,
                com.google.android.material.datepicker.l_2::class.java.canonicalName
            ).data,
            nm.a_2.j
        )
        database = k.p_2.d(context, array.getResourceId(3, 0))
        extras = k.p_2.d(context, array.getResourceId(1, 0))
        req = k.p_2.d(context, array.getResourceId(2, 0))
        url = k.p_2.d(context, array.getResourceId(4, 0))
        // Index 6 is read as a ColorStateList rather than a resource id, and only its default
        // color reaches the Paint.
        val colors: ColorStateList = tp0.k(context, array, 6)
        listener = k.p_2.d(context, array.getResourceId(8, 0))
        title = k.p_2.d(context, array.getResourceId(7, 0))
        subtitle = k.p_2.d(context, array.getResourceId(9, 0))
        val paint = Paint()
        bitmap = paint
        paint.color = colors.defaultColor
        // Recycling comes after every read, because a TypedArray must not be used once recycled.
        array.recycle()
    }

    constructor(variant: Int) {
        // Only variant 4 fills fields; any other value leaves all of them null. With variant 4,
        // database and req stay null, so buildRequest uses an empty id and a null second part.
        if (variant == 4) {
            url = com.google.android.gms.internal.ads.f_2(10)
            listener = bz()
            title = Collections.emptyList<Any>()
            subtitle = ay0.Y
            extras = com.google.android.gms.internal.ads.f_2(25)
            bitmap = vi_2.a
        }
    }

    /**
     * Leaves every field null; create starts from this and fills them.
     */
    constructor()

    /**
     * Appends, for each category id key, the memeplates joined to it through
     * category_velsalia_cross_ref to that key's list; the caller's lists are the output and are
     * changed in place.
     */
    fun fetchMemeplates(map: HashMap<String, ArrayList<VelsaliaEntity>>) {
        val keys = map.keys
        // An empty map returns before any query is built.
        if (keys.isEmpty()) {
            return
        }
        // Chunks hold the caller's own list objects, so rows found in each recursive call land in
        // the original map. Example: 2,500 keys run as chunks of 999, 999 and 502, each small
        // enough to take the query path below.
        if (map.size > 999) {
            // Large key sets are fetched in chunks of 999.
            val fetchBlock: (HashMap<String, ArrayList<VelsaliaEntity>>) -> Unit = { fetchMemeplates(it) }
            val chunk = HashMap<String, ArrayList<VelsaliaEntity>>(999)
            var count = 0
            for (key in map.keys) {
                chunk[key] = map.getValue(key)
                count++
                if (count == 999) {
                    fetchBlock(chunk)
                    // Clearing drops only the chunk's entries; the lists they pointed to keep the
                    // rows just added.
                    chunk.clear()
                    count = 0
                }
            }
            if (count > 0) {
                fetchBlock(chunk)
            }
            return
        }
        val builder = StringBuilder("SELECT `memeplates`.`velsaliaId` AS `velsaliaId`,`memeplates`.`fullSizeUrl` AS `fullSizeUrl`,`memeplates`.`largeUrl` AS `largeUrl`,`memeplates`.`mediumUrl` AS `mediumUrl`,`memeplates`.`smallUrl` AS `smallUrl`,`memeplates`.`width` AS `width`,`memeplates`.`height` AS `height`,`memeplates`.`type` AS `type`,`memeplates`.`categoryIds` AS `categoryIds`,`memeplates`.`ordinal` AS `ordinal`,_junction.`categoryId` FROM `category_velsalia_cross_ref` AS _junction INNER JOIN `memeplates` ON (_junction.`velsaliaId` = `memeplates`.`velsaliaId`) WHERE _junction.`categoryId` IN (")
        // Both the placeholder count and the number of values passed to the query come from
        // keys.size, so the IN list and the values stay the same length.
        val size = keys.size
        p7_2.a(size, builder)
        val sql = builder.append(")").toString()
        val query = x_2.v(size, sql)
        // Positions start at 1 and advance once per key, in the key set's iteration order.
        var index = 1
        for (key in keys) {
            query.l(index, key)
            index++
        }
        // Requires database to hold the db given to the database constructor; on instances built
        // any other way this cast fails.
        val cursor: Cursor = q6_2.m(database as b0_2, query, false)
        try {
            while (cursor.moveToNext()) {
                // Column 10 is the junction categoryId and picks the target list. A velsalia in
                // several requested categories is added to each of their lists.
                val memeplates = map[cursor.getString(10)]
                // Rows whose category id is not a key in the map are skipped.
                if (memeplates != null) {
                    val velsaliaId = cursor.getString(0)
                    val fullSizeValue = if (cursor.isNull(1)) null else cursor.getString(1)
                    // If the converter yields null for a URL column, the whole fetch stops with
                    // IllegalStateException; rows already added stay in their lists, and the
                    // finally block still closes the cursor.
                    val fullSizeUrl = RoomConverters.stringToUri(fullSizeValue)
                        ?: throw IllegalStateException("Expected NON-NULL 'android.net.Uri', but it was NULL.")
                    val largeValue = if (cursor.isNull(2)) null else cursor.getString(2)
                    val largeUrl = RoomConverters.stringToUri(largeValue)
                        ?: throw IllegalStateException("Expected NON-NULL 'android.net.Uri', but it was NULL.")
                    val mediumValue = if (cursor.isNull(3)) null else cursor.getString(3)
                    val mediumUrl = RoomConverters.stringToUri(mediumValue)
                        ?: throw IllegalStateException("Expected NON-NULL 'android.net.Uri', but it was NULL.")
                    val smallValue = if (cursor.isNull(4)) null else cursor.getString(4)
                    val smallUrl = RoomConverters.stringToUri(smallValue)
                        ?: throw IllegalStateException("Expected NON-NULL 'android.net.Uri', but it was NULL.")
                    val width = cursor.getInt(5)
                    val height = cursor.getInt(6)
                    val type = cursor.getString(7)
                    val categoryIdsValue = if (cursor.isNull(8)) null else cursor.getString(8)
                    // The stored category id list follows the same rule: a null result stops the
                    // fetch.
                    val categoryIds = RoomConverters.stringToList(categoryIdsValue)
                        ?: throw IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.")
                    val ordinal = cursor.getInt(9)
                    memeplates.add(
                        VelsaliaEntity(
                            velsaliaId,
                            fullSizeUrl,
                            largeUrl,
                            mediumUrl,
                            smallUrl,
                            width,
                            height,
                            type,
                            categoryIds,
                            ordinal
                        )
                    )
                }
            }
        } finally {
            // Closing in finally also covers the exceptions thrown above.
            cursor.close()
        }
    }

    fun buildMediaDescription(): MediaDescriptionCompat {
        // Create and return the MediaDescriptionCompat object
        return MediaDescriptionCompat(
            database as String?,
            req as CharSequence?,
            url as CharSequence?,
            listener as CharSequence?,
            title as Bitmap?,
            subtitle as Uri?,
            extras as Bundle?,
            bitmap as Uri?,
        )
    }

    @Suppress("UNCHECKED_CAST")
    fun createMediaSourceFactory(contentType: Int): q_2? {
        // req is the cache of factories keyed by content type, url is the set of types that
        // produced a factory, and title must be the data source factory.
        val factories = req as MutableMap<Int, q_2?>
        // containsKey is used instead of a null check, so a type that produced null stays cached
        // and is not looked up again by reflection.
        if (factories.containsKey(contentType)) {
            return factories[contentType]
        }
        val dataSourceFactory = title as e6.g_2
        var factory: q_2? = null
        try {
            // Types 0 to 3 load the DASH, SmoothStreaming, HLS and RTSP factories by class name,
            // so a missing module only makes that type unavailable; 4 builds from this instance;
            // any other value leaves factory null.
            when (contentType) {
                0 -> {
                    val factoryClass = Class.forName(
                        "androidx.media3.exoplayer.dash.DashMediaSource\$Factory"
                    )
                        .asSubclass(w_2::class.java)
                    factory = o6.j_2(factoryClass, dataSourceFactory, 0)
                }
                1 -> {
                    val factoryClass = Class.forName(
                        "androidx.media3.exoplayer.smoothstreaming.SsMediaSource\$Factory"
                    )
                        .asSubclass(w_2::class.java)
                    factory = o6.j_2(factoryClass, dataSourceFactory, 1)
                }
                2 -> {
                    val factoryClass = Class.forName(
                        "androidx.media3.exoplayer.hls.HlsMediaSource\$Factory"
                    )
                        .asSubclass(w_2::class.java)
                    factory = o6.j_2(factoryClass, dataSourceFactory, 2)
                }
                3 -> {
                    val factoryClass = Class.forName(
                        "androidx.media3.exoplayer.rtsp.RtspMediaSource\$Factory"
                    )
                        .asSubclass(w_2::class.java)
                    // The RTSP factory is built without dataSourceFactory, unlike types 0 to 2.
                    factory = i6.n_2(5, factoryClass)
                }
                4 -> factory = o6.j_2(this, dataSourceFactory, 3)
            }
        } catch (ignored: ClassNotFoundException) {
            // The module is not on the classpath, so no factory is available.
        }
        // Misses are stored as well as successes: for example, a missing HLS module caches null
        // for type 2 and leaves 2 out of url.
        factories[contentType] = factory
        if (factory != null) {
            (url as MutableSet<Int>).add(contentType)
        }
        return factory
    }

    @Suppress("UNCHECKED_CAST")
    fun buildRequest(): zk_2 {
        // When req is null, the second part is null and title and subtitle are not read.
        val v = (req as Uri?)?.let { uri ->
            uh_2(
                uri,
                title as List<Nothing>,
                subtitle as gx0
            )
        }

        // A null database becomes an empty id.
        return zk_2(
            database as String? ?: "",
            ab_2(),
            v,
            cg_2(),
            eo_2.y,
            bitmap as vi_2
        )
    }

    /**
     * Builds the parameters of [configValues] extended with device and timing values.
     */
    fun sendParam(): HashMap<String, Any?> {
        // Starts from configValues, so database must be a ys0 and req a loader built by create, as
        // configValues also requires; the keys below are added on top.
        val params = configValues()
        val r: VelsaliaLoader = req as VelsaliaLoader
        val task = r.extras as lm.i_2
        // The value comes from the loader's title source and is replaced by task.h() when task.l()
        // is true; this uses the extras and title pair set up in create.
        var packageInfo: s6_2 = (r.title as ft0).a()
        if (task.l()) {
            packageInfo = task.h() as s6_2
        }
        params["gai"] = (database as ys0).b
        params["did"] = packageInfo.s0()
        params["dst"] = packageInfo.h0() - 1
        params["doo"] = packageInfo.e0()
        (title as x7_2?)?.let {
            params["nt"] = it.a_4()
        }
        (subtitle as m8_2?)?.let {
            // vs is b minus a when d is set, and -1 otherwise; for example, a = 100 and b = 350
            // give 250.
            params["vs"] = if (it.d) (it.b - it.a) else -1L
            val timing = subtitle as m8_2
            val frameId = timing.c
            // Reading c resets it to -1, so a frame id is reported once; a second call sends -1
            // unless c is set again in between.
            timing.c = -1L
            params["vf"] = frameId
        }
        return params
    }

    /**
     * Builds the base parameters.
     */
    fun configValues(): HashMap<String, Any?> {
        val params: HashMap<String, Any?> = HashMap()
        val r: VelsaliaLoader = req as VelsaliaLoader
        // Uses the bitmap and subtitle pair from create, in the same way that sendParam uses
        // extras and title.
        val task = r.bitmap as lm.i_2
        val defaultInfo: s6_2 = (r.subtitle as ft0).a()
        val newPackageInfo: s6_2 = if (task.l()) task.h() as s6_2 else defaultInfo

        params["v"] = (database as ys0).a
        params["gms"] = (database as ys0).c
        params["int"] = newPackageInfo.t0()
        params["up"] = (listener as d8_2).a
        // t holds a new Throwable, which captures the stack at the time of this call.
        params["t"] = Throwable()

        // The eight counters are added only when extras is set; otherwise those keys are absent.
        val stats = extras as com.google.android.gms.internal.ads.g_2?
        if (stats != null) {
            params["tcq"] = stats.b
            params["tpq"] = (extras as com.google.android.gms.internal.ads.g_2).c
            params["tcv"] = (extras as com.google.android.gms.internal.ads.g_2).d
            params["tpv"] = (extras as com.google.android.gms.internal.ads.g_2).e
            params["tchv"] = (extras as com.google.android.gms.internal.ads.g_2).f
            params["tphv"] = (extras as com.google.android.gms.internal.ads.g_2).g
            params["tcc"] = (extras as com.google.android.gms.internal.ads.g_2).h
            params["tpc"] = (extras as com.google.android.gms.internal.ads.g_2).i
        }
        return params
    }
}
