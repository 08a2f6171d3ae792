/*
 * Gathers unrelated top-level helpers. Some probe images and prepare streams over a list of
 * parsers. Others lazily cache dispatchers and settings objects, parse HTTP dates, cache headers
 * and pssh atoms, and transform and clip polygons against the axisVectors planes. A further group
 * writes JSON that describes an ad view, its asset views and their screen geometry. Most of the
 * rest are composable functions: each takes a z1.n_2 plus changed and defaults bit sets, resolves
 * defaults, emits nodes through z1.r_2, and finally stores an object built from its arguments in
 * scope.d. SearchContent calls ExploreMemesHeader and SearchResultsContent, TelvaToScreen drives
 * VelsaliaCategoryList, and ComposableNavDestination builds a graph for ComposableNavHost;
 * SearchRoute, PlatformSelectorRow and SearchResultsPager share one lazily filled entry in the
 * hg.e_2.a map.
 */
package app.utils

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.res.Configuration
import android.content.res.TypedArray
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.opengl.Matrix
import android.os.StrictMode
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.r2_2
import meme.AnimatedMemeType
import meme.Meme
import meme.MemeText
import app.meme.ui.a6_2
import app.meme.ui.b6_2
import app.meme.ui.d5_2
import app.meme.ui.i8_2
import app.meme.ui.p6
import app.meme.ui.t4_2
import app.meme.ui.t6_2
import app.meme.ui.w6_2
import app.meme.ui.x4_2
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.garviria.aimeme.R
import com.google.android.gms.internal.ads.fn_2
import com.google.android.gms.internal.ads.i5_2
import com.google.android.gms.internal.ads.iv0
import com.google.android.gms.internal.ads.jr_2
import com.google.android.gms.internal.ads.oo0
import com.google.android.gms.internal.ads.q4_2
import com.google.android.gms.internal.ads.sd0
import com.google.android.gms.internal.ads.td_2
import com.google.android.gms.internal.ads.uv0
import com.google.android.gms.internal.ads.z4_2
import dm.y9_2
import app.telvato.VelsaliaSource
import app.telvato.SearchViewModel
import mn.n2_2
import org.json.JSONException
import org.json.JSONObject
import ou.u1_2
import x1.g4_2
import x1.z5_2
import ui.recomposer.m2_2
import ui.recomposer.m3_2
import ui.recomposer.p3_2
import ui.recomposer.t1_2
import app.meme.model.VelsaliaCategory
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.Callable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Clipping planes (a, b, c, d with ax + by + cz <= d) of the normalized cube. */
@JvmField
val axisVectors: Array<FloatArray> =
    arrayOf(
        floatArrayOf(1.0f, 0.0f, 0.0f, 1.0f),
        floatArrayOf(-1.0f, 0.0f, 0.0f, 1.0f),
        floatArrayOf(0.0f, 1.0f, 0.0f, 1.0f),
        floatArrayOf(0.0f, -1.0f, 0.0f, 1.0f),
        floatArrayOf(0.0f, 0.0f, 1.0f, 1.0f),
        floatArrayOf(0.0f, 0.0f, -1.0f, 1.0f),
    )

/**
 * Asks each parser in list order through reader.k and returns the first result other than -1; an
 * empty list, or every parser answering -1, gives -1. Each element must be a bb.f_2 or the cast
 * throws ClassCastException, and an IOException from any parser ends the search because nothing
 * here catches it. getOrientation returns this value directly, so its callers see the same -1.
 */
@Throws(IOException::class)
fun findFirstValue(parsers: List<*>, reader: bb.g_2): Int {
    val size = parsers.size
    for (i in 0 until size) {
        val value = reader.k(parsers[i] as bb.f_2)
        // The first value other than -1 returns at once, so parsers later in the list are never
        // asked; list order is priority order.
        if (value != -1) {
            return value
        }
    }
    return -1
}

/**
 * Builds the lu.e1_2 around database.b once per database and keeps it in database.k under the key
 * QueryDispatcher, so every later call returns that same object. The cast on return assumes
 * whatever is stored under that key is an lu.c0_2.
 */
fun queryDispatcher(database: o8.b0_2): lu.c0_2 {
    val backingFieldMap = database.k
    var dispatcher = backingFieldMap["QueryDispatcher"]
    if (dispatcher == null) {
        // A null database.b on first use throws UninitializedPropertyAccessException with the
        // message below. Once a dispatcher is cached, database.b is no longer read, so a later
        // null there goes unnoticed.
        val executor = database.b
            ?: throw UninitializedPropertyAccessException(
                "lateinit property internalQueryExecutor has not been initialized"
            )
        dispatcher = lu.e1_2(executor)
        backingFieldMap["QueryDispatcher"] = dispatcher
    }
    return dispatcher as lu.c0_2
}

/**
 * Creates owner.p on the first call with fixed starting values: a = 2, b = false, c = null and the
 * numeric fields zero. Later calls return the same object untouched and never reset it, so changes
 * callers make to it persist between calls.
 */
fun getOrCreate(owner: fi.b_2): fi.d_2 {
    if (owner.p == null) {
        val params = fi.d_2()
        params.a = 2
        params.b = false
        params.c = null
        params.d = 0
        params.e = 0.0f
        params.f = 0
        params.g = 0.0f
        owner.p = params
    }
    return owner.p
}

/**
 * Returns six Meme values whose first UUIDs run from UUID(1, 1) through UUID(1, 6), so they are
 * distinct and the same on every call. The second UUID and the URI path are random each time.
 * Every Meme uses one URI in both its third and last argument, Uri.EMPTY in the fourth and a
 * single MemeText. The first passes 500 and 750 where the other five pass 100 and 100.
 */
fun createSampleMemes(): List<Meme> {
    val emptyUri = Uri.EMPTY
    // The random suffix makes URIs differ between calls, so two lists from this function share
    // fixed UUIDs but never URIs.
    val firstUri = Uri.parse("https://foo.com/" + UUID.randomUUID())
    val first = Meme(
        UUID(1L, 1L), UUID.randomUUID(), firstUri, emptyUri, null, 500, 750,
        listOf(MemeText("Hello", 0.0f, 0.0f, 30.0f)), AnimatedMemeType(null), null, false, firstUri,
    )
    val secondUri = Uri.parse("https://foo.com/" + UUID.randomUUID())
    val second = Meme(
        UUID(1L, 2L), UUID.randomUUID(), secondUri, emptyUri, null, 100, 100,
        listOf(MemeText("World", 0.0f, 0.0f, 30.0f)), AnimatedMemeType(null), null, false, secondUri,
    )
    val thirdUri = Uri.parse("https://foo.com/" + UUID.randomUUID())
    val third = Meme(
        UUID(1L, 3L), UUID.randomUUID(), thirdUri, emptyUri, null, 100, 100,
        listOf(MemeText("Lorem", 0.0f, 0.0f, 30.0f)), AnimatedMemeType(null), null, false, thirdUri,
    )
    val fourthUri = Uri.parse("https://foo.com/" + UUID.randomUUID())
    val fourth = Meme(
        UUID(1L, 4L), UUID.randomUUID(), fourthUri, emptyUri, null, 100, 100,
        listOf(MemeText("Ipsum", 0.0f, 0.0f, 30.0f)), AnimatedMemeType(null), null, false, fourthUri,
    )
    val fifthUri = Uri.parse("https://foo.com/" + UUID.randomUUID())
    val fifth = Meme(
        UUID(1L, 5L), UUID.randomUUID(), fifthUri, emptyUri, null, 100, 100,
        listOf(MemeText("Dolor", 0.0f, 0.0f, 30.0f)), AnimatedMemeType(null), null, false, fifthUri,
    )
    val sixthUri = Uri.parse("https://foo.com/" + UUID.randomUUID())
    val sixth = Meme(
        UUID(1L, 6L), UUID.randomUUID(), sixthUri, emptyUri, null, 100, 100,
        listOf(MemeText("Sit", 0.0f, 0.0f, 30.0f)), AnimatedMemeType(null), null, false, sixthUri,
    )
    return listOf(first, second, third, fourth, fifth, sixth)
}

/**
 * Reads the integer with -2 as the fallback, so an absent attribute reaches the else branch and
 * throws. -1 maps to null, and 0 through 8 each map to the a value of one ei class; for example, 3
 * returns ei.v_2.a. Any other number, such as 9, throws the same RuntimeException as an absent
 * attribute.
 */
fun getAttrConstant(array: TypedArray, index: Int): x4_2? =
    when (array.getInt(index, -2)) {
        -1 -> null
        0 -> ei.x_2.a
        1 -> ei.w_2.a
        2 -> ei.u_2.a
        3 -> ei.v_2.a
        4 -> ei.q_2.a
        5 -> ei.s_2.a
        6 -> ei.r_2.a
        7 -> ei.y_2.a
        8 -> ei.t_2.a
        else -> throw RuntimeException("XML attribute not specified!")
    }

/**
 * Uses the same lazy pattern as queryDispatcher, but keyed TransactionDispatcher and built from
 * database.c. The two keys keep two separate cached dispatchers in database.k even when database.b
 * and database.c hold the same executor.
 */
fun getTransactionDispatcher(database: o8.b0_2): lu.c0_2 {
    val backingFieldMap = database.k
    var dispatcher = backingFieldMap["TransactionDispatcher"]
    if (dispatcher == null) {
        val executor = database.c
            ?: throw UninitializedPropertyAccessException(
                "lateinit property internalTransactionExecutor has not been initialized"
            )
        dispatcher = lu.e1_2(executor)
        backingFieldMap["TransactionDispatcher"] = dispatcher
    }
    return dispatcher as lu.c0_2
}

/**
 * Returns ImageType.UNKNOWN at once for a null stream. Otherwise it makes mark available, marks
 * the current position, and lets getTypeFromList query the parsers through a j.g_2 reader built
 * from 16 and the stream. getOrientation follows the same steps with a different reader and -1 as
 * its empty result.
 */
@Throws(IOException::class)
fun getImageType(arrayPool: eb.h_2, stream: InputStream?, parsers: List<*>): ImageType {
    var input = stream ?: return ImageType.UNKNOWN
    // A stream that reports no mark support is replaced by a kb.v_2 built from it and arrayPool
    // before mark is called. InputStream.mark does nothing on such a stream, and reset would fail.
    if (!input.markSupported()) {
        input = kb.v_2(input, arrayPool)
    }
    // 5 MB mark limit
    input.mark(5242880)
    // The mark keeps a later reset valid while no more than 5242880 bytes (5 × 1024 × 1024) are
    // read past it. The reader built here receives the already marked stream.
    return getTypeFromList(parsers, j.g_2(16, input))
}

/**
 * Mirrors findFirstValue for image types: each parser is asked through reader.q in list order, and
 * the first answer other than UNKNOWN wins. An empty list gives UNKNOWN, and an IOException from a
 * parser propagates to the caller.
 */
@Throws(IOException::class)
fun getTypeFromList(parsers: List<*>, reader: bb.h_2): ImageType {
    val size = parsers.size
    for (i in 0 until size) {
        val type = reader.q(parsers[i] as bb.f_2)
        if (type != ImageType.UNKNOWN) {
            return type
        }
    }
    return ImageType.UNKNOWN
}

/** Whether the point lies on the inner side of the plane (a, b, c, d). */
fun isInsideHalfSpace(point: FloatArray, plane: FloatArray): Boolean {
    // Only the first three components of point take part; point[3] is ignored. A point exactly on
    // the plane counts as inside because the test is <=. Example: point (0.5, 0, 0) against plane
    // (1, 0, 0, 1) gives 0.5 <= 1, inside; point (2, 0, 0) gives 2 > 1, outside.
    y9_2.e("Expecting 4 plane parameters", plane.size == 4)
    return plane[2] * point[2] + (plane[1] * point[1] + plane[0] * point[0]) <= plane[3]
}

/**
 * Declared on a nullable receiver, so calling it on null returns false instead of throwing. Both
 * checks are exact, case-sensitive matches: scheme content and authority media. A content URI with
 * any other authority returns false.
 */
fun Uri?.isMediaStoreUri(): Boolean {
    return this != null && "content" == scheme && "media" == authority
}

/**
 * Checks the atom in stages and returns null at the first failure. It needs c of at least 32, a
 * first g() value after F(0) equal to a() + 4, the type value noted below, a version no higher
 * than 1, and a final size equal to a(). Only when every check passes does it copy that many bytes
 * into a new array and wrap them, with the UUID and version, in an si.e_2.
 */
fun parsePsshAtom(atom: ByteArray): si.e_2? {
    val atomData = c6.z_2(atom)
    if (atomData.c < 32) {
        return null
    }
    atomData.F(0)
    if (atomData.g() != atomData.a() + 4) {
        return null
    }
    // 'pssh' atom type
    if (atomData.g() != 1886614376) {
        return null
    }
    // Versions 0 and 1 are accepted. A higher version is logged through qq.a_2.p under the tag
    // PsshAtomUtil and then rejected.
    val atomVersion = g6.a_2.o(atomData.g())
    if (atomVersion > 1) {
        qq.a_2.p("Unsupported pssh version: ", atomVersion, "PsshAtomUtil")
        return null
    }
    // The UUID is built from two consecutive o() values, most significant half first, as the
    // UUID(long, long) constructor expects.
    val uuid = UUID(atomData.o(), atomData.o())
    // For version 1 only, G receives x() multiplied by 16, the byte length of one UUID like the
    // one just built. Version 0 goes straight to reading the size.
    if (atomVersion == 1) {
        atomData.G(atomData.x() * 16)
    }
    val dataSize = atomData.x()
    // The size must equal a() exactly. A size larger or smaller than that rejects the atom; the
    // copied data is never truncated or padded.
    if (dataSize != atomData.a()) {
        return null
    }
    val schemeData = ByteArray(dataSize)
    atomData.e(schemeData, 0, dataSize)
    return si.e_2(uuid, atomVersion, schemeData, 11)
}

/**
 * Returns the copied data only when the atom parses and its y equals uuid. A parse failure returns
 * null without logging, while a UUID mismatch is logged through c6.t_2.h before returning null. A
 * caller therefore cannot tell a malformed atom from one for another UUID by the result alone.
 */
fun getPsshData(uuid: UUID, atom: ByteArray): ByteArray? {
    val psshAtom = parsePsshAtom(atom) ?: return null
    if (uuid != psshAtom.y as UUID) {
        c6.t_2.h("PsshAtomUtil", "UUID mismatch. Expected: " + uuid + ", got: " + (psshAtom.y as UUID) + ".")
        return null
    }
    return psshAtom.X as ByteArray
}

/**
 * Multiplies each four-component vertex by transformationMatrix with Matrix.multiplyMV, which
 * reads the matrix as column-major. It then divides x, y and z by the resulting w and sets w to 1.
 * Example: a product of (2, 4, 6, 2) becomes (1, 2, 3, 1). A w of 0 turns the divided components
 * into infinity or NaN, which are passed on unchanged.
 */
fun transformVertices(transformationMatrix: FloatArray, vertices: mn.w0_2): n2_2 {
    val builder = mn.r0_2()
    for (i in 0 until vertices.size) {
        // multiplyMV requires the result and source vectors not to overlap, so each product goes
        // into its own new array rather than back into vertices[i].
        val vertex = FloatArray(4)
        Matrix.multiplyMV(vertex, 0, transformationMatrix, 0, vertices[i] as FloatArray, 0)
        val w = vertex[3]
        vertex[0] = vertex[0] / w
        vertex[1] /= w
        vertex[2] /= w
        vertex[3] = 1.0f
        builder.e(vertex)
    }
    return builder.i()
}

/**
 * Maps 0 through 5 to 1 through 6, that is value + 1, by scanning the fixed candidates. Any other
 * input, negative or above 5, falls back to 1. Examples: 3 gives 4, 5 gives 6, 6 gives 1, -1 gives
 * 1.
 */
fun toOneBasedIndex(value: Int): Int {
    val candidates = intArrayOf(1, 2, 3, 4, 5, 6)
    for (candidate in candidates) {
        if (candidate - 1 == value) {
            return candidate
        }
    }
    return 1
}

/**
 * Parses text in the fixed pattern EEE, dd MMM yyyy HH:mm:ss zzz and returns epoch milliseconds.
 * Any ParseException gives 0, which parseCacheHeaders then treats as an absent date. A new
 * SimpleDateFormat is built on every call, so no instance of that non-thread-safe class is shared
 * between threads.
 */
fun parseHttpDate(dateStr: String): Long {
    return try {
        val format: DateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)
        // Locale.US in the constructor keeps day and month names in English whatever the device
        // locale, so the same header text parses on every device.
        format.timeZone = TimeZone.getTimeZone("GMT")
        format.parse(dateStr).time
    } catch (e: ParseException) {
        // The strings 0 and -1 are routed to i5_2.c instead of Log.e, so only other unparseable
        // strings reach the error log together with the exception. Both routes still return 0.
        if ("0" != dateStr && "-1" != dateStr) {
            Log.e("Volley", i5_2.d("Unable to parse dateStr: %s, falling back to 0", dateStr), e)
        } else {
            i5_2.c("Unable to parse dateStr: %s, falling back to 0", dateStr)
        }
        0L
    }
}

/**
 * Runs block with the thread's StrictMode policy widened to allow disk reads and writes. The saved
 * policy is restored in finally, so the wider policy never outlives the call, even when block
 * throws. Any Throwable, from block or from the policy calls, is logged through jr_2.e, passed to
 * fn_2.a(context).m with the label StrictModeUtil.runWithLaxStrictMode, and turned into a null
 * result. A block that itself returns null looks the same as a failure.
 */
fun runWithLaxStrictMode(context: Context, block: Callable<*>): Any? {
    try {
        // The policy is read before the inner try so that finally restores the exact object in
        // force on entry. Builder(policy) starts from that object, so all other settings stay as
        // they were.
        val policy = StrictMode.getThreadPolicy()
        try {
            StrictMode.setThreadPolicy(
                StrictMode.ThreadPolicy.Builder(policy)
                    .permitDiskReads()
                    .permitDiskWrites()
                    .build(),
            )
            return block.call()
        } finally {
            StrictMode.setThreadPolicy(policy)
        }
    } catch (t: Throwable) {
        jr_2.e("Unexpected exception.", t)
        fn_2.a(context).m("StrictModeUtil.runWithLaxStrictMode", t)
        return null
    }
}

/**
 * Width and height -2 are WRAP_CONTENT. The type and flags passed to the constructor are
 * overwritten right after: flags with the Int read for td_2.P6 through xk.q_2.d.c.a, and type with
 * 2.
 */
fun createOverlayLayoutParams(): WindowManager.LayoutParams {
    val params = WindowManager.LayoutParams(-2, -2, 0, 0, -2)
    // The cast throws ClassCastException if the value read for td_2.P6 is not an Int; nothing in
    // this function catches it.
    params.flags = xk.q_2.d.c.a(td_2.P6) as Int
    params.type = 2
    // Gravity.TOP | Gravity.START
    params.gravity = 8388659
    return params
}

/**
 * Turns a response's headers into a q4_2. Field f gets the soft expiry and e the final expiry,
 * both absolute epoch milliseconds, alongside the ETag, server date, Last-Modified, the header
 * map, response.b and response.d. Returns null when the response has no headers, or when
 * Cache-Control contains no-cache or no-store.
 */
fun parseCacheHeaders(response: z4_2): q4_2? {
    // now is read once, so both expiries share the same base time.
    val now = System.currentTimeMillis()
    val headers = response.c ?: return null

    val serverDateStr = headers["Date"] as String?
    val serverDate = if (serverDateStr != null) parseHttpDate(serverDateStr) else 0L

    // Parse out Cache-Control, and all its variations
    val cacheControl = headers["Cache-Control"] as String?
    var hasCacheControl = false
    var mustRevalidate = false
    var staleWhileRevalidate = 0L
    var maxAge = 0L
    // Cache-Control is split on commas and each token trimmed. Trailing empty pieces are dropped,
    // and empty pieces in the middle match nothing. Example: public, max-age=60,
    // stale-while-revalidate=30 sets maxAge to 60 and staleWhileRevalidate to 30.
    if (cacheControl != null) {
        val tokens = cacheControl.split(",").dropLastWhile { it.isEmpty() }
        for (rawToken in tokens) {
            val token = rawToken.trim { it <= ' ' }
            // Either token returns null immediately, even after other tokens were read, so such a
            // response gets no entry at all.
            if (token == "no-cache" || token == "no-store") {
                return null
            }
            // substring(8) skips the eight characters of max-age=. A non-numeric value such as
            // max-age=abc leaves maxAge at its previous value: 0, unless an earlier max-age token
            // set it. A repeated directive overwrites the earlier one.
            if (token.startsWith("max-age=")) {
                try {
                    maxAge = token.substring(8).toLong()
                } catch (e: Exception) {
                }
            } else if (token.startsWith("stale-while-revalidate=")) {
                // 23 is the length of stale-while-revalidate=; a value that fails to parse is
                // ignored in the same way as for max-age.
                try {
                    staleWhileRevalidate = token.substring(23).toLong()
                } catch (e: Exception) {
                }
            } else if (token == "must-revalidate" || token == "proxy-revalidate") {
                mustRevalidate = true
            }
        }
        // Set for any Cache-Control header that did not return early, even one without max-age. In
        // that case softExpire equals now, and the entry is due for refresh immediately.
        hasCacheControl = true
    }

    val expiresStr = headers["Expires"] as String?
    val serverExpires = if (expiresStr != null) parseHttpDate(expiresStr) else 0L
    val lastModifiedStr = headers["Last-Modified"] as String?
    val lastModified = if (lastModifiedStr != null) parseHttpDate(lastModifiedStr) else 0L
    val serverEtag = headers["ETag"] as String?

    // Cache-Control takes precedence over an Expires header.
    val softExpire: Long
    val finalExpire: Long
    if (hasCacheControl) {
        // Example with now = 1,000,000 ms, max-age=60 and stale-while-revalidate=30: softExpire =
        // 1,000,000 + 60,000 = 1,060,000, and finalExpire = 1,060,000 + 30,000 = 1,090,000. With
        // must-revalidate or proxy-revalidate, the stale window is dropped and finalExpire is
        // 1,060,000.
        softExpire = now + maxAge * 1000L
        finalExpire = if (mustRevalidate) softExpire else staleWhileRevalidate * 1000L + softExpire
    } else if (serverDate > 0L && serverExpires >= serverDate) {
        // Without Cache-Control, the server's Expires minus its Date is added to the local clock,
        // so a skew between server and device clocks does not shift the result. Example: Expires
        // 300,000 ms after Date gives softExpire = now + 300,000, and finalExpire the same. A Date
        // of 0, from absence or a parse failure, or an Expires earlier than Date skips this
        // branch.
        softExpire = now + (serverExpires - serverDate)
        finalExpire = softExpire
    } else {
        // With neither source usable, both expiries are 0, which already lies in the past for any
        // current clock.
        softExpire = 0L
        finalExpire = 0L
    }

    val entry = q4_2()
    entry.a = response.b
    entry.b = serverEtag
    entry.f = softExpire
    entry.e = finalExpire
    entry.c = serverDate
    entry.d = lastModified
    entry.g = headers
    entry.h = response.d
    return entry
}

/**
 * Produces click_point with x and y from endPoint and start_x and start_y from startPoint, each
 * passed through xk.o_2.f.a.d with context, plus asset_id. JSONObject.put with a null value
 * removes the key, so a null assetId or a click point that failed to build leaves that key out
 * instead of storing null. The outer catch logs any other exception and returns the object as far
 * as it was filled.
 */
fun buildClickSignals(
    assetId: String?,
    context: Context?,
    startPoint: Point,
    endPoint: Point,
): JSONObject? {
    var clickSignals: JSONObject? = null
    try {
        clickSignals = JSONObject()
        var clickPoint: JSONObject? = null
        try {
            val point = JSONObject()
            val util = xk.o_2.f
            point.put("x", util.a.d(context, endPoint.x))
            point.put("y", util.a.d(context, endPoint.y))
            point.put("start_x", util.a.d(context, startPoint.x))
            point.put("start_y", util.a.d(context, startPoint.y))
            clickPoint = point
        } catch (e: JSONException) {
            jr_2.e("Error occurred while putting signals into JSON object.", e)
        }
        clickSignals.put("click_point", clickPoint)
        clickSignals.put("asset_id", assetId)
    } catch (e: Exception) {
        jr_2.e("Error occurred while grabbing click signals.", e)
    }
    return clickSignals
}

fun collectAssetViewsInfo(
    context: Context?,
    assetViews: Map<String, WeakReference<View>>?,
    clickableAssetViews: Map<String, *>?,
    adView: View?,
    mediaViewScaleType: ImageView.ScaleType?,
): JSONObject {
    val assetViewsInfo = JSONObject()
    if (assetViews != null && adView != null) {
        // Both adView and each asset are located with getLocationOnScreen, so subtracting gives
        // the asset's offset inside the ad. Example: adView at (100, 400) and an asset at (120,
        // 450) give x = 20 and y = 50 before conversion through util.d.
        val adViewLocation = IntArray(2)
        adView.getLocationOnScreen(adViewLocation)
        for (entry in assetViews.entries) {
            val assetView = entry.value.get() ?: continue
            val location = IntArray(2)
            assetView.getLocationOnScreen(location)
            val assetInfo = JSONObject()
            val frame = JSONObject()
            try {
                val measuredWidth = assetView.measuredWidth
                val util = xk.o_2.f.a
                frame.put("width", util.d(context, measuredWidth))
                frame.put("height", util.d(context, assetView.measuredHeight))
                frame.put("x", util.d(context, location[0] - adViewLocation[0]))
                frame.put("y", util.d(context, location[1] - adViewLocation[1]))
                frame.put("relative_to", "ad_view")
                assetInfo.put("frame", frame)

                val visibleRect = Rect()
                val visibleBounds: JSONObject
                // getLocalVisibleRect returns false when no part of the view is visible. A
                // zero-size box at the frame's offset then stands in, so visible_bounds is present
                // either way. The visible case goes through getVisibleBounds, labeled self; the
                // fallback is labeled ad_view.
                if (assetView.getLocalVisibleRect(visibleRect)) {
                    visibleBounds = getVisibleBounds(context, visibleRect)
                } else {
                    visibleBounds = JSONObject()
                    visibleBounds.put("width", 0)
                    visibleBounds.put("height", 0)
                    visibleBounds.put("x", util.d(context, location[0] - adViewLocation[0]))
                    visibleBounds.put("y", util.d(context, location[1] - adViewLocation[1]))
                    visibleBounds.put("relative_to", "ad_view")
                }
                assetInfo.put("visible_bounds", visibleBounds)

                // Only the asset under key 3010 gets the extra fields below, each behind its own
                // value read through xk.q_2.d.c.a. A value that is not a Boolean throws
                // ClassCastException, and only JSONException is caught in this loop.
                if (entry.key == "3010") {
                    val flags = xk.q_2.d.c
                    if (flags.a(td_2.J6) as Boolean) {
                        assetInfo.put("mediaview_graphics_matrix", assetView.matrix.toShortString())
                    }
                    if (flags.a(td_2.K6) as Boolean) {
                        val layoutParams = assetView.layoutParams
                        // layoutTypeOf minus 1 gives 3 for WRAP_CONTENT, 2 for MATCH_PARENT, and 1
                        // for any fixed size.
                        assetInfo.put("view_width_layout_type", layoutTypeOf(layoutParams.width) - 1)
                        assetInfo.put("view_height_layout_type", layoutTypeOf(layoutParams.height) - 1)
                    }
                    if (flags.a(td_2.L6) as Boolean) {
                        // Lists the asset's id, then each View ancestor's id, up to the first
                        // parent that is not a View, joined with slashes. Example: ids 12, 7 and 3
                        // give 12/7/3. A view without an id contributes -1 (View.NO_ID).
                        val viewPath = ArrayList<Int>()
                        viewPath.add(assetView.id)
                        var parent: ViewParent? = assetView.parent
                        while (parent is View) {
                            val parentView = parent as View
                            viewPath.add(parentView.id)
                            parent = parentView.parent
                        }
                        assetInfo.put("view_path", TextUtils.join("/", viewPath))
                    }
                    // The scale type is written as its enum ordinal and left out when
                    // mediaViewScaleType is null.
                    if (xk.q_2.d.c.a(td_2.M6) as Boolean && mediaViewScaleType != null) {
                        assetInfo.put("mediaview_scale_type", mediaViewScaleType.ordinal)
                    }
                }

                // text is the CharSequence from getText, and font_size is TextView.getTextSize,
                // which is in pixels.
                if (assetView is TextView) {
                    assetInfo.put("text_color", assetView.currentTextColor)
                    assetInfo.put("font_size", assetView.textSize.toDouble())
                    assetInfo.put("text", assetView.text)
                }

                // is_clickable needs all three conditions: a non-null clickableAssetViews, the
                // same key present in it, and View.isClickable true.
                val isClickable = clickableAssetViews != null &&
                    clickableAssetViews.containsKey(entry.key) &&
                    assetView.isClickable
                assetInfo.put("is_clickable", isClickable)
                // The entry is stored only after every field above succeeded. A JSONException
                // anywhere drops this asset's whole entry while the loop goes on with the others.
                assetViewsInfo.put(entry.key, assetInfo)
            } catch (e: JSONException) {
                jr_2.g("Unable to get asset views information")
            }
        }
    }
    return assetViewsInfo
}

/**
 * Returns an empty object for a null adView. Otherwise can_show_on_lock_screen holds what
 * zk.l0_2.y returns for adView. is_keyguard_locked is true only when context is non-null, its
 * keyguard service is a KeyguardManager, and isKeyguardLocked reports true; every other case
 * writes false. A JSONException keeps whatever keys were already put.
 */
fun getLockScreenInfo(context: Context?, adView: View?): JSONObject {
    val lockScreenInfo = JSONObject()
    if (adView == null) {
        return lockScreenInfo
    }
    try {
        lockScreenInfo.put("can_show_on_lock_screen", zk.l0_2.y(adView))
        var isKeyguardLocked = false
        if (context != null) {
            // keyguard is the string value of Context.KEYGUARD_SERVICE. The as? cast yields null,
            // instead of throwing, when the service is of another type.
            val keyguardManager = context.getSystemService("keyguard") as? KeyguardManager
            if (keyguardManager != null && keyguardManager.isKeyguardLocked) {
                isKeyguardLocked = true
            }
        }
        lockScreenInfo.put("is_keyguard_locked", isKeyguardLocked)
    } catch (e: JSONException) {
        jr_2.g("Unable to get lock screen information")
    }
    return lockScreenInfo
}

/**
 * Writes contained_in_scroll_view, whose meaning depends on the I6 value read through
 * xk.q_2.d.c.a. When that value is true, the key records whether any ancestor is a ScrollView.
 * When it is false, the key records whether the nearest AdapterView ancestor has a position for
 * adView. A null adView returns an empty object, and any exception, a failed flag cast included,
 * leaves the object without the key.
 */
fun getScrollViewContainmentInfo(adView: View?): JSONObject {
    val containmentInfo = JSONObject()
    if (adView == null) {
        return containmentInfo
    }
    try {
        if (xk.q_2.d.c.a(td_2.I6) as Boolean) {
            var parent: ViewParent? = adView.parent
            // Only android.widget.ScrollView and its subclasses end this walk.
            // HorizontalScrollView and NestedScrollView do not extend ScrollView and are passed
            // over.
            while (parent != null && parent !is ScrollView) {
                parent = parent.parent
            }
            containmentInfo.put("contained_in_scroll_view", parent != null)
        } else {
            var parent: ViewParent? = adView.parent
            // getPositionForView returns -1 (AdapterView.INVALID_POSITION) when adView is not
            // inside one of the adapter's current item views. An ad scrolled out of the list
            // therefore reads false even though an AdapterView encloses it.
            while (parent != null && parent !is AdapterView<*>) {
                parent = parent.parent
            }
            containmentInfo.put(
                "contained_in_scroll_view",
                parent != null && (parent as AdapterView<*>).getPositionForView(adView) != -1,
            )
        }
    } catch (e: Exception) {
    }
    return containmentInfo
}

/**
 * Builds the ad view's frame in screen coordinates, a maximum visible size limited by every
 * ViewGroup ancestor, and visible bounds. Behind separate values read through xk.q_2.d.c.a, it
 * also adds a template type and layout types. A null adView returns an empty object. The geometry,
 * the template put and the layout types each have their own try, so a failure in one keeps the
 * keys the others wrote.
 */
fun getNativeAdViewInfo(context: Context?, adView: View?): JSONObject {
    val adViewInfo = JSONObject()
    if (adView == null) {
        return adViewInfo
    }

    try {
        val adViewLocation = IntArray(2)
        adView.getLocationOnScreen(adViewLocation)

        // Get the visible bounding box of the ad view and any of its parents that will be used for
        // clipping its drawing area.
        val maxVisibleSize = intArrayOf(adView.measuredWidth, adView.measuredHeight)
        var parent: ViewParent? = adView.parent
        // Each ancestor ViewGroup can only shrink the size. Example: an ad measured 400 × 900,
        // inside a parent of 360 × 640, inside a root of 360 × 800, gives 360 × 640. The walk
        // stops at the first parent that is not a ViewGroup.
        while (parent is ViewGroup) {
            val parentGroup: ViewGroup = parent
            maxVisibleSize[0] = Math.min(parentGroup.measuredWidth, maxVisibleSize[0])
            maxVisibleSize[1] = Math.min(parentGroup.measuredHeight, maxVisibleSize[1])
            parent = parentGroup.parent
        }

        val frame = JSONObject()
        val measuredWidth = adView.measuredWidth
        val util = xk.o_2.f.a
        frame.put("width", util.d(context, measuredWidth))
        frame.put("height", util.d(context, adView.measuredHeight))
        frame.put("x", util.d(context, adViewLocation[0]))
        frame.put("y", util.d(context, adViewLocation[1]))
        frame.put("maximum_visible_width", util.d(context, maxVisibleSize[0]))
        frame.put("maximum_visible_height", util.d(context, maxVisibleSize[1]))
        frame.put("relative_to", "window")
        adViewInfo.put("frame", frame)

        val visibleRect = Rect()
        val visibleBounds: JSONObject
        // getGlobalVisibleRect gives the visible part in root coordinates. When it returns false,
        // nothing is visible, and the fallback records a zero-size box at the ad's screen
        // position.
        if (adView.getGlobalVisibleRect(visibleRect)) {
            visibleBounds = getVisibleBounds(context, visibleRect)
        } else {
            visibleBounds = JSONObject()
            visibleBounds.put("width", 0)
            visibleBounds.put("height", 0)
            visibleBounds.put("x", util.d(context, adViewLocation[0]))
            visibleBounds.put("y", util.d(context, adViewLocation[1]))
            visibleBounds.put("relative_to", "window")
        }
        adViewInfo.put("visible_bounds", visibleBounds)
    } catch (e: Exception) {
        jr_2.g("Unable to get native ad view bounding box")
    }

    // The template name is read by reflection from the direct parent, through a public no-argument
    // getTemplateTypeName that returns a String. A missing method silently gives an empty name.
    // Access and invocation failures are logged and also give an empty name, and a null parent
    // skips reflection.
    if (xk.q_2.d.c.a(td_2.n5) as Boolean) {
        val templateView = adView.parent
        val templateTypeName: String =
            if (templateView != null) {
                try {
                    templateView.javaClass.getMethod("getTemplateTypeName").invoke(templateView) as String
                } catch (e: NoSuchMethodException) {
                    ""
                } catch (e: SecurityException) {
                    jr_2.e("Cannot access method getTemplateTypeName: ", e)
                    ""
                } catch (e: IllegalAccessException) {
                    jr_2.e("Cannot access method getTemplateTypeName: ", e)
                    ""
                } catch (e: InvocationTargetException) {
                    jr_2.e("Cannot access method getTemplateTypeName: ", e)
                    ""
                }
            } else {
                ""
            }
        try {
            // small_template maps to 1 and medium_template to 2; anything else, the empty name
            // included, maps to 0.
            when (templateTypeName) {
                "small_template" -> adViewInfo.put("native_template_type", 1)
                "medium_template" -> adViewInfo.put("native_template_type", 2)
                else -> adViewInfo.put("native_template_type", 0)
            }
        } catch (e: JSONException) {
            jr_2.e("Could not log native template signal to JSON", e)
        }
    }

    // Uses the same encoding as for asset 3010: 3 for wrap content, 2 for match parent, 1 for a
    // fixed size. Any failure is reported through zk.f0_2.k and leaves both keys out.
    if (xk.q_2.d.c.a(td_2.K6) as Boolean) {
        try {
            val layoutParams = adView.layoutParams
            adViewInfo.put("view_width_layout_type", layoutTypeOf(layoutParams.width) - 1)
            adViewInfo.put("view_height_layout_type", layoutTypeOf(layoutParams.height) - 1)
        } catch (e: Exception) {
            zk.f0_2.k("Unable to get native ad view layout types")
        }
    }

    return adViewInfo
}

/**
 * Decides in three stages. A false adConfig.N returns false. Otherwise, a true N6 value makes the
 * Q6 value the answer. Otherwise, the O6 string is split and each piece compared with the app's
 * package name. An empty O6 string or a null context gives false.
 */
fun isPackageInTestList(context: Context?, adConfig: oo0): Boolean {
    if (!adConfig.N) {
        return false
    }
    val flags = xk.q_2.d.c
    if (flags.a(td_2.N6) as Boolean) {
        return flags.a(td_2.Q6) as Boolean
    }
    val packageList = flags.a(td_2.O6) as String
    if (packageList.isNotEmpty() && context != null) {
        val packageName = context.packageName
        // Each piece from the splitter built with ';' is compared with == for an exact match. So
        // the list a;b matches a package named exactly b, but not one named b.c.
        val iterator = sd0.h(iv0(';')).o(packageList) as uv0
        while (iterator.a()) {
            if ((iterator.b() as String) == packageName) {
                return true
            }
        }
    }
    return false
}

/**
 * Returns false only when the R2 value is true, the S2 value is false, and version exceeds
 * 15299999; every other combination returns true. Example: 15300000 with R2 true and S2 false
 * gives false, while 15299999 gives true under any values.
 */
fun isVersionSupported(version: Int): Boolean {
    val flags = xk.q_2.d.c
    if (flags.a(td_2.R2) as Boolean) {
        if (!(flags.a(td_2.S2) as Boolean) && version > 15299999) {
            return false
        }
    }
    return true
}

/**
 * Writes width as right minus left and height as bottom minus top, with x and y from left and top,
 * each passed through xk.o_2.f.a.d with context and labeled self. An empty rect gives zeros. A
 * JSONException from put reaches the caller, and both callers call it inside their own try.
 */
@Throws(JSONException::class)
fun getVisibleBounds(context: Context?, visibleRect: Rect): JSONObject {
    val visibleBounds = JSONObject()
    val util = xk.o_2.f.a
    visibleBounds.put("width", util.d(context, visibleRect.right - visibleRect.left))
    visibleBounds.put("height", util.d(context, visibleRect.bottom - visibleRect.top))
    visibleBounds.put("x", util.d(context, visibleRect.left))
    visibleBounds.put("y", util.d(context, visibleRect.top))
    visibleBounds.put("relative_to", "self")
    return visibleBounds
}

/**
 * Emits one box whose modifier is built with 40f, holding an image painted from drawableRes and
 * sized with 18f, then stores a gg.f_2 of the same arguments in scope.d. The changed and defaults
 * bits decide whether the body runs or P() is called instead. Example: changed = 0, defaults = 2
 * and e(drawableRes) false give dirty = 2 or 0x30 = 50. Since 50 and 0x5b = 18, P() replaces the
 * body when B() is also true.
 */
fun ItsYouBanner(drawableRes: Int, modifier: l2.p_2?, composer: z1.n_2, changed: Int, defaults: Int) {
    val composerImpl = composer as z1.r_2
    composerImpl.V(-1620879351)
    var dirty: Int
    // Bits 1-3 (mask 0xe) carry drawableRes, and bits 4-6 (mask 0x70) the modifier. A set defaults
    // bit writes that slot directly (6 or 0x30). Otherwise, slot bits left 0 by the caller become
    // 4 or 2 (32 or 16), depending on e or g for the argument. Non-zero caller bits are kept as
    // given.
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (composerImpl.e(drawableRes)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    val modifierDefault = defaults and 2
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.g(modifier)) 32 else 16)
    }
    var currentModifier = modifier
    if ((dirty and 0x5b) == 18 && composerImpl.B()) {
        composerImpl.P()
    } else {
        // When the modifier defaulted, l2.m_2.b replaces it here, and that is also what scope.d
        // receives. On the P() path, currentModifier keeps the passed value, which may be null.
        val base: l2.p_2 = l2.m_2.b
        if (modifierDefault != 0) {
            currentModifier = base
        }
        val boxModifier = androidx.compose.foundation.a_2.d(
            androidx.compose.foundation.layout.c_2.b(
                currentModifier!!.j(androidx.compose.foundation.layout.c_2.a),
                40f,
            ),
            r2.q_2.b,
            r2.g0_2.a,
        )
        val alignment = l2.a_2.Z
        composerImpl.U(733328855)
        val measurePolicy = j1.r_2.c(alignment, false, composerImpl)
        composerImpl.U(-1323940314)
        val compositeKeyHash = composerImpl.P
        val localMap = composerImpl.p()
        val nodeFactory = g3.k_2.b
        val content = androidx.compose.ui.layout.a_2.i(boxModifier)
        // If composerImpl.a is not a z1.e_2, every node calls c0.q_2.g and throws
        // NullPointerException before it touches the composer.
        if (composerImpl.a !is z1.e_2) {
            c0.q_2.g()
            throw NullPointerException()
        }
        composerImpl.X()
        // Every node in this file is emitted in this fixed order. First X. Then o(nodeFactory)
        // when O is true, or j0 otherwise. Then the measure policy and local map through d0.g_2.s.
        // Then aa.c_2.t with the key hash, only when O is true or K() differs from the P value
        // read before X. Last, aa.c_2.r with the content.
        if (composerImpl.O) {
            composerImpl.o(nodeFactory)
        } else {
            composerImpl.j0()
        }
        d0.g_2.s(composerImpl, measurePolicy, g3.k_2.f)
        d0.g_2.s(composerImpl, localMap, g3.k_2.e)
        val setKeyHash = g3.k_2.i
        if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
            aa.c_2.t(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
        }
        aa.c_2.r(0, content, m2_2(composerImpl), composerImpl, 2058660585)
        androidx.compose.foundation.a_2.b(
            i8_2.C(drawableRes, composerImpl), null, androidx.compose.foundation.layout.c_2.b(base, 18f),
            null, e3.k_2.c, 0.0f, null, composerImpl, 25016, 104,
        )
        // The single f_2.t call with false, true, false, false closes the one box opened above.
        com.google.android.material.datepicker.f_2.t(composerImpl, false, true, false, false)
    }
    // v() is called after both paths, so scope.d is set whether P() ran or the body did.
    val scope = composerImpl.v()
    if (scope != null) {
        scope.d = gg.f_2(drawableRes, currentModifier, changed, defaults)
    }
}

/**
 * Maps ViewGroup.LayoutParams sizes: -2 (WRAP_CONTENT) to 4, -1 (MATCH_PARENT) to 3, and any other
 * value, 0 and every pixel size included, to 2. Both callers subtract 1 before writing the result.
 */
fun layoutTypeOf(size: Int): Int =
    when (size) {
        -2 -> 4
        -1 -> 3
        else -> 2
    }

/**
 * Resolves four optional parameters from defaults bits 4, 8, 0x10 and 0x20: modifier, onBack,
 * onSelected and onFaceDeleted. It builds a brush from w6_2.h with 48f values and reads one
 * composition local as x2.a_2. It then passes a wd.m_2 content lambda over all of them to
 * xj.a_2.f, with j1.y0_2(14f, 12f, 14f, 12f). There is no P() branch, so the body runs on every
 * call. A null modifier without its defaults bit throws at the !!.
 */
fun FaceChooser(
    faces: List<*>,
    activeFaceInstanceId: UUID?,
    modifier: l2.p_2?,
    onBack: Function0<*>?,
    onSelected: Function1<*, *>?,
    onFaceDeleted: Function1<*, *>?,
    composer: z1.n_2,
    changed: Int,
    defaults: Int,
) {
    val composerImpl = composer as z1.r_2
    composerImpl.V(1768437475)
    val resolvedModifier: l2.p_2? = if ((defaults and 4) != 0) l2.m_2.b else modifier
    val resolvedOnBack: Function0<*>? = if ((defaults and 8) != 0) wd.i_2.g else onBack
    val resolvedOnSelected: Function1<*, *>? = if ((defaults and 0x10) != 0) wd.j_2.g else onSelected
    val resolvedOnFaceDeleted: Function1<*, *>? = if ((defaults and 0x20) != 0) wd.k_2.g else onFaceDeleted
    val brush = w6_2.h(48f, 48f, 0.0f, 0.0f, composerImpl, 12)
    val localValue = composerImpl.m(androidx.compose.ui.platform.p1_2.i) as x2.a_2
    val rowModifier = resolvedModifier!!.j(androidx.compose.foundation.layout.c_2.a)
    xj.a_2.f(
        rowModifier, null, j1.y0_2(14f, 12f, 14f, 12f), false, null, null, null, false,
        wd.m_2(faces, brush, resolvedOnBack, activeFaceInstanceId, localValue, resolvedOnFaceDeleted, resolvedOnSelected),
        composerImpl, 384, 250,
    )
    val scope = composerImpl.v()
    if (scope != null) {
        scope.d = d1.m_2(
            faces, activeFaceInstanceId, resolvedModifier, resolvedOnBack, resolvedOnSelected,
            resolvedOnFaceDeleted, changed, defaults,
        )
    }
}

/**
 * Emits a column holding three things. First, an image painted from R.drawable.dark_mode_01 with
 * weight 1. Second, an element built with 16f. Third, a two-part title whose second part, Meme!,
 * carries a style built from w6_2.h, laid out with 308f. P() runs when (dirty and 0xb) == 2 and
 * B() is true. Example: changed = 0 with the modifier defaulted gives dirty = 6, and 6 and 0xb =
 * 2.
 */
fun MemeHeader(modifier: l2.p_2?, composer: z1.n_2, changed: Int, defaults: Int) {
    val composerImpl = composer as z1.r_2
    composerImpl.V(807240418)
    val modifierDefault = defaults and 1
    var currentModifier = modifier
    val dirty = if (modifierDefault != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (composerImpl.g(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((dirty and 0xb) == 2 && composerImpl.B()) {
        composerImpl.P()
    } else {
        val base = l2.m_2.b
        if (modifierDefault != 0) {
            currentModifier = base
        }
        val horizontalAlignment = l2.a_2.G0
        composerImpl.U(-483455358)
        val measurePolicy = j1.y_2.a(j1.l_2.c, horizontalAlignment, composerImpl)
        composerImpl.U(-1323940314)
        val compositeKeyHash = composerImpl.P
        val localMap = composerImpl.p()
        val nodeFactory = g3.k_2.b
        val content = androidx.compose.ui.layout.a_2.i(currentModifier)
        // The shifts reduce to the constant 6. The bits taken from dirty land in bits 13-15 after
        // the shift by 9, and the 0x1c00 mask (bits 10-12) removes them. So (columnFlags shr 3)
        // and 0x70 below is always 0.
        val columnFlags = ((((((dirty and 0xe) or 0x180) shl 3) and 0x70) shl 9) and 0x1c00) or 6
        if (composerImpl.a !is z1.e_2) {
            c0.q_2.g()
            throw NullPointerException()
        }
        composerImpl.X()
        if (composerImpl.O) {
            composerImpl.o(nodeFactory)
        } else {
            composerImpl.j0()
        }
        d0.g_2.s(composerImpl, measurePolicy, g3.k_2.f)
        d0.g_2.s(composerImpl, localMap, g3.k_2.e)
        val setKeyHash = g3.k_2.i
        if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
            aa.c_2.t(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
        }
        aa.c_2.r((columnFlags shr 3) and 0x70, content, m2_2(composerImpl), composerImpl, 2058660585)
        val painter = i8_2.C(R.drawable.dark_mode_01, composerImpl)
        val contentScale = e3.k_2.d
        // The condition compares two constants and is always true, so the exception is never
        // thrown. The LayoutWeightElement then gets 1.0f, which coerceAtMost(Float.MAX_VALUE)
        // leaves unchanged.
        if (!(1.0f > 0.0)) {
            throw IllegalArgumentException(j.c_2.j("invalid weight ", 1.0f, "; must be greater than zero"))
        }
        androidx.compose.foundation.a_2.b(
            painter, null,
            LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true), null, contentScale, 0.0f, null,
            composerImpl, 24632, 104,
        )
        androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.c_2.b(base, 16f), composerImpl)
        composerImpl.U(-1861947392)
        val titleBuilder = m3.c_2()
        titleBuilder.b("It\u2019s You - \nBut As A ")
        // The index returned by e is handed to d in finally, so d runs even if appending Meme!
        // throws.
        val styleIndex = titleBuilder.e(m3.w_2(w6_2.h(410f, 26f, -1200.0f, 0.0f, composerImpl, 8)))
        try {
            titleBuilder.b("Meme!")
        } finally {
            titleBuilder.d(styleIndex)
        }
        val title = titleBuilder.f()
        composerImpl.t(false)
        val titleModifier = androidx.compose.foundation.layout.c_2.h(base, 308f)
        val baseStyle = kg.d_2.g
        val titleStyle = m3.c0_2.a(
            16777213, 0L, kotlin.jvm.internal.l_2.q(26), 0L, 0L, null, baseStyle, null, null, null,
        )
        z5_2.c(
            title, titleModifier, r2.q_2.c, 0L, null, null, null, 0L, null, x3.g_2(3), 0L, 0, false, 0, 0, null,
            null, titleStyle, composerImpl, 432, 0, 130552,
        )
        com.google.android.material.datepicker.f_2.t(composerImpl, false, true, false, false)
    }
    val scope = composerImpl.v()
    if (scope != null) {
        scope.d = pc.h_2(currentModifier, changed, defaults, 2)
    }
}

/**
 * Draws a rounded container 36f high with a sliding indicator box and two clickable labels, Tenor
 * and Giphy. Each label's color animates between two fixed colors depending on searchPlatform. The
 * indicator's x offset is the value from e1.i_2.a (target 0 for TENOR, 1 otherwise) times half the
 * available width. Tapping a label runs a remembered g3.d1_2 built from 3 or 4 and the callback.
 */
fun SearchPlatformTabs(
    modifier: l2.p_2?,
    searchPlatform: VelsaliaSource,
    onPlatformSelected: Function1<*, *>?,
    composer: z1.n_2,
    changed: Int,
    defaults: Int,
) {
    val composerImpl = composer as z1.r_2
    composerImpl.V(-1822590128)
    val modifierDefault = defaults and 1
    var currentModifier = modifier
    var dirty: Int
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (composerImpl.g(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.g(searchPlatform)) 32 else 16)
    }
    val callbackDefault = defaults and 4
    var currentCallback = onPlatformSelected
    if (callbackDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.i(onPlatformSelected)) 256 else 128)
    }
    // 0x2db checks bit 0 and the low and high bit of each three-bit slot. 146 = 2 + 16 + 128 means
    // every low bit is set and every high bit and bit 0 are clear. That is the case, for example,
    // when all three slots hold the values written by the false branches of g, g and i.
    if ((dirty and 0x2db) == 146 && composerImpl.B()) {
        composerImpl.P()
    } else {
        val base: l2.p_2 = l2.m_2.b
        if (modifierDefault != 0) {
            currentModifier = base
        }
        val callback: Function1<*, *>? = if (callbackDefault != 0) gg.g_2.g else currentCallback
        val tenor = VelsaliaSource.TENOR
        val offsetAnimation = e1.i_2.a(if (searchPlatform == tenor) 0 else 1, null, "offset animation", composerImpl, 3072, 22)
        val selectedColor = androidx.compose.ui.graphics.a_2.c(4279900698L)
        val unselectedColor = androidx.compose.ui.graphics.a_2.c(4293322470L)
        // Screen width in dp minus 32. Example: 392 gives 360, so halfWidth is 180, and once the
        // animation settles the indicator sits at offset 0 for TENOR and 180 otherwise.
        val availableWidth =
            (composerImpl.m(androidx.compose.ui.platform.y0_2.a) as Configuration).screenWidthDp - 32
        val fillWidth = androidx.compose.foundation.layout.c_2.a
        val cornerRadius = 18f
        val tabHeight = 36f
        val rectangleShape = r2.g0_2.a
        val containerModifier = androidx.compose.foundation.a_2.d(
            androidx.compose.foundation.layout.c_2.b(
                androidx.compose.ui.draw.a_2.b(currentModifier!!.j(fillWidth), q1.f_2.a(cornerRadius)),
                tabHeight,
            ),
            androidx.compose.ui.graphics.a_2.b(352321535),
            rectangleShape,
        )
        composerImpl.U(733328855)
        val boxPolicy = j1.r_2.c(l2.a_2.g, false, composerImpl)
        composerImpl.U(-1323940314)
        val boxKeyHash = composerImpl.P
        val boxLocalMap = composerImpl.p()
        val nodeFactory = g3.k_2.b
        val boxContent = androidx.compose.ui.layout.a_2.i(containerModifier)
        val hasApplier = composerImpl.a is z1.e_2
        if (!hasApplier) {
            c0.q_2.g()
            throw NullPointerException()
        }
        composerImpl.X()
        if (composerImpl.O) {
            composerImpl.o(nodeFactory)
        } else {
            composerImpl.j0()
        }
        val setMeasurePolicy = g3.k_2.f
        d0.g_2.s(composerImpl, boxPolicy, setMeasurePolicy)
        val setLocalMap = g3.k_2.e
        d0.g_2.s(composerImpl, boxLocalMap, setLocalMap)
        val setKeyHash = g3.k_2.i
        if (composerImpl.O || composerImpl.K() != boxKeyHash) {
            aa.c_2.t(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
        }
        aa.c_2.r(0, boxContent, m2_2(composerImpl), composerImpl, 2058660585)
        val halfWidth = availableWidth.toFloat() / 2
        // Sliding indicator behind the selected tab
        j1.r_2.a(
            androidx.compose.foundation.a_2.d(
                androidx.compose.foundation.layout.c_2.h(
                    androidx.compose.foundation.layout.c_2.b(
                        androidx.compose.ui.draw.a_2.b(
                            androidx.compose.foundation.layout.a_2.l(
                                base, (offsetAnimation.value as Number).toFloat() * halfWidth, 0f,
                            ),
                            q1.f_2.a(cornerRadius),
                        ),
                        tabHeight,
                    ),
                    halfWidth,
                ),
                androidx.compose.ui.graphics.a_2.c(4294967295L),
                rectangleShape,
            ),
            composerImpl, 0,
        )
        val rowModifier = androidx.compose.foundation.layout.c_2.b(fillWidth, tabHeight)
        composerImpl.U(693286680)
        val rowPolicy = j1.e1_2.a(j1.l_2.a, l2.a_2.C0, composerImpl)
        composerImpl.U(-1323940314)
        val rowKeyHash = composerImpl.P
        val rowLocalMap = composerImpl.p()
        val rowContent = androidx.compose.ui.layout.a_2.i(rowModifier)
        if (!hasApplier) {
            c0.q_2.g()
            throw NullPointerException()
        }
        composerImpl.X()
        if (composerImpl.O) {
            composerImpl.o(nodeFactory)
        } else {
            composerImpl.j0()
        }
        d0.g_2.s(composerImpl, rowPolicy, setMeasurePolicy)
        d0.g_2.s(composerImpl, rowLocalMap, setLocalMap)
        if (composerImpl.O || composerImpl.K() != rowKeyHash) {
            aa.c_2.t(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
        }
        aa.c_2.r(0, rowContent, m2_2(composerImpl), composerImpl, 2058660585)

        composerImpl.U(525219832)
        // callbackChanged is true only when slot 2 holds 256, the value written when i reported
        // the callback as changed. A defaulted callback sets 0x180, so its remembered click
        // lambdas are kept from their first creation.
        val callbackChanged = (dirty and 0x380) == 256
        var tenorClick = composerImpl.K()
        val empty = z1.m_2.g
        // The Tenor lambda is rebuilt when callbackChanged is true or when K() returns z1.m_2.g;
        // otherwise the value from K() is reused.
        if (callbackChanged || tenorClick == empty) {
            tenorClick = g3.d1_2(3, callback)
            composerImpl.g0(tenorClick)
        }
        val onTenorClick = tenorClick as Function0<*>
        composerImpl.t(false)
        val tenorModifier = androidx.compose.foundation.layout.c_2.h(
            androidx.compose.foundation.layout.c_2.b(
                androidx.compose.ui.draw.a_2.b(
                    androidx.compose.foundation.a_2.i(base, onTenorClick, 7),
                    q1.f_2.a(cornerRadius),
                ),
                tabHeight,
            ),
            halfWidth,
        )
        val centerAlignment = l2.a_2.Y
        composerImpl.U(733328855)
        val tenorPolicy = j1.r_2.c(centerAlignment, false, composerImpl)
        composerImpl.U(-1323940314)
        val tenorKeyHash = composerImpl.P
        val tenorLocalMap = composerImpl.p()
        val tenorContent = androidx.compose.ui.layout.a_2.i(tenorModifier)
        if (!hasApplier) {
            c0.q_2.g()
            throw NullPointerException()
        }
        composerImpl.X()
        if (composerImpl.O) {
            composerImpl.o(nodeFactory)
        } else {
            composerImpl.j0()
        }
        d0.g_2.s(composerImpl, tenorPolicy, setMeasurePolicy)
        d0.g_2.s(composerImpl, tenorLocalMap, setLocalMap)
        if (composerImpl.O || composerImpl.K() != tenorKeyHash) {
            aa.c_2.t(tenorKeyHash, composerImpl, tenorKeyHash, setKeyHash)
        }
        aa.c_2.r(0, tenorContent, m2_2(composerImpl), composerImpl, 2058660585)
        val tenorColorAnimation = d1.d1_2.a(
            if (searchPlatform == tenor) selectedColor else unselectedColor,
            null, "Tenor color animation", composerImpl, 384, 10,
        )
        val labelStyle = kg.d_2.b
        val tenorColor = (tenorColorAnimation.value as r2.q_2).a
        z5_2.b(
            "Tenor", androidx.compose.foundation.layout.c_2.j(base, null, 3), tenorColor, 0L, null, null, null, 0L,
            null, null, 0L, 0, false, 0, 0, null, labelStyle, composerImpl, 54, 0, 65528,
        )
        com.google.android.material.datepicker.f_2.t(composerImpl, false, true, false, false)

        composerImpl.U(525220613)
        var giphyClick = composerImpl.K()
        if (callbackChanged || giphyClick == empty) {
            giphyClick = g3.d1_2(4, callback)
            composerImpl.g0(giphyClick)
        }
        val onGiphyClick = giphyClick as Function0<*>
        composerImpl.t(false)
        val giphyModifier = androidx.compose.foundation.layout.c_2.h(
            androidx.compose.foundation.layout.c_2.b(
                androidx.compose.ui.draw.a_2.b(
                    androidx.compose.foundation.a_2.i(base, onGiphyClick, 7),
                    q1.f_2.a(cornerRadius),
                ),
                tabHeight,
            ),
            halfWidth,
        )
        composerImpl.U(733328855)
        val giphyPolicy = j1.r_2.c(centerAlignment, false, composerImpl)
        composerImpl.U(-1323940314)
        val giphyKeyHash = composerImpl.P
        val giphyLocalMap = composerImpl.p()
        val giphyContent = androidx.compose.ui.layout.a_2.i(giphyModifier)
        if (!hasApplier) {
            c0.q_2.g()
            throw NullPointerException()
        }
        composerImpl.X()
        if (composerImpl.O) {
            composerImpl.o(nodeFactory)
        } else {
            composerImpl.j0()
        }
        d0.g_2.s(composerImpl, giphyPolicy, setMeasurePolicy)
        d0.g_2.s(composerImpl, giphyLocalMap, setLocalMap)
        if (composerImpl.O || composerImpl.K() != giphyKeyHash) {
            aa.c_2.t(giphyKeyHash, composerImpl, giphyKeyHash, setKeyHash)
        }
        aa.c_2.r(0, giphyContent, m2_2(composerImpl), composerImpl, 2058660585)
        val giphyColor = (
            d1.d1_2.a(
                if (searchPlatform == VelsaliaSource.GIPHY) selectedColor else unselectedColor,
                null, "Giphy color animation", composerImpl, 384, 10,
            ).value as r2.q_2
            ).a
        z5_2.b(
            "Giphy", androidx.compose.foundation.layout.c_2.j(base, null, 3), giphyColor, 0L, null, null, null, 0L,
            null, null, 0L, 0, false, 0, 0, null, labelStyle, composerImpl, 54, 0, 65528,
        )
        // This call closes the Giphy box, and the next two close the row and the outer box; the
        // Tenor box was closed earlier, so the four calls match the four nodes, innermost first.
        com.google.android.material.datepicker.f_2.t(composerImpl, false, true, false, false)
        com.google.android.material.datepicker.f_2.t(composerImpl, false, true, false, false)
        com.google.android.material.datepicker.f_2.t(composerImpl, false, true, false, false)
        // Only the body path writes the resolved callback back. scope.d therefore receives
        // gg.g_2.g after defaulting, but the passed value after P().
        currentCallback = callback
    }
    val scope = composerImpl.v()
    if (scope != null) {
        scope.d = l1.t_2(currentModifier, searchPlatform, currentCallback, changed, defaults, 15)
    }
}

/**
 * The only parameter is changed. P() runs only when changed is 0 and B() is true. Otherwise the
 * body emits x1.i0_2.a with mg.l_2.g and mg.b_2.a, and mg.m_2(changed) is stored in scope.d in
 * both cases.
 */
fun ProgressPlaceholder(composer: z1.n_2, changed: Int) {
    val composerImpl = composer as z1.r_2
    composerImpl.V(925379669)
    if (changed == 0 && composerImpl.B()) {
        composerImpl.P()
    } else {
        x1.i0_2.a(mg.l_2.g, androidx.compose.foundation.layout.c_2.c, null, mg.b_2.a, composerImpl, 3126, 4)
    }
    val scope = composerImpl.v()
    if (scope != null) {
        scope.d = mg.m_2(changed)
    }
}

/**
 * Emits three nested nodes: a root box, an inner box built with 300f and aligned with l2.a_2.Y,
 * and a column. The column holds g4_2.c built with 38f, the message, and a fixed hint line. Colors
 * come from the q and p fields of the x1.l1_2 local, passed through r2.q_2.b with 0.7, 0.9, 0.48
 * and 0.875. Bits work as in ItsYouBanner, with message in slot 0 and modifier in slot 1.
 */
fun LoadingMessage(message: String, modifier: l2.p_2?, composer: z1.n_2, changed: Int, defaults: Int) {
    val composerImpl = composer as z1.r_2
    composerImpl.V(736953339)
    var dirty: Int
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = changed or (if (composerImpl.g(message)) 4 else 2)
    } else {
        dirty = changed
    }
    val modifierDefault = defaults and 2
    var currentModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.g(modifier)) 32 else 16)
    }
    if ((dirty and 0x5b) == 18 && composerImpl.B()) {
        composerImpl.P()
    } else {
        val base: l2.p_2 = l2.m_2.b
        if (modifierDefault != 0) {
            currentModifier = base
        }
        val rootModifier = currentModifier!!.j(androidx.compose.foundation.layout.c_2.c)
        composerImpl.U(733328855)
        val topStart = l2.a_2.g
        val rootPolicy = j1.r_2.c(topStart, false, composerImpl)
        composerImpl.U(-1323940314)
        val rootKeyHash = composerImpl.P
        val rootLocalMap = composerImpl.p()
        val nodeFactory = g3.k_2.b
        val rootContent = androidx.compose.ui.layout.a_2.i(rootModifier)
        // hasApplier is read once and checked before each of the three nodes.
        val hasApplier = composerImpl.a is z1.e_2
        if (!hasApplier) {
            c0.q_2.g()
            throw NullPointerException()
        }
        composerImpl.X()
        if (composerImpl.O) {
            composerImpl.o(nodeFactory)
        } else {
            composerImpl.j0()
        }
        val setMeasurePolicy = g3.k_2.f
        d0.g_2.s(composerImpl, rootPolicy, setMeasurePolicy)
        val setLocalMap = g3.k_2.e
        d0.g_2.s(composerImpl, rootLocalMap, setLocalMap)
        val setKeyHash = g3.k_2.i
        if (composerImpl.O || composerImpl.K() != rootKeyHash) {
            aa.c_2.t(rootKeyHash, composerImpl, rootKeyHash, setKeyHash)
        }
        aa.c_2.r(0, rootContent, m2_2(composerImpl), composerImpl, 2058660585)
        val boxScope = androidx.compose.foundation.layout.b_2.a
        v6.b_2.b(null, composerImpl, 0, 1)
        val cardHolderModifier = androidx.compose.foundation.layout.c_2.i(
            boxScope.a(base, l2.a_2.Y), Float.NaN, 300f,
        )
        composerImpl.U(733328855)
        val holderPolicy = j1.r_2.c(topStart, false, composerImpl)
        composerImpl.U(-1323940314)
        val holderKeyHash = composerImpl.P
        val holderLocalMap = composerImpl.p()
        val holderContent = androidx.compose.ui.layout.a_2.i(cardHolderModifier)
        if (!hasApplier) {
            c0.q_2.g()
            throw NullPointerException()
        }
        composerImpl.X()
        if (composerImpl.O) {
            composerImpl.o(nodeFactory)
        } else {
            composerImpl.j0()
        }
        d0.g_2.s(composerImpl, holderPolicy, setMeasurePolicy)
        d0.g_2.s(composerImpl, holderLocalMap, setLocalMap)
        if (composerImpl.O || composerImpl.K() != holderKeyHash) {
            aa.c_2.t(holderKeyHash, composerImpl, holderKeyHash, setKeyHash)
        }
        aa.c_2.r(0, holderContent, m2_2(composerImpl), composerImpl, 2058660585)
        val borderWidth = 1f
        val colorsLocal = x1.n1_2.a
        val borderColor = r2.q_2.b((composerImpl.m(colorsLocal) as x1.l1_2).q, 0.7f)
        val cornerRadius = 28f
        val borderShape = q1.f_2.a(cornerRadius)
        val cardModifier = androidx.compose.foundation.layout.a_2.o(
            androidx.compose.foundation.a_2.d(
                androidx.compose.ui.draw.a_2.b(
                    androidx.compose.foundation.a_2.e(borderWidth, base, r2.o0_2(borderColor), borderShape),
                    q1.f_2.a(cornerRadius),
                ),
                r2.q_2.b((composerImpl.m(colorsLocal) as x1.l1_2).p, 0.9f),
                r2.g0_2.a,
            ),
            24f,
            16f,
        )
        val centerHorizontally = l2.a_2.G0
        composerImpl.U(-483455358)
        val columnPolicy = j1.y_2.a(j1.l_2.c, centerHorizontally, composerImpl)
        composerImpl.U(-1323940314)
        val columnKeyHash = composerImpl.P
        val columnLocalMap = composerImpl.p()
        val columnContent = androidx.compose.ui.layout.a_2.i(cardModifier)
        if (!hasApplier) {
            c0.q_2.g()
            throw NullPointerException()
        }
        composerImpl.X()
        if (composerImpl.O) {
            composerImpl.o(nodeFactory)
        } else {
            composerImpl.j0()
        }
        d0.g_2.s(composerImpl, columnPolicy, setMeasurePolicy)
        d0.g_2.s(composerImpl, columnLocalMap, setLocalMap)
        if (composerImpl.O || composerImpl.K() != columnKeyHash) {
            aa.c_2.t(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
        }
        aa.c_2.r(0, columnContent, m2_2(composerImpl), composerImpl, 2058660585)
        g4_2.c(
            androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.c_2.d(base, 38f), borderWidth),
            r2.q_2.b((composerImpl.m(colorsLocal) as x1.l1_2).q, 0.48f), 0.0f, 0L, 0, composerImpl, 6, 28,
        )
        val verticalPadding = 8f
        val messageModifier = androidx.compose.foundation.layout.a_2.q(base, 0.0f, verticalPadding, 0.0f, verticalPadding, 5)
        val messageStyle = kg.d_2.l
        // (dirty and 0xe) or 0x30 forwards message's slot 0 bits as slot 0 of z5_2.b, where
        // message is also the first argument.
        z5_2.b(
            message, messageModifier, r2.q_2.b((composerImpl.m(colorsLocal) as x1.l1_2).q, 0.875f), 0L, null, null,
            null, 0L, null, null, 0L, 0, false, 0, 0, null, messageStyle, composerImpl,
            (dirty and 0xe) or 0x30, 1572864, 65528,
        )
        val hintStyle = kg.d_2.b
        z5_2.b(
            "This will be lightning-fast! We're creating memes based on your face right now...", null,
            r2.q_2.b((composerImpl.m(colorsLocal) as x1.l1_2).q, 0.7f), 0L, null, null, null, 0L, null,
            x3.g_2(3), 0L, 0, false, 0, 0, null, hintStyle, composerImpl, 6, 1572864, 65018,
        )
        // These three calls close the column, the inner box and the root box, innermost first.
        com.google.android.material.datepicker.f_2.t(composerImpl, false, true, false, false)
        com.google.android.material.datepicker.f_2.t(composerImpl, false, true, false, false)
        com.google.android.material.datepicker.f_2.t(composerImpl, false, true, false, false)
    }
    val scope = composerImpl.v()
    if (scope != null) {
        scope.d = k1.m_2(message, currentModifier, changed, defaults, 10)
    }
}

/**
 * Lays out a column holding a search bar with a clickable overlay. Below it comes either a strip
 * of category tabs plus a pager, or, for an empty list, a centered g4_2.c built with 64f. A pager
 * is created here through n1.o0_2.a only when defaults bit 8 is set. A null pagerState without
 * that bit leaves an empty box where the pager would be. A null modifier without defaults bit 4
 * throws at the !!.
 */
fun VelsaliaCategoryList(
    categorizedMemeplates: List<VelsaliaCategory>,
    selectedCategoryId: String?,
    modifier: l2.p_2?,
    pagerState: n1.i0_2?,
    onSearchClick: Function0<*>?,
    onItemClick: Function1<*, *>?,
    onCategorySelected: Function1<*, *>?,
    composer: z1.n_2,
    changed: Int,
    defaults: Int,
) {
    val composerImpl = composer as z1.r_2
    composerImpl.V(634180013)
    val base: l2.p_2 = l2.m_2.b
    val resolvedModifier: l2.p_2? = if ((defaults and 4) != 0) base else modifier
    val pager: n1.i0_2?
    val dirty: Int
    if ((defaults and 8) != 0) {
        pager = n1.o0_2.a(0, n1.k0_2(1, categorizedMemeplates), composerImpl, 3)
        // Clearing bits 0x1c00 zeroes slot 3, so the ((dirty shr 9) and 0xe) passed to the pager
        // below is 0 for a pager created here. A passed pagerState forwards the caller's slot 3
        // bits instead.
        dirty = changed and 0x1c00.inv()
    } else {
        pager = pagerState
        dirty = changed
    }
    val resolvedOnSearchClick: Function0<*>? = if ((defaults and 0x10) != 0) yd.e_2.g else onSearchClick
    val resolvedOnItemClick: Function1<*, *>? = if ((defaults and 0x20) != 0) yd.f_2.g else onItemClick
    val resolvedOnCategorySelected: Function1<*, *>? =
        if ((defaults and 0x40) != 0) yd.g_2.g else onCategorySelected
    val columnModifier = resolvedModifier!!.j(androidx.compose.foundation.layout.c_2.c)
    composerImpl.U(-483455358)
    val columnPolicy = j1.y_2.a(j1.l_2.c, l2.a_2.F0, composerImpl)
    composerImpl.U(-1323940314)
    val columnKeyHash = composerImpl.P
    val columnLocalMap = composerImpl.p()
    val nodeFactory = g3.k_2.b
    val columnContent = androidx.compose.ui.layout.a_2.i(columnModifier)
    val hasApplier = composerImpl.a is z1.e_2
    if (!hasApplier) {
        c0.q_2.g()
        throw NullPointerException()
    }
    composerImpl.X()
    if (composerImpl.O) {
        composerImpl.o(nodeFactory)
    } else {
        composerImpl.j0()
    }
    val setMeasurePolicy = g3.k_2.f
    d0.g_2.s(composerImpl, columnPolicy, setMeasurePolicy)
    val setLocalMap = g3.k_2.e
    d0.g_2.s(composerImpl, columnLocalMap, setLocalMap)
    val setKeyHash = g3.k_2.i
    if (composerImpl.O || composerImpl.K() != columnKeyHash) {
        aa.c_2.t(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
    }
    aa.c_2.r(0, columnContent, m2_2(composerImpl), composerImpl, 2058660585)
    val fillWidth = androidx.compose.foundation.layout.c_2.a
    composerImpl.U(733328855)
    val searchBoxPolicy = j1.r_2.c(l2.a_2.g, false, composerImpl)
    composerImpl.U(-1323940314)
    val searchBoxKeyHash = composerImpl.P
    val searchBoxLocalMap = composerImpl.p()
    val searchBoxContent = androidx.compose.ui.layout.a_2.i(fillWidth)
    if (!hasApplier) {
        c0.q_2.g()
        throw NullPointerException()
    }
    composerImpl.X()
    if (composerImpl.O) {
        composerImpl.o(nodeFactory)
    } else {
        composerImpl.j0()
    }
    d0.g_2.s(composerImpl, searchBoxPolicy, setMeasurePolicy)
    d0.g_2.s(composerImpl, searchBoxLocalMap, setLocalMap)
    if (composerImpl.O || composerImpl.K() != searchBoxKeyHash) {
        aa.c_2.t(searchBoxKeyHash, composerImpl, searchBoxKeyHash, setKeyHash)
    }
    aa.c_2.r(0, searchBoxContent, m2_2(composerImpl), composerImpl, 2058660585)
    p6.f(
        false,
        androidx.compose.foundation.a_2.i(
            androidx.compose.foundation.c_2.a(
                null,
                androidx.compose.foundation.layout.a_2.p(base, 16f, 0.0f, 2).j(fillWidth),
                false,
            ),
            yd.h_2.g,
            6,
        ),
        null, null, null, null, null, composerImpl, 6, 124,
    )
    composerImpl.U(634569078)
    // Slot 4 (mask 0xe000) belongs to onSearchClick. With slot bits 0, the i call decides. With
    // 0x4000, the lambda is rebuilt without asking. With 0x2000 or 0x6000, it is kept unless K()
    // returns z1.m_2.g.
    val searchClickChanged =
        (((0xe000 and changed) xor 0x6000) > 16384 && composerImpl.i(resolvedOnSearchClick)) ||
            (changed and 0x6000) == 16384
    val rememberedSearchClick = composerImpl.K()
    val searchClick = (
        if (searchClickChanged || rememberedSearchClick == z1.m_2.g) {
            com.google.android.material.datepicker.f_2.f(26, resolvedOnSearchClick, composerImpl)
        } else {
            rememberedSearchClick
        }
        ) as Function0<*>
    composerImpl.t(false)
    // Transparent overlay that makes the whole search bar clickable
    j1.r_2.a(
        androidx.compose.foundation.layout.c_2.b(
            androidx.compose.foundation.a_2.i(base, searchClick, 7).j(fillWidth),
            36f,
        ),
        composerImpl, 0,
    )
    // Four t calls, with false, true, false, false, close the search box. The four after the
    // branch close the column in the same pattern.
    composerImpl.t(false)
    composerImpl.t(true)
    composerImpl.t(false)
    composerImpl.t(false)
    // Matches on each category's a. Example: a values RECENT_ID, x and y with selectedCategoryId y
    // give index 2; a null or unknown id gives 0.
    val selectedIndex = categorizedMemeplates.indexOfFirst { it.a == selectedCategoryId }.takeIf { it != -1 } ?: 0
    // An empty list shows only the centered g4_2.c; selectedIndex and pager then go unused.
    if (!categorizedMemeplates.isEmpty()) {
        composerImpl.U(1496707978)
        yd.e0_2.a(
            selectedIndex,
            androidx.compose.foundation.a_2.d(
                androidx.compose.foundation.layout.c_2.b(base, 50f),
                (composerImpl.m(x1.n1_2.a) as x1.l1_2).p,
                r2.g0_2.a,
            ),
            0L, 0L, 8f, yd.c_2.a, yd.c_2.b,
            cq.a_2.m(
                composerImpl, -1836280345,
                f1.y_2(categorizedMemeplates, selectedIndex, resolvedOnCategorySelected, 9),
            ),
            composerImpl, 14376960, 12,
        )
        if (pager != null) {
            composerImpl.U(1496710173)
            // ((dirty shr 9) and 0xe) moves pager's slot 3 bits into slot 0, matching pager as
            // i8_2.b's first argument. The content lambda yd.j_2 receives the whole category list
            // and the resolved item click.
            i8_2.b(
                pager, androidx.compose.foundation.layout.c_2.c, null, null, 0, 0.0f, null, null, false, false,
                null, null,
                cq.a_2.m(composerImpl, 977370718, yd.j_2(0, categorizedMemeplates, resolvedOnItemClick)),
                composerImpl, ((dirty shr 9) and 0xe) or 0x30, 384, 4092,
            )
            composerImpl.t(false)
        } else {
            composerImpl.U(1496710610)
            j1.r_2.a(androidx.compose.foundation.layout.c_2.c, composerImpl, 6)
            composerImpl.t(false)
        }
        composerImpl.t(false)
    } else {
        composerImpl.U(1496710697)
        val fillMaxSize = androidx.compose.foundation.layout.c_2.c
        val center = l2.a_2.Y
        composerImpl.U(733328855)
        val loadingPolicy = j1.r_2.c(center, false, composerImpl)
        composerImpl.U(-1323940314)
        val loadingKeyHash = composerImpl.P
        val loadingLocalMap = composerImpl.p()
        val loadingFactory = g3.k_2.b
        val loadingContent = androidx.compose.ui.layout.a_2.i(fillMaxSize)
        if (!hasApplier) {
            c0.q_2.g()
            throw NullPointerException()
        }
        composerImpl.X()
        if (composerImpl.O) {
            composerImpl.o(loadingFactory)
        } else {
            composerImpl.j0()
        }
        d0.g_2.s(composerImpl, loadingPolicy, g3.k_2.f)
        d0.g_2.s(composerImpl, loadingLocalMap, g3.k_2.e)
        val loadingSetKeyHash = g3.k_2.i
        if (composerImpl.O || composerImpl.K() != loadingKeyHash) {
            aa.c_2.t(loadingKeyHash, composerImpl, loadingKeyHash, loadingSetKeyHash)
        }
        aa.c_2.r(0, loadingContent, m2_2(composerImpl), composerImpl, 2058660585)
        g4_2.c(androidx.compose.foundation.layout.c_2.d(base, 64f), 0L, 0.0f, 0L, 0, composerImpl, 6, 30)
        com.google.android.material.datepicker.f_2.t(composerImpl, false, true, false, false)
        composerImpl.t(false)
    }
    composerImpl.t(false)
    composerImpl.t(true)
    composerImpl.t(false)
    composerImpl.t(false)
    val scope = composerImpl.v()
    if (scope != null) {
        scope.d = d1.e_2(
            categorizedMemeplates, selectedCategoryId, resolvedModifier, pager, resolvedOnSearchClick,
            resolvedOnItemClick, resolvedOnCategorySelected, changed, defaults,
        )
    }
}

/**
 * Links yd.s_2 to VelsaliaCategoryList. It reads the category list from viewModel.h and the
 * selected id from viewModel.g through cq.a_2.l, and passes Unit with yd.k_2 to z1.s_2.c. A pager
 * is built only once the list is non-null. A yd.l_2 lambda, keyed on both states and the pager,
 * and a yd.m_2 lambda, keyed on the pager, go to z1.s_2.b and z1.s_2.c.
 */
fun TelvaToScreen(viewModel: yd.s_2, composer: z1.n_2, changed: Int) {
    val composerImpl = composer as z1.r_2
    composerImpl.V(-463099225)
    z1.s_2.c(Unit, yd.k_2(viewModel, null), composerImpl)
    val categoriesState = cq.a_2.l(viewModel.h, composerImpl)
    val selectedIdState = cq.a_2.l(viewModel.g, composerImpl)
    composerImpl.U(1949052766)
    val empty = z1.m_2.g
    val pagerState: n1.l0_2?
    if (categoriesState.value as List<*>? != null) {
        // Start on the selected category, else on the first one that is not the recent list.
        val initialPage =
            (categoriesState.value as List<VelsaliaCategory>?)
                ?.indexOfFirst { it.a == selectedIdState.value as String? }
                ?.takeIf { it != -1 }
                ?: (categoriesState.value as List<VelsaliaCategory>?)
                    ?.indexOfFirst { it.a != "RECENT_ID" }
                    ?.takeIf { it != -1 }
                ?: 0
        composerImpl.U(1949053058)
        // The page-count lambda k1.p_2 over categoriesState is rebuilt only when g reports that
        // state changed, or when K() returns z1.m_2.g.
        val stateChanged = composerImpl.g(categoriesState)
        var pageCount = composerImpl.K()
        if (stateChanged || pageCount == empty) {
            pageCount = k1.p_2(categoriesState, 7)
            composerImpl.g0(pageCount)
        }
        val pageCountProvider = pageCount as Function0<*>
        composerImpl.t(false)
        // Initial page examples, for categories whose a values are RECENT_ID, p and q: with no
        // selection the result is 1, with selection q it is 2, and for a list holding only
        // RECENT_ID it is 0.
        pagerState = n1.o0_2.a(initialPage, pageCountProvider, composerImpl, 2)
    } else {
        pagerState = null
    }
    composerImpl.t(false)
    val selectedId = selectedIdState.value as String?
    val categories = categoriesState.value as List<*>?
    composerImpl.U(1949053224)
    // pagerState is among the keys, so the yd.l_2 lambda is rebuilt when the pager goes from null
    // to a created state after categories arrive.
    val effectChanged = composerImpl.g(categoriesState) or composerImpl.g(selectedIdState) or composerImpl.g(pagerState)
    var scrollEffect = composerImpl.K()
    if (effectChanged || scrollEffect == empty) {
        scrollEffect = yd.l_2(pagerState, categoriesState, selectedIdState, null)
        composerImpl.g0(scrollEffect)
    }
    val scrollToSelected = scrollEffect as Function2<*, *, *>
    composerImpl.t(false)
    z1.s_2.b(selectedId, categories, scrollToSelected, composerImpl)
    z1.s_2.c(pagerState, yd.m_2(pagerState, categoriesState, viewModel, null), composerImpl)
    val categoryList = categoriesState.value as List<VelsaliaCategory>? ?: emptyList()
    // The stored id is used if present, else the a of the first category that is not RECENT_ID.
    // Unlike initialPage, a list holding only RECENT_ID, or a null list, yields null here rather
    // than index 0.
    val selectedCategoryId = selectedIdState.value as String?
        ?: (categoriesState.value as List<VelsaliaCategory>?)?.firstOrNull { it.a != "RECENT_ID" }?.a
    // changed 8 and defaults 4 make VelsaliaCategoryList use its default modifier. The pagerState
    // built here is passed as is, and it is null before categories load.
    VelsaliaCategoryList(
        categoryList, selectedCategoryId, null, pagerState,
        yd.n_2(0, viewModel, yd.s_2::class.java, "onSearchClick", "onSearchClick()V", 0),
        yd.o_2(0, viewModel), yd.o_2(1, viewModel), composerImpl, 8, 4,
    )
    val scope = composerImpl.v()
    if (scope != null) {
        scope.d = e1.m0_2(viewModel, changed, 16)
    }
}

/**
 * Shows an i8_2.b pager built from initialPage and itemCount, with page content from bf.d0_2 and a
 * z1.f1_2 state created once as true and never re-keyed. A bf.c0_2 lambda, receiving
 * getIdUriAspectAtIndex and onItemShown, goes to z1.s_2.c together with pagerState. Six slots are
 * checked: (0x5b6db and dirty) == 74898, that is 2 + 16 + 128 + 1024 + 8192 + 65536, with each
 * slot's high bit and bit 0 clear, allows P().
 */
fun VideoAwareGrid(
    modifier: l2.p_2?,
    initialPage: Int,
    itemCount: Function0<*>,
    getIdUriAspectAtIndex: Function1<*, *>,
    onItemShown: Function2<*, *, *>,
    isVideo: Function1<*, *>,
    composer: z1.n_2,
    changed: Int,
    defaults: Int,
) {
    val composerImpl = composer as z1.r_2
    composerImpl.V(-1392512679)
    val modifierDefault = defaults and 1
    var currentModifier = modifier
    var dirty: Int
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (composerImpl.g(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.e(initialPage)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.i(itemCount)) 256 else 128)
    }
    if ((defaults and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composerImpl.i(getIdUriAspectAtIndex)) 2048 else 1024)
    }
    if ((defaults and 0x10) != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (composerImpl.i(onItemShown)) 16384 else 8192)
    }
    if ((defaults and 0x20) != 0) {
        dirty = dirty or 196608
    } else if ((0x70000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.i(isVideo)) 131072 else 65536)
    }
    if ((0x5b6db and dirty) == 74898 && composerImpl.B()) {
        composerImpl.P()
    } else {
        if (modifierDefault != 0) {
            currentModifier = l2.m_2.b
        }
        composerImpl.U(1825746109)
        var rememberedFlag = composerImpl.K()
        val empty = z1.m_2.g
        if (rememberedFlag == empty) {
            rememberedFlag = cq.a_2.x(true, p3_2.a)
            composerImpl.g0(rememberedFlag)
        }
        val flagState = rememberedFlag as z1.f1_2
        composerImpl.t(false)
        val pagerState = n1.o0_2.a(initialPage, itemCount, composerImpl, 2)
        composerImpl.U(1825746308)
        // 2048 in slot 3 and 16384 in slot 4 are the values written when i reported
        // getIdUriAspectAtIndex or onItemShown as changed. isVideo is not a key; it reaches pages
        // only through the content lambda.
        val effectChanged = composerImpl.g(pagerState) or
            ((dirty and 0x1c00) == 2048) or
            ((dirty and 0xe000) == 16384)
        var rememberedEffect = composerImpl.K()
        if (effectChanged || rememberedEffect == empty) {
            rememberedEffect = bf.c0_2(pagerState, getIdUriAspectAtIndex, onItemShown, null)
            composerImpl.g0(rememberedEffect)
        }
        val pageShownEffect = rememberedEffect as Function2<*, *, *>
        composerImpl.t(false)
        z1.s_2.c(pagerState, pageShownEffect, composerImpl)
        // ((dirty shl 3) and 0x70) moves modifier's slot 0 bits into slot 1, which is
        // currentModifier's position in this call. 0x6000 fills slot 4, where the constant 1 is
        // passed.
        i8_2.b(
            pagerState, currentModifier, null, null, 1, 0.0f, null, null, false, false, null, null,
            cq.a_2.m(composerImpl, -137466378, bf.d0_2(getIdUriAspectAtIndex, pagerState, isVideo, flagState)),
            composerImpl, ((dirty shl 3) and 0x70) or 0x6000, 384, 4076,
        )
    }
    val scope = composerImpl.v()
    if (scope != null) {
        scope.d = bf.e0_2(
            currentModifier, initialPage, itemCount, getIdUriAspectAtIndex, onItemShown, isVideo, changed, defaults,
        )
    }
}

/**
 * Gathers what the search screen needs and passes it all to the gg.u_2 content lambda. That
 * includes a remembered coroutine scope, states from viewModel.l, .n, .o and .i, g8.j_2's value
 * for viewModel.p, viewModel.j, and the keyboard controller. ue.i_2(activity, 1) is passed to
 * z1.s_2.d on every call.
 */
fun SearchRoute(viewModel: SearchViewModel, composer: z1.n_2, changed: Int) {
    val composerImpl = composer as z1.r_2
    composerImpl.V(45859637)
    val activity = composerImpl.m(androidx.compose.ui.platform.y0_2.b) as Activity
    // The scope is created once through z1.s_2.h with EmptyCoroutineContext and kept inside a
    // z1.c0_2, so every later call reads the same scope from its g field.
    var rememberedScope = com.google.android.material.datepicker.f_2.i(composerImpl, 773894976, -492369756)
    val empty = z1.m_2.g
    if (rememberedScope == empty) {
        val coroutineScope = z1.s_2.h(EmptyCoroutineContext, composerImpl)
        val scopeHolder = z1.c0_2(coroutineScope)
        composerImpl.g0(scopeHolder)
        rememberedScope = scopeHolder
    }
    composerImpl.t(false)
    val coroutineScope = (rememberedScope as z1.c0_2).g
    composerImpl.t(false)
    z1.s_2.d(ue.i_2(activity, 1), composerImpl)
    val searchBarTextState = cq.a_2.l(viewModel.l, composerImpl)
    val selectedIdState = cq.a_2.l(viewModel.n, composerImpl)
    val platformState = cq.a_2.l(viewModel.o, composerImpl)
    val memeplatesState = cq.a_2.l(viewModel.i, composerImpl)
    val searchResult = g8.j_2.a(viewModel.p, composerImpl)
    val flag = viewModel.j
    val keyboardController = composerImpl.m(androidx.compose.ui.platform.p1_2.m) as r2_2
    composerImpl.U(283095213)
    var rememberedConnection = composerImpl.K()
    if (rememberedConnection == empty) {
        // The gg.b0_2 is remembered once with the keyboard controller of the first call and has no
        // key, so a later controller does not replace it.
        rememberedConnection = gg.b0_2(keyboardController)
        composerImpl.g0(rememberedConnection)
    }
    val scrollConnection = rememberedConnection as gg.b0_2
    composerImpl.t(false)
    val locals = hg.e_2.a
    // hg.e_2.a is shared. The first of SearchRoute, PlatformSelectorRow and SearchResultsPager to
    // find no entry for a3.a_2 stores a z1.o0_2 built with its own second argument: gg.h_2.X, r or
    // y. The others reuse that entry from then on.
    var local = locals[a3.a_2::class] as t1_2?
    if (local == null) {
        local = z1.o0_2(p3_2.a, gg.h_2.X)
        locals[a3.a_2::class] = local
    }
    // local.b(scrollConnection) is passed together with the content. PlatformSelectorRow and
    // SearchResultsPager read the same local with m and cast the result to a3.a_2 for their
    // nestedscroll modifiers.
    d0.g_2.a(
        local.b(scrollConnection),
        cq.a_2.m(
            composerImpl, 1572292213,
            gg.u_2(
                viewModel, searchResult, flag, searchBarTextState, selectedIdState, platformState,
                memeplatesState, coroutineScope, keyboardController,
            ),
        ),
        composerImpl, 56,
    )
    val scope = composerImpl.v()
    if (scope != null) {
        scope.d = e1.m0_2(viewModel, changed, 24)
    }
}

/**
 * Keeps the search text in a saveable z1.f1_2, seeded from searchBarText and kept in step with it
 * by gg.m_2. It then lays out a column with four parts: ExploreMemesHeader, the p6.f search bar
 * bound to that state, a strip passed to cq.a_2.b with a first argument true only for empty text,
 * and a box holding SearchResultsContent and a platform element. changed covers the first ten
 * parameters in three-bit slots, and changed1 starts again at slot 0 with onSearchTextChange.
 */
fun SearchContent(
    searchBarText: String,
    selectedCategoryId: String?,
    selectedSearchPlatform: VelsaliaSource,
    cmsMemeplates: List<VelsaliaCategory>,
    searchResult: g8.e_2,
    isSearching: Boolean,
    modifier: l2.p_2?,
    onVelsaliaClick: Function1<*, *>?,
    onResultClick: Function1<*, *>?,
    onCategorySelected: Function1<*, *>?,
    onSearchTextChange: Function1<*, *>?,
    onClear: Function0<*>?,
    onBack: Function0<*>?,
    onPlatformSelected: Function1<*, *>?,
    composer: z1.n_2,
    changed: Int,
    changed1: Int,
    defaults: Int,
) {
    val composerImpl = composer as z1.r_2
    composerImpl.V(64698174)
    val base: l2.p_2 = l2.m_2.b
    val resolvedModifier: l2.p_2? = if ((defaults and 0x40) != 0) base else modifier
    val resolvedOnVelsaliaClick: Function1<*, *>? = if ((defaults and 0x80) != 0) gg.v_2.g else onVelsaliaClick
    val resolvedOnResultClick: Function1<*, *>? = if ((defaults and 0x100) != 0) gg.w_2.g else onResultClick
    val resolvedOnCategorySelected: Function1<*, *>? =
        if ((defaults and 0x200) != 0) gg.x_2.g else onCategorySelected
    val resolvedOnSearchTextChange: Function1<*, *>? =
        if ((defaults and 0x400) != 0) gg.y_2.g else onSearchTextChange
    val resolvedOnClear: Function0<*>? = if ((defaults and 0x800) != 0) gg.z_2.g else onClear
    val resolvedOnBack: Function0<*>? = if ((defaults and 0x1000) != 0) gg.a0_2.g else onBack
    val resolvedOnPlatformSelected: Function1<*, *>? =
        if ((defaults and 0x2000) != 0) gg.l_2.g else onPlatformSelected
    val saveableInputs = arrayOfNulls<Any>(0)
    val textFieldValueSaver = s3.y_2.d
    composerImpl.U(283097416)
    // The text's slot bits XOR 6. When slot 0 is 0, g decides. When it is 4, the lambda is rebuilt
    // without asking. When it is 2 or 6, it is kept unless K() returns z1.m_2.g.
    val textFlags = (changed and 0xe) xor 6
    val textChanged = (textFlags > 4 && composerImpl.g(searchBarText)) || (changed and 6) == 4
    var rememberedInit = composerImpl.K()
    val empty = z1.m_2.g
    if (textChanged || rememberedInit == empty) {
        rememberedInit = we.v_2(searchBarText, 1)
        composerImpl.g0(rememberedInit)
    }
    val initTextFieldValue = rememberedInit as Function0<*>
    composerImpl.t(false)
    composerImpl.U(-202053668)
    // inputsCopy is empty, so no argument re-keys the d5_2.a state. searchBarText reaches it only
    // through initTextFieldValue at creation and through the gg.m_2 lambda below.
    val inputsCopy = Arrays.copyOf(saveableInputs, 0)
    val saveFunction = i2.a_2(1, textFieldValueSaver)
    val restoreFunction = i2.b_2(0, textFieldValueSaver)
    val textFieldState = d5_2.a(
        inputsCopy, i2.q_2(saveFunction, restoreFunction), null, initTextFieldValue, composerImpl, 0,
    ) as z1.f1_2
    composerImpl.t(false)
    composerImpl.U(283097541)
    val syncChanged = ((textFlags > 4 && composerImpl.g(searchBarText)) || (changed and 6) == 4) or
        composerImpl.g(textFieldState)
    var rememberedSync = composerImpl.K()
    if (syncChanged || rememberedSync == empty) {
        rememberedSync = gg.m_2(searchBarText, textFieldState, null)
        composerImpl.g0(rememberedSync)
    }
    val syncTextEffect = rememberedSync as Function2<*, *, *>
    composerImpl.t(false)
    // z1.s_2.c receives searchBarText as its first argument, alongside gg.m_2 over searchBarText
    // and textFieldState.
    z1.s_2.c(searchBarText, syncTextEffect, composerImpl)
    composerImpl.U(773894976)
    composerImpl.U(-492369756)
    var rememberedScope = composerImpl.K()
    if (rememberedScope == empty) {
        val coroutineScope = z1.s_2.h(EmptyCoroutineContext, composerImpl)
        val scopeHolder = z1.c0_2(coroutineScope)
        composerImpl.g0(scopeHolder)
        rememberedScope = scopeHolder
    }
    composerImpl.t(false)
    val coroutineScope = (rememberedScope as z1.c0_2).g
    var rememberedFocus = com.google.android.material.datepicker.f_2.j(composerImpl, false, 283097743)
    if (rememberedFocus == empty) {
        rememberedFocus = p2.k_2()
        composerImpl.g0(rememberedFocus)
    }
    val focusRequester = rememberedFocus as p2.k_2
    composerImpl.t(false)
    // Only each category's b reaches the strip, and SearchResultsContent compares
    // selectedCategoryId against b as well.
    val categoryNames = cmsMemeplates.map { it.b }
    val columnModifier = resolvedModifier!!.j(androidx.compose.foundation.layout.c_2.c)
    val centerHorizontally = l2.a_2.G0
    composerImpl.U(-483455358)
    val columnPolicy = j1.y_2.a(j1.l_2.c, centerHorizontally, composerImpl)
    composerImpl.U(-1323940314)
    val columnKeyHash = composerImpl.P
    val columnLocalMap = composerImpl.p()
    val nodeFactory = g3.k_2.b
    val columnContent = androidx.compose.ui.layout.a_2.i(columnModifier)
    val hasApplier = composerImpl.a is z1.e_2
    if (!hasApplier) {
        c0.q_2.g()
        throw NullPointerException()
    }
    composerImpl.X()
    if (composerImpl.O) {
        composerImpl.o(nodeFactory)
    } else {
        composerImpl.j0()
    }
    val setMeasurePolicy = g3.k_2.f
    d0.g_2.s(composerImpl, columnPolicy, setMeasurePolicy)
    val setLocalMap = g3.k_2.e
    d0.g_2.s(composerImpl, columnLocalMap, setLocalMap)
    val setKeyHash = g3.k_2.i
    if (composerImpl.O || composerImpl.K() != columnKeyHash) {
        aa.c_2.t(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
    }
    aa.c_2.r(0, columnContent, m2_2(composerImpl), composerImpl, 2058660585)
    // (changed1 shr 6) and 0xe moves onBack's bits from slot 2 of changed1 into slot 0 of
    // ExploreMemesHeader.
    ExploreMemesHeader(resolvedOnBack, composerImpl, (changed1 shr 6) and 0xe)
    val textFieldValue = textFieldState.value as s3.y_2
    val searchBarModifier = androidx.compose.foundation.layout.a_2.p(base, 16f, 0.0f, 2)
    composerImpl.U(-90860567)
    // Same XOR test as textFlags, applied to slot 0 of changed1, which holds onSearchTextChange.
    // The u_2 lambda is rebuilt when that test passes or when g reports textFieldState changed.
    val callbackChanged =
        (((changed1 and 0xe) xor 6) > 4 && composerImpl.i(resolvedOnSearchTextChange)) || (changed1 and 6) == 4
    val valueChangeChanged = composerImpl.g(textFieldState) or callbackChanged
    var rememberedValueChange = composerImpl.K()
    if (valueChangeChanged || rememberedValueChange == empty) {
        rememberedValueChange = androidx.navigation.compose.u_2(13, resolvedOnSearchTextChange, textFieldState)
        composerImpl.g0(rememberedValueChange)
    }
    val onValueChange = rememberedValueChange as Function1<*, *>
    composerImpl.t(false)
    // isSearching's slot 5 bits move to slot 0 through shr 15, and onClear's slot 1 of changed1
    // moves to slot 6 through shl 15, matching their argument positions. 0xc30 fills slots 1 and
    // 3, the modifier and the focus requester.
    p6.f(
        isSearching, searchBarModifier, null, focusRequester, textFieldValue, onValueChange, resolvedOnClear,
        composerImpl, ((changed shr 15) and 0xe) or 0xc30 or ((changed1 shl 15) and 0x380000), 4,
    )
    cq.a_2.b(
        searchBarText.length == 0, null, null, null, null, null,
        cq.a_2.m(
            composerImpl, -1644569097,
            gg.o_2(
                categoryNames, selectedCategoryId, selectedSearchPlatform, resolvedOnPlatformSelected,
                coroutineScope, resolvedOnCategorySelected, focusRequester,
            ),
        ),
        composerImpl, 1572864, 62,
    )
    composerImpl.U(733328855)
    val resultsPolicy = j1.r_2.c(l2.a_2.g, false, composerImpl)
    composerImpl.U(-1323940314)
    val resultsKeyHash = composerImpl.P
    val resultsLocalMap = composerImpl.p()
    val resultsContent = androidx.compose.ui.layout.a_2.i(base)
    if (!hasApplier) {
        c0.q_2.g()
        throw NullPointerException()
    }
    composerImpl.X()
    if (composerImpl.O) {
        composerImpl.o(nodeFactory)
    } else {
        composerImpl.j0()
    }
    d0.g_2.s(composerImpl, resultsPolicy, setMeasurePolicy)
    d0.g_2.s(composerImpl, resultsLocalMap, setLocalMap)
    if (composerImpl.O || composerImpl.K() != resultsKeyHash) {
        aa.c_2.t(resultsKeyHash, composerImpl, resultsKeyHash, setKeyHash)
    }
    aa.c_2.r(0, resultsContent, m2_2(composerImpl), composerImpl, 2058660585)
    val boxScope = androidx.compose.foundation.layout.b_2.a
    val shiftedBy3 = changed shr 3
    val shiftedBy6 = changed shr 6
    // Each callee slot is taken from the caller slot of the same argument. selectedCategoryId
    // moves from slot 1 to 0 and searchResult from 4 to 3 through shr 3; searchBarText moves from
    // 0 to 1 through shl 3. onVelsaliaClick moves from 7 to 5 and onResultClick from 8 to 6
    // through shr 6. The constants 0x200 and 0x1000 are added.
    SearchResultsContent(
        selectedCategoryId, searchBarText, cmsMemeplates, searchResult, null, resolvedOnVelsaliaClick,
        resolvedOnResultClick, composerImpl,
        (shiftedBy3 and 0x1c00) or
            ((shiftedBy3 and 0xe) or 0x200 or ((changed shl 3) and 0x70) or 0x1000) or
            (0x70000 and shiftedBy6) or
            (shiftedBy6 and 0x380000),
        16,
    )
    // (shiftedBy6 and 0xe) moves selectedSearchPlatform's slot 2 bits into slot 0, its position in
    // this call.
    cq.a_2.b(
        selectedSearchPlatform,
        boxScope.a(base, l2.a_2.A0).j(androidx.compose.foundation.layout.c_2.a),
        null, null, null, null, gg.e_2.a, composerImpl, (shiftedBy6 and 0xe) or 0x180000, 60,
    )
    com.google.android.material.datepicker.f_2.t(composerImpl, false, true, false, false)
    // After f_2.t closes the results box, these four t calls close the column in the pattern used
    // by VelsaliaCategoryList.
    composerImpl.t(false)
    composerImpl.t(true)
    composerImpl.t(false)
    composerImpl.t(false)
    val scope = composerImpl.v()
    if (scope != null) {
        scope.d = gg.p_2(
            searchBarText, selectedCategoryId, selectedSearchPlatform, cmsMemeplates, searchResult, isSearching,
            resolvedModifier, resolvedOnVelsaliaClick, resolvedOnResultClick, resolvedOnCategorySelected,
            resolvedOnSearchTextChange, resolvedOnClear, resolvedOnBack, resolvedOnPlatformSelected,
            changed, changed1, defaults,
        )
    }
}

/**
 * Shows one category's memeplates. They are the d list of the first category whose b equals
 * selectedCategoryId, else that of the first category, else an empty list. They go to a gg.f0_2
 * content lambda passed to cq.a_2.b with a Pair: whether query is empty, and whether the value in
 * searchResult.e holds an f8.m0_2 in a. This matches on b, while VelsaliaCategoryList matches on
 * a.
 */
fun SearchResultsContent(
    selectedCategoryId: String?,
    query: String,
    cmsMemeplates: List<VelsaliaCategory>,
    searchResult: g8.e_2,
    modifier: l2.p_2?,
    onVelsaliaClick: Function1<*, *>?,
    onResultClick: Function1<*, *>?,
    composer: z1.n_2,
    changed: Int,
    defaults: Int,
) {
    val composerImpl = composer as z1.r_2
    composerImpl.V(-1829650375)
    val resolvedModifier: l2.p_2? = if ((defaults and 0x10) != 0) l2.m_2.b else modifier
    val resolvedOnVelsaliaClick: Function1<*, *>? = if ((defaults and 0x20) != 0) gg.c0_2.g else onVelsaliaClick
    val resolvedOnResultClick: Function1<*, *>? = if ((defaults and 0x40) != 0) gg.d0_2.g else onResultClick
    val selectedCategory = cmsMemeplates.firstOrNull { it.b == selectedCategoryId }
    var memeplates: List<*>? = selectedCategory?.d
    // A matched category whose d is null also falls back to the first category. With no categories
    // at all, memeplates is an empty list.
    if (selectedCategory == null || memeplates == null) {
        val firstCategory = cmsMemeplates.firstOrNull()
        memeplates = if (firstCategory != null) firstCategory.d else emptyList<Any>()
    }
    val isQueryEmpty = query.length == 0
    // Read during composition, so the Pair reflects searchResult.e only as of this call.
    val isNotLoading = (searchResult.e.value as f8.t_2).a is f8.m0_2
    cq.a_2.b(
        Pair(isQueryEmpty, isNotLoading), null, null, null, null, null,
        cq.a_2.m(
            composerImpl, -292950548,
            gg.f0_2(cmsMemeplates, memeplates, resolvedModifier, resolvedOnVelsaliaClick, searchResult, resolvedOnResultClick),
        ),
        composerImpl, 1572864, 62,
    )
    val scope = composerImpl.v()
    if (scope != null) {
        scope.d = d1.e_2(
            selectedCategoryId, query, cmsMemeplates, searchResult, resolvedModifier, resolvedOnVelsaliaClick,
            resolvedOnResultClick, changed, defaults,
        )
    }
}

/**
 * Emits a 56f-high box holding a bm.x_2.c control bound to onBack and the title Explore Memes. The
 * title is placed with l2.a_2.Y and colored with the q field of the x1.l1_2 local. onBack uses
 * slot 0, so a caller passing 2 there while B() is true gets P(), since 2 and 0xb = 2.
 */
fun ExploreMemesHeader(onBack: Function0<*>?, composer: z1.n_2, changed: Int) {
    val composerImpl = composer as z1.r_2
    composerImpl.V(2129642989)
    val dirty = if ((changed and 0xe) == 0) {
        (if (composerImpl.i(onBack)) 4 else 2) or changed
    } else {
        changed
    }
    if ((dirty and 0xb) == 2 && composerImpl.B()) {
        composerImpl.P()
    } else {
        val base = l2.m_2.b
        val headerModifier = androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.c_2.a, 56f)
        val centerStart = l2.a_2.X
        composerImpl.U(733328855)
        val measurePolicy = j1.r_2.c(centerStart, false, composerImpl)
        composerImpl.U(-1323940314)
        val compositeKeyHash = composerImpl.P
        val localMap = composerImpl.p()
        val nodeFactory = g3.k_2.b
        val content = androidx.compose.ui.layout.a_2.i(headerModifier)
        if (composerImpl.a !is z1.e_2) {
            c0.q_2.g()
            throw NullPointerException()
        }
        composerImpl.X()
        if (composerImpl.O) {
            composerImpl.o(nodeFactory)
        } else {
            composerImpl.j0()
        }
        d0.g_2.s(composerImpl, measurePolicy, g3.k_2.f)
        d0.g_2.s(composerImpl, localMap, g3.k_2.e)
        val setKeyHash = g3.k_2.i
        if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
            aa.c_2.t(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
        }
        aa.c_2.r(0, content, m2_2(composerImpl), composerImpl, 2058660585)
        val boxScope = androidx.compose.foundation.layout.b_2.a
        // (dirty and 0xe) or 0x30000 forwards onBack's slot 0 bits, matching its position as the
        // first argument.
        bm.x_2.c(onBack, null, false, null, null, gg.e_2.d, composerImpl, (dirty and 0xe) or 0x30000, 30)
        z5_2.b(
            "Explore Memes", boxScope.a(base, l2.a_2.Y), (composerImpl.m(x1.n1_2.a) as x1.l1_2).q, 0L, null, null,
            null, 0L, null, null, 0L, 0, false, 0, 0, null, kg.d_2.h, composerImpl, 6, 0, 65528,
        )
        com.google.android.material.datepicker.f_2.t(composerImpl, false, true, false, false)
    }
    val scope = composerImpl.v()
    if (scope != null) {
        scope.d = gd.h_2(onBack, changed, 2)
    }
}

/**
 * Connects navController to graph and renders its back stack. It attaches the ViewModelStore, sets
 * or refreshes the graph, shows the last visible entry through a transition with the resolved
 * enter and exit lambdas, then hands the dialog navigator to b6_2.a. Without a composable
 * navigator, it stores v_2 with last argument 1 and returns before drawing. Without a dialog
 * navigator, it stores v_2 with 2 after drawing. Otherwise it stores v_2 with 0.
 */
fun ComposableNavHost(
    navController: e8.e0_2,
    graph: e8.b0_2,
    modifier: l2.p_2?,
    contentAlignment: l2.d_2?,
    enterTransition: Function1<*, *>?,
    exitTransition: Function1<*, *>?,
    popEnterTransition: Function1<*, *>?,
    popExitTransition: Function1<*, *>?,
    composer: z1.n_2,
    changed: Int,
    defaults: Int,
) {
    val composerImpl = composer as z1.r_2
    composerImpl.V(-1818191915)
    val resolvedModifier: l2.p_2? = if ((defaults and 4) != 0) l2.m_2.b else modifier
    val resolvedAlignment: l2.d_2? = if ((defaults and 8) != 0) l2.a_2.Y else contentAlignment
    val resolvedEnter: Function1<*, *>? =
        if ((defaults and 0x10) != 0) androidx.navigation.compose.z_2.g else enterTransition
    val resolvedExit: Function1<*, *>? =
        if ((defaults and 0x20) != 0) androidx.navigation.compose.a0_2.g else exitTransition
    var dirty: Int
    val resolvedPopEnter: Function1<*, *>?
    if ((defaults and 0x40) != 0) {
        // popEnter falls back to the resolved enter and popExit to the resolved exit. Their slots
        // (0x380000 and 0x1c00000) are cleared, so the caller's bits for unused arguments are not
        // forwarded.
        dirty = changed and 0x380000.inv()
        resolvedPopEnter = resolvedEnter
    } else {
        resolvedPopEnter = popEnterTransition
        dirty = changed
    }
    val resolvedPopExit: Function1<*, *>?
    if ((defaults and 0x80) != 0) {
        dirty = dirty and 0x1c00000.inv()
        resolvedPopExit = resolvedExit
    } else {
        resolvedPopExit = popExitTransition
    }
    val lifecycleOwner = composerImpl.m(androidx.compose.ui.platform.y0_2.d) as androidx.lifecycle.z_2
    val viewModelStoreOwner = u5.b_2.a(composerImpl)
        ?: throw IllegalStateException(
            "NavHost requires a ViewModelStoreOwner to be provided via LocalViewModelStoreOwner"
        )
    val viewModelStore = viewModelStoreOwner.viewModelStore

    // Attach the view model store
    val factory = e8.r_2.e
    // Both sides go through id.c_2(viewModelStore, factory).x, so the comparison tells whether
    // navController.q already is this store's e8.r_2. Switching to another one is allowed only
    // while backQueue is empty; otherwise IllegalStateException is thrown.
    val isSameViewModel =
        navController.q == (id.c_2(viewModelStore, factory).x(e8.r_2::class.java) as e8.r_2)
    val backQueue = navController.g
    if (!isSameViewModel) {
        if (!backQueue.isEmpty()) {
            throw IllegalStateException("ViewModelStore should be set before setGraph call")
        }
        navController.q = id.c_2(viewModelStore, factory).x(e8.r_2::class.java) as e8.r_2
    }

    // Set the graph
    val navigatorProvider = navController.w
    // When graph differs from navController.c, the steps run in this order. The old graph's saved
    // ids are processed, saved navigator names and back stack entries are restored against graph,
    // and navigators still unattached get a state. Finally, either k runs for the graph or b()
    // runs.
    if (navController.c != graph) {
        val previousGraph: e8.z_2? = navController.c
        val navigatorStates = navController.x
        if (previousGraph != null) {
            // The keys are copied first, so changes that r or m make to navController.n during the
            // loop do not disturb the iteration. Every state's d is set to true only around each r
            // call, and m runs for ids where r returned true.
            for (destinationId in ArrayList(navController.n.keys)) {
                for (state in navigatorStates.values) {
                    (state as e8.o_2).d = true
                }
                val restored = navController.r(destinationId, null, a6_2.t(e8.b_2.X))
                for (state in navigatorStates.values) {
                    (state as e8.o_2).d = false
                }
                if (restored) {
                    navController.m(destinationId, true, false)
                }
            }
            navController.m(previousGraph.z0, true, false)
        }
        navController.c = graph
        val navigatorStateBundle = navController.d
        // Each saved navigator name is looked up in navigatorProvider with b before the back stack
        // is restored.
        if (navigatorStateBundle != null) {
            val navigatorNames =
                navigatorStateBundle.getStringArrayList("android-support-nav:controller:navigatorState:names")
            if (navigatorNames != null) {
                for (name in navigatorNames) {
                    navigatorProvider.b(name)
                    navigatorStateBundle.getBundle(name)
                }
            }
        }
        val backStackToRestore = navController.e
        if (backStackToRestore != null) {
            for (parcelable in backStackToRestore) {
                val entryState = parcelable as e8.m_2
                val destinationId = entryState.r
                val destination = navController.d(destinationId)
                val context = navController.a
                // A saved entry whose destination id is not found makes restoration throw
                // IllegalStateException. The message names the destination and the current one
                // from f().
                if (destination == null) {
                    val destinationName = yi.j_2.p(context, destinationId)
                    throw IllegalStateException(
                        aa.c_2.o(
                            "Restoring the Navigation back stack failed: destination ",
                            destinationName,
                            " cannot be found from the current destination ",
                        ).append(navController.f()).toString()
                    )
                }
                val entry = entryState.a(context, destination, navController.g(), navController.q)
                val navigator = navigatorProvider.b(destination.g)
                var navigatorState = navigatorStates[navigator]
                if (navigatorState == null) {
                    navigatorState = e8.o_2(navController, navigator)
                    navigatorStates[navigator] = navigatorState
                }
                // Each restored entry is appended to backQueue and handed to its navigator's
                // e8.o_2. That state is created on demand and kept in navigatorStates, so entries
                // for one navigator share one state object.
                backQueue.u(entry)
                (navigatorState as e8.o_2).a(entry)
                val parent = entry.r.r
                if (parent != null) {
                    navController.j(entry, navController.e(parent.z0))
                }
            }
            // navController.e is cleared after the loop, so the saved back stack is restored at
            // most once.
            navController.u()
            navController.e = null
        }
        // Each navigator whose b is false gets its e8.o_2 from navigatorStates, created if absent,
        // and b is set to true, so a later graph change skips it.
        val unattachedNavigators = ArrayList<e8.s0_2>()
        for (navigator in ir.u0_2.j(navigatorProvider.a).values) {
            if (!(navigator as e8.s0_2).b) {
                unattachedNavigators.add(navigator)
            }
        }
        for (navigator in unattachedNavigators) {
            var navigatorState = navigatorStates[navigator]
            if (navigatorState == null) {
                navigatorState = e8.o_2(navController, navigator)
                navigatorStates[navigator] = navigatorState
            }
            navigator.a = navigatorState as e8.o_2
            navigator.b = true
        }
        // With a graph and an empty backQueue, k runs for the graph, unless f is false, an
        // activity exists, and i(activity.intent) returns true. i is not called at all when f is
        // true or the activity is null. A non-empty backQueue runs b() instead.
        if (navController.c != null && backQueue.isEmpty()) {
            val activity = navController.b
            if (navController.f || activity == null || !navController.i(activity.intent)) {
                navController.k(navController.c!!, null, null)
            }
        } else {
            navController.b()
        }
    } else {
        // Same graph: swap in the new destination instances and re-point the back stack to them.
        val nodeCount = graph.C0.g()
        // Pairs nodes by position. The new graph's value at index i replaces, in the current
        // graph's C0, the value under the current graph's key at index i, so both must list nodes
        // in the same order. A key whose lookup gives a negative position is left as it was.
        for (index in 0 until nodeCount) {
            val newDestination = graph.C0.h(index) as e8.z_2
            val key = navController.c!!.C0.d(index)
            val nodes = navController.c!!.C0
            if (nodes.g) {
                b1.a0_2.a(nodes)
            }
            val keys = nodes.r
            val position = c1.a_2.a(nodes.X, key, keys)
            if (position >= 0) {
                nodes.y[position] = newDestination
            }
        }
        // Each entry's destination is re-resolved from the current graph by walking its hierarchy
        // in reverse and calling G with each destination's z0, so entries end up pointing at the
        // new instances. A G result of null throws at the !!.
        for (backStackEntry in backQueue) {
            val entry = backStackEntry as e8.l_2
            val hierarchy = yi.j_2.r(entry.r).toList().asReversed()
            var parent: e8.z_2 = navController.c!!
            for (hierarchyItem in hierarchy) {
                val destination = hierarchyItem as e8.z_2
                if (destination == navController.c && parent == graph || parent !is e8.b0_2) {
                    continue
                }
                parent = parent.G(destination.z0, true)!!
            }
            entry.r = parent
        }
    }

    // A missing or differently typed composable navigator means nothing is drawn: scope.d gets v_2
    // with last argument 1, and the function returns before looking up the dialog navigator.
    val composeNavigator = navigatorProvider.b("composable") as? androidx.navigation.compose.i_2
    if (composeNavigator == null) {
        val scope = composerImpl.v()
        if (scope != null) {
            scope.d = androidx.navigation.compose.v_2(
                navController, graph, resolvedModifier, resolvedAlignment, resolvedEnter, resolvedExit,
                resolvedPopEnter, resolvedPopExit, changed, defaults, 1,
            )
        }
        return
    }
    // The first argument is true when the list from composeNavigator.b().e has more than one
    // element; n3.s_2(8, navController) is passed alongside it.
    i8_2.a(
        (cq.a_2.l(composeNavigator.b().e, composerImpl).value as List<*>).size > 1,
        n3.s_2(8, navController), composerImpl, 0, 0,
    )
    z1.s_2.a(lifecycleOwner, f1.t_2(29, navController, lifecycleOwner), composerImpl)
    val saveableStateHolder = c0.q_2.k(composerImpl)
    val currentBackStack = cq.a_2.l(navController.k, composerImpl)
    composerImpl.U(-492369756)
    var rememberedVisibleEntries = composerImpl.K()
    val empty = z1.m_2.g
    if (rememberedVisibleEntries == empty) {
        // Created once from currentBackStack through k1.p_2 and cq.a_2.p. The entry shown is its
        // last element, and nothing in the block below runs while the list is empty.
        rememberedVisibleEntries = cq.a_2.p(k1.p_2(currentBackStack, 6))
        composerImpl.g0(rememberedVisibleEntries)
    }
    composerImpl.t(false)
    val visibleEntries = rememberedVisibleEntries as m3_2
    val backStackEntry = (visibleEntries.value as List<*>).lastOrNull() as e8.l_2?
    composerImpl.U(-492369756)
    var rememberedZIndices = composerImpl.K()
    if (rememberedZIndices == empty) {
        // A LinkedHashMap remembered once for the host. Both the c.d_2 transition spec and the t_2
        // lambda receive this same map.
        rememberedZIndices = LinkedHashMap<Any?, Any?>()
        composerImpl.g0(rememberedZIndices)
    }
    composerImpl.t(false)
    val zIndices = rememberedZIndices as Map<*, *>
    composerImpl.U(1822177954)
    if (backStackEntry != null) {
        composerImpl.U(1618982084)
        // b0_2 builds enter with 0 and exit with 1, from the navigator, the pop variant and the
        // normal variant. Each is rebuilt when g reports any of its three inputs changed.
        val enterChanged =
            composerImpl.g(composeNavigator) or composerImpl.g(resolvedPopEnter) or composerImpl.g(resolvedEnter)
        var rememberedEnter = composerImpl.K()
        if (enterChanged || rememberedEnter == empty) {
            rememberedEnter = androidx.navigation.compose.b0_2(composeNavigator, resolvedPopEnter, resolvedEnter, 0)
            composerImpl.g0(rememberedEnter)
        }
        composerImpl.t(false)
        val finalEnter = rememberedEnter as Function1<*, *>
        composerImpl.U(1618982084)
        val exitChanged =
            composerImpl.g(composeNavigator) or composerImpl.g(resolvedPopExit) or composerImpl.g(resolvedExit)
        var rememberedExit = composerImpl.K()
        if (exitChanged || rememberedExit == empty) {
            rememberedExit = androidx.navigation.compose.b0_2(composeNavigator, resolvedPopExit, resolvedExit, 1)
            composerImpl.g0(rememberedExit)
        }
        composerImpl.t(false)
        val finalExit = rememberedExit as Function1<*, *>
        // The transition is built from backStackEntry with the label entry. In cq.a_2.a,
        // resolvedModifier's bits move into slot 1 through (dirty shr 3) and 0x70, and
        // resolvedAlignment keeps slot 3 through dirty and 0x1c00.
        val transition = e1.e_2.t(backStackEntry, "entry", composerImpl, 56, 0)
        cq.a_2.a(
            transition, resolvedModifier,
            c.d_2(zIndices, composeNavigator, finalEnter, finalExit, visibleEntries, 4),
            resolvedAlignment, androidx.navigation.compose.r_2.g,
            cq.a_2.m(
                composerImpl, -1440061047,
                androidx.navigation.compose.s_2(0, saveableStateHolder, visibleEntries),
            ),
            composerImpl, ((dirty shr 3) and 0x70) or 0x36000 or (dirty and 0x1c00), 0,
        )
        z1.s_2.b(
            transition.b(), transition.c.value,
            androidx.navigation.compose.t_2(transition, zIndices, visibleEntries, composeNavigator, null),
            composerImpl,
        )
        composerImpl.U(511388516)
        val disposeChanged = composerImpl.g(visibleEntries) or composerImpl.g(composeNavigator)
        var rememberedDispose = composerImpl.K()
        if (disposeChanged || rememberedDispose == empty) {
            rememberedDispose = androidx.navigation.compose.u_2(0, visibleEntries, composeNavigator)
            composerImpl.g0(rememberedDispose)
        }
        composerImpl.t(false)
        z1.s_2.a(true, rememberedDispose as Function1<*, *>, composerImpl)
    }
    composerImpl.t(false)
    // A missing dialog navigator stores v_2 with last argument 2 and skips b6_2.a; the composable
    // content above has already been emitted.
    val dialogNavigator = navigatorProvider.b("dialog") as? androidx.navigation.compose.m_2
    if (dialogNavigator == null) {
        val scope = composerImpl.v()
        if (scope != null) {
            scope.d = androidx.navigation.compose.v_2(
                navController, graph, resolvedModifier, resolvedAlignment, resolvedEnter, resolvedExit,
                resolvedPopEnter, resolvedPopExit, changed, defaults, 2,
            )
        }
        return
    }
    b6_2.a(dialogNavigator, composerImpl, 0)
    val scope = composerImpl.v()
    if (scope != null) {
        scope.d = androidx.navigation.compose.v_2(
            navController, graph, resolvedModifier, resolvedAlignment, resolvedEnter, resolvedExit,
            resolvedPopEnter, resolvedPopExit, changed, defaults, 0,
        )
    }
}

/**
 * Runs builder on a fresh e8.c0_2, made from navController's provider, startDestination and route,
 * and hands the resulting e8.b0_2 to ComposableNavHost. The graph is remembered and rebuilt only
 * when g reports route, startDestination or builder changed, or when K() returns z1.m_2.g.
 */
fun ComposableNavDestination(
    navController: e8.e0_2,
    startDestination: String?,
    modifier: l2.p_2?,
    contentAlignment: l2.d_2?,
    route: String?,
    enterTransition: Function1<*, *>?,
    exitTransition: Function1<*, *>?,
    popEnterTransition: Function1<*, *>?,
    popExitTransition: Function1<*, *>?,
    builder: Function1<e8.c0_2, Unit>?,
    composer: z1.n_2,
    changed: Int,
    defaults: Int,
) {
    val composerImpl = composer as z1.r_2
    composerImpl.V(410432995)
    val resolvedModifier: l2.p_2? = if ((defaults and 4) != 0) l2.m_2.b else modifier
    val resolvedAlignment: l2.d_2? = if ((defaults and 8) != 0) l2.a_2.Y else contentAlignment
    // route defaults to null, independently of startDestination.
    val resolvedRoute: String? = if ((defaults and 0x10) != 0) null else route
    val resolvedEnter: Function1<*, *>? =
        if ((defaults and 0x20) != 0) androidx.navigation.compose.w_2.g else enterTransition
    val resolvedExit: Function1<*, *>? =
        if ((defaults and 0x40) != 0) androidx.navigation.compose.x_2.g else exitTransition
    var dirty: Int
    val resolvedPopEnter: Function1<*, *>?
    if ((defaults and 0x80) != 0) {
        // Pop transitions fall back to the resolved enter and exit. Their slots 7 and 8 (0x1c00000
        // and 0xe000000) are cleared in dirty for that case.
        dirty = changed and 0x1c00000.inv()
        resolvedPopEnter = resolvedEnter
    } else {
        resolvedPopEnter = popEnterTransition
        dirty = changed
    }
    val resolvedPopExit: Function1<*, *>?
    if ((defaults and 0x100) != 0) {
        dirty = dirty and 0xe000000.inv()
        resolvedPopExit = resolvedExit
    } else {
        resolvedPopExit = popExitTransition
    }
    composerImpl.U(1618982084)
    val graphChanged = composerImpl.g(resolvedRoute) or composerImpl.g(startDestination) or composerImpl.g(builder)
    var rememberedGraph = composerImpl.K()
    if (graphChanged || rememberedGraph == z1.m_2.g) {
        val navigatorProvider = navController.w
        val graphBuilder = e8.c0_2(navigatorProvider, startDestination, resolvedRoute)
        // A null builder throws at the !! whenever the graph is built. Calls that reuse the stored
        // graph do not invoke builder at all.
        builder!!.invoke(graphBuilder)
        rememberedGraph = graphBuilder.a()
        composerImpl.g0(rememberedGraph)
    }
    composerImpl.t(false)
    val graph = rememberedGraph as e8.b0_2
    val shifted = dirty shr 3
    // Slots after route move down by one through shr 3: enter from 5 to 4, exit from 6 to 5,
    // popEnter from 7 to 6, popExit from 8 to 7. modifier and alignment keep slots 2 and 3, and
    // 0x48 puts 4 into slots 0 and 1 for navController and graph.
    ComposableNavHost(
        navController, graph, resolvedModifier, resolvedAlignment, resolvedEnter, resolvedExit,
        resolvedPopEnter, resolvedPopExit, composerImpl,
        (dirty and 0x380) or 0x48 or (dirty and 0x1c00) or (0xe000 and shifted) or (0x70000 and shifted) or
            (0x380000 and shifted) or (shifted and 0x1c00000),
        0,
    )
    val scope = composerImpl.v()
    if (scope != null) {
        scope.d = androidx.navigation.compose.y_2(
            navController, startDestination, resolvedModifier, resolvedAlignment, resolvedRoute, resolvedEnter,
            resolvedExit, resolvedPopEnter, resolvedPopExit, builder, changed, defaults,
        )
    }
}

/**
 * Passes a row modifier, 16f to both layout.a_2.b and j1.l_2.g, and a ue.j_2 content lambda over
 * categories, onCategorySelected and selectedCategoryId to xj.a_2.f. Only defaults bit 8 is read;
 * changed and defaults are otherwise just stored in scope.d. A null modifier without that bit
 * throws at the !!.
 */
fun CategoryChips(
    categories: List<*>?,
    selectedCategoryId: String?,
    onCategorySelected: Function1<*, *>?,
    modifier: l2.p_2?,
    composer: z1.n_2,
    changed: Int,
    defaults: Int,
) {
    val composerImpl = composer as z1.r_2
    composerImpl.V(434515456)
    val resolvedModifier: l2.p_2? = if ((defaults and 8) != 0) l2.m_2.b else modifier
    val rowModifier = resolvedModifier!!.j(androidx.compose.foundation.layout.c_2.a)
    val spacing = 16f
    xj.a_2.f(
        rowModifier, null, androidx.compose.foundation.layout.a_2.b(spacing, 2), false, j1.l_2.g(spacing), null,
        null, false, ue.j_2(categories, onCategorySelected, selectedCategoryId, 1), composerImpl, 24960, 234,
    )
    val scope = composerImpl.v()
    if (scope != null) {
        scope.d = l1.y_2(categories, selectedCategoryId, onCategorySelected, resolvedModifier, changed, defaults)
    }
}

/**
 * Passes lu.h0_2.a a new m1.m0_2, a nestedscroll modifier made from the resolved modifier and the
 * a3.a_2 value of the shared local, and a layout.a_2.c inset built with 16f. The content is yd.y_2
 * over items, the click callback, and a remembered state that starts at null.
 */
fun PlatformSelectorRow(
    items: List<*>?,
    modifier: l2.p_2?,
    onItemClick: Function1<*, *>?,
    composer: z1.n_2,
    changed: Int,
    defaults: Int,
) {
    val composerImpl = composer as z1.r_2
    composerImpl.V(61157707)
    val resolvedModifier: l2.p_2? = if ((defaults and 2) != 0) l2.m_2.b else modifier
    val resolvedOnItemClick: Function1<*, *>? = if ((defaults and 4) != 0) gg.i_2.g else onItemClick
    composerImpl.U(-1228648770)
    val locals = hg.e_2.a
    // If hg.e_2.a has no a3.a_2 entry, a z1.o0_2 built with gg.h_2.r is stored. An entry stored
    // earlier by SearchRoute or SearchResultsPager is used as is.
    var local = locals[a3.a_2::class] as t1_2?
    val policy = p3_2.a
    if (local == null) {
        val created = z1.o0_2(policy, gg.h_2.r)
        locals[a3.a_2::class] = created
        local = created
    }
    val localValue = composerImpl.m(local)
    composerImpl.t(false)
    val scrollConnection = localValue as a3.a_2
    composerImpl.U(1149371341)
    var rememberedState = composerImpl.K()
    // Created once with null and no key, so the state keeps its value when items changes.
    if (rememberedState == z1.m_2.g) {
        rememberedState = cq.a_2.x(null, policy)
        composerImpl.g0(rememberedState)
    }
    val itemState = rememberedState as z1.f1_2
    composerImpl.t(false)
    lu.h0_2.a(
        m1.m0_2(),
        androidx.compose.ui.input.nestedscroll.a_2.a(
            resolvedModifier!!.j(androidx.compose.foundation.layout.c_2.c), scrollConnection, null,
        ),
        null, androidx.compose.foundation.layout.a_2.c(0.0f, 16f, 0.0f, 0.0f, 13), false, 0.0f, null, null,
        false, yd.y_2(items, resolvedOnItemClick, itemState), composerImpl, 3072, 500,
    )
    val scope = composerImpl.v()
    if (scope != null) {
        scope.d = yd.z_2(items, resolvedModifier, resolvedOnItemClick, changed, defaults, 1)
    }
}

/**
 * Handles three slots as SearchPlatformTabs does: searchResult, modifier and onItemClick. The body
 * passes lu.h0_2.a 8f on every side through j1.y0_2, 8f directly, and 8f through j1.l_2.g, with
 * g8.a_2 content over searchResult and the callback. The shared a3.a_2 local supplies the value
 * for the nestedscroll modifier.
 */
fun SearchResultsPager(
    searchResult: g8.e_2?,
    modifier: l2.p_2?,
    onItemClick: Function1<*, *>?,
    composer: z1.n_2,
    changed: Int,
    defaults: Int,
) {
    val composerImpl = composer as z1.r_2
    composerImpl.V(-2110677021)
    var dirty: Int
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (composerImpl.g(searchResult)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    val modifierDefault = defaults and 2
    var currentModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.g(modifier)) 32 else 16)
    }
    val callbackDefault = defaults and 4
    var currentOnItemClick = onItemClick
    if (callbackDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.i(onItemClick)) 256 else 128)
    }
    if ((dirty and 0x2db) == 146 && composerImpl.B()) {
        composerImpl.P()
    } else {
        if (modifierDefault != 0) {
            currentModifier = l2.m_2.b
        }
        // The default gg.k_2.g is applied only in the body path. After P(), scope.d receives the
        // passed onItemClick.
        if (callbackDefault != 0) {
            currentOnItemClick = gg.k_2.g
        }
        composerImpl.U(-1228648770)
        val locals = hg.e_2.a
        var local = locals[a3.a_2::class] as t1_2?
        if (local == null) {
            val created = z1.o0_2(p3_2.a, gg.h_2.y)
            locals[a3.a_2::class] = created
            local = created
        }
        val localValue = composerImpl.m(local)
        composerImpl.t(false)
        val scrollConnection = localValue as a3.a_2
        val gridState = m1.m0_2()
        val gridModifier = androidx.compose.ui.input.nestedscroll.a_2.a(
            currentModifier!!.j(androidx.compose.foundation.layout.c_2.c), scrollConnection, null,
        )
        val spacing = 8f
        lu.h0_2.a(
            gridState, gridModifier, null, j1.y0_2(spacing, spacing, spacing, spacing), false, spacing,
            j1.l_2.g(spacing), null, false, g8.a_2(searchResult, currentOnItemClick), composerImpl, 1772544, 404,
        )
    }
    val scope = composerImpl.v()
    if (scope != null) {
        scope.d = l1.t_2(searchResult, currentModifier, currentOnItemClick, changed, defaults, 16)
    }
}

/**
 * Chains flow operators and shares the result in scope. flow passes through f8.g0_2.a with an
 * f8.n_2 holding scope, then f8.a0_2 with an f8.o_2, then ou.l_2 and i5.w_2, then ou.z_2 with
 * f8.p_2 and ou.x_2 with f8.q_2. t4_2.b finally splits the result into the parts that build the
 * shared ou.r1_2.a object and the ou.z0_2 given to t6_2.n. The returned ou.l1_2 wraps that shared
 * object.
 */
fun stateInScope(flow: ou.h_2, scope: lu.g0_2): ou.l1_2 {
    val multicasted = f8.g0_2.a(flow, f8.n_2(null, scope, null, 0))
    val accumulator = f8.o_2(0, null)
    val accumulated = f8.a0_2(multicasted, accumulator, null)
    val accumulatedFlow = ou.l_2(accumulated)
    val mapped = i5.w_2(accumulatedFlow, 1)
    val onStart = f8.p_2(2, null)
    val started = ou.z_2(onStart, mapped)
    val onCompletion = f8.q_2(null, null, 0)
    val completed = ou.x_2(started, onCompletion)
    val sharingStarted = u1_2.b
    val sharingConfig = t4_2.b(completed)
    val shared = ou.r1_2.a(1, sharingConfig.a, sharingConfig.d as nu.a_2)
    val context = sharingConfig.b as CoroutineContext
    val upstream = sharingConfig.c as ou.h_2
    val initialValue = ou.r1_2.a
    // t6_2.n receives 4 unless sharingStarted equals u1_2.a, in which case it receives 1. Since
    // sharingStarted is fixed to u1_2.b above, the choice depends only on whether those two values
    // are equal.
    t6_2.n(
        scope, context, if (sharingStarted != u1_2.a) 4 else 1,
        ou.z0_2(sharingStarted, upstream, shared, initialValue, null),
    )
    return ou.l1_2(shared)
}

/**
 * Applies Sutherland–Hodgman clipping to the polygon against the six axisVectors planes, one plane
 * after another. The result can have fewer than three vertices, or none at all, when the polygon
 * lies partly or wholly outside the cube; it is returned as is.
 */
fun clipPolygon(polygon: n2_2): n2_2 {
    y9_2.e("A polygon must have at least 3 vertices.", polygon.size >= 3)
    var builder = mn.r0_2()
    builder.g(polygon)
    // Clip the polygon against each plane sequentially.
    for (plane in axisVectors) {
        // Each pass reads the previous pass's output. An empty input skips the inner loop, so the
        // output stays empty for all remaining planes.
        val input = builder.i()
        builder = mn.r0_2()
        for (i in 0 until input.size) {
            val currentPoint = input[i] as FloatArray
            // (size + i - 1) % size makes the last vertex the predecessor of vertex 0, which
            // closes the polygon. With 4 vertices, i = 0 gives index 3.
            val previousPoint = input[(input.size + i - 1) % input.size] as FloatArray
            if (isInsideHalfSpace(currentPoint, plane)) {
                if (!isInsideHalfSpace(previousPoint, plane)) {
                    // Passing plane as both point and normal works for axisVectors: each normal
                    // (a, b, c) has length 1 and d = 1, so a² + b² + c² = 1 = d puts (a, b, c) on
                    // the plane. Example: previous (2, 0, 0) and current (0, 0, 0) against (1, 0,
                    // 0, 1) give t = 0.5 and the crossing (1, 0, 0, 1).
                    val intersection = linePlaneIntersection(plane, plane, previousPoint, currentPoint)
                    // A current vertex lying exactly on the plane is its own crossing, so this
                    // check prevents adding it twice: the line after it adds current anyway.
                    if (!Arrays.equals(currentPoint, intersection)) {
                        builder.e(intersection)
                    }
                }
                builder.e(currentPoint)
            } else if (isInsideHalfSpace(previousPoint, plane)) {
                // On leaving the half-space only the crossing is kept. It is skipped when it
                // equals previousPoint, which was already emitted as an inside vertex. One
                // endpoint passes the test and the other fails it, so the divisor inside
                // linePlaneIntersection is never zero in these calls.
                val intersection = linePlaneIntersection(plane, plane, previousPoint, currentPoint)
                if (!Arrays.equals(previousPoint, intersection)) {
                    builder.e(intersection)
                }
            }
        }
    }
    return builder.i()
}

/**
 * Returns the intersection of the line through [lineA] and [lineB] with the plane through
 * [planePoint] with normal [planeNormal].
 */
fun linePlaneIntersection(
    planePoint: FloatArray,
    planeNormal: FloatArray,
    lineA: FloatArray,
    lineB: FloatArray,
): FloatArray {
    // The size check covers planeNormal only. planePoint and both line points need at least three
    // components, their fourth is unused, and the result always has w = 1. t measures from lineA
    // toward lineB: t = 0 returns lineA and t = 1 returns lineB. A line parallel to the plane
    // makes the divisor 0 and the result infinite or NaN.
    y9_2.e("Expecting 4 plane parameters", planeNormal.size == 4)
    val px = planePoint[0]
    val lx = lineA[0]
    val nx = planeNormal[0]
    val py = planePoint[1]
    val ly = lineA[1]
    val ny = planeNormal[1]
    val pz = planePoint[2]
    val lz = lineA[2]
    val nz = planeNormal[2]
    val dx = lineB[0] - lx
    val dy = lineB[1] - ly
    val dz = lineB[2] - lz
    // The dot products are written out: n·(P − A) divided by n·(B − A), with the z term added last
    // in each.
    val t = ((pz - lz) * nz + ((py - ly) * ny + (px - lx) * nx)) / (nz * dz + (ny * dy + nx * dx))
    return floatArrayOf(dx * t + lx, dy * t + ly, dz * t + lz, 1.0f)
}

/** Transforms an image size by applying the provided transformations. */
fun applyTransformations(inputWidth: Int, inputHeight: Int, transformations: List<*>): c6.a0_2 {
    // Starts from inputWidth × inputHeight and feeds the a and b of each resulting c6.a0_2 into
    // the next transformation's e. Order therefore matters, and the last result is returned. An
    // empty list returns the input size unchanged. Each element must be an h6.u0_2, or the cast
    // throws.
    y9_2.e("inputWidth must be positive", inputWidth > 0)
    y9_2.e("inputHeight must be positive", inputHeight > 0)
    var size = c6.a0_2(inputWidth, inputHeight)
    for (i in transformations.indices) {
        size = (transformations[i] as h6.u0_2).e(size.a, size.b)
    }
    return size
}

/**
 * A missing key and a value of another type both end in the IllegalStateException, because as?
 * turns a mistyped value into null.
 */
fun requireDestination(destinations: Map<*, *>, clazz: Class<*>): hg.i_2 {
    return destinations[clazz] as? hg.i_2
        ?: throw IllegalStateException("Unable to find '$clazz' destination.")
}

/**
 * Depth-first search for the first ei.o_2. It returns the drawable itself when it is one;
 * otherwise it searches the result of j() for an ei.c_2, or children e(0) through e(y.size − 1)
 * for an ei.e_2. Anything else, or null at any level, gives null. The ei.o_2 check runs first, so
 * an ei.o_2 that is also a container is returned itself.
 */
fun findAnimatedDrawable(drawable: Drawable?): ei.o_2? {
    if (drawable == null) {
        return null
    }
    if (drawable is ei.o_2) {
        return drawable
    }
    if (drawable is ei.c_2) {
        return findAnimatedDrawable(drawable.j())
    }
    if (drawable is ei.e_2) {
        val length = drawable.y.size
        for (i in 0 until length) {
            val found = findAnimatedDrawable(drawable.e(i))
            if (found != null) {
                return found
            }
        }
    }
    return null
}

/**
 * 0 is never a valid resource id, so it marks an unset attribute and yields null. Any other id
 * goes to Context.getDrawable, which throws Resources.NotFoundException when the id does not
 * resolve.
 */
fun getDrawableAttribute(context: Context, array: TypedArray, index: Int): Drawable? {
    val resourceId = array.getResourceId(index, 0)
    if (resourceId == 0) {
        return null
    }
    return context.getDrawable(resourceId)
}

/**
 * Prepares the stream as getImageType does, but a null stream gives -1. The parsers are then
 * queried through findFirstValue with a d8.k0_2 reader built from 4, the stream and arrayPool, so
 * -1 also means no parser produced a value.
 */
@Throws(IOException::class)
fun getOrientation(arrayPool: eb.h_2, stream: InputStream?, parsers: List<*>): Int {
    var input = stream ?: return -1
    if (!input.markSupported()) {
        input = kb.v_2(input, arrayPool)
    }
    // 5 MB mark limit
    input.mark(5242880)
    return findFirstValue(parsers, d8.k0_2(4, input, arrayPool))
}
