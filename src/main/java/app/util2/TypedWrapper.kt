/*
 * Wraps a single payload object and implements many unrelated callback, factory, loader and parser
 * interfaces by casting payload to whatever type each method needs. A method works only when
 * payload holds that type; otherwise the cast throws ClassCastException. The secondary
 * constructors choose the payload: from initialPayload by kind, or a ContentInfo with kind 8. kind
 * also picks the branch in createValue and toString. The companion object holds null-preserving
 * string converters for rects, point lists, UUIDs, URIs and encoded string lists.
 */
package app.util2

import android.content.ClipData
import android.content.Context
import android.graphics.PointF
import android.graphics.Rect
import android.net.Uri
import android.util.Pair
import android.view.ContentInfo
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.converters.DateFormatFactory
import app.meme.ui.Checks
import app.meme.ui.Logger
import app.meme.ui.MemeComposables
import attrs.Attributes
import binding.LazyValue
import binding.ValueFactory
import callbacks.KotlinCallback
import capture.CaptureSettings
import capture.SettingsHolder
import charsets.Encodings
import checks.Requirements
import clients.ServiceHolder
import codec.EventHandler
import codec.FrameSource
import codec.Options
import codec.Selector
import com.bumptech.glide.integration.webp.c_2
import com.google.android.gms.internal.ads.c5_2
import com.google.android.gms.internal.ads.e5_2
import com.google.android.gms.internal.ads.g01
import com.google.android.gms.internal.ads.jr_2
import com.google.android.gms.internal.ads.sr_2
import completion.CompleterResolver
import completion.ResultCompleter
import components.AppComponentImpl
import encoding.TextCodec
import events.EventSource
import events.EventsModule
import futures.ChainedFuture
import futures.ResultCallback
import geometry.PathPoint
import hashing.DigestHasher
import lists.FixedList
import loader.Loadable
import loading.LoadingInfo
import logging.LogLevels
import logging.LogSource
import media.ByteReader
import media.Platform
import media.ResultSink
import memo.Memoized
import menu.MenuCallback
import menu.MenuModel
import modules.DataComponent
import observe.ObserverHost
import observe.SourceObserver
import playback.Effect
import playback.FinalEffect
import playback.PlaybackListener
import playback.RendererFactory
import providers.ValueSource
import registry.Feature
import registry.Registry
import rendering.MediaRenderer
import rendering.RenderTarget
import rendering.RendererProvider
import reporting.EventReporter
import app.ads.result.ResultSource
import runtime.AdsRuntime
import service.ServiceClient
import signals.InitializedWebView
import signals.SignalGenerator
import subtitle.CueParser
import subtitle.ParseOptions
import subtitle.TimedCues
import supply.ObjectFactory
import support.Casts
import text.CueBuilder
import text.SubtitleCue
import values.ValueProvider
import webvtt.CueInfoBuilder
import webvtt.CueTextParser
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.Collections
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.text.Charsets

class TypedWrapper(val kind: Int, var payload: Any?) : MenuCallback, ResultCallback, SettingsHolder,
    CompleterResolver, ObjectFactory, RendererFactory, Loadable, CueParser, RendererProvider, c_2,
    ValueSource, LazyValue, ValueFactory, SourceObserver, c5_2, g01 {

    constructor(kind: Int) : this(kind, initialPayload(kind))

    constructor(info: ContentInfo) : this(8, info)

    override fun onUnsubscribe(source: EventSource) {
        (payload as ObserverHost).javaClass
    }

    override fun onResultReceived(result: Any?) {
        val ignored = result as Void?
    }

    /**
     * Records the error, reports it through the SignalGenerator payload with the error message
     * under sgf_reason, then logs it. error must be non-null, because its message is read with !!.
     */
    override fun D(error: Throwable?) {
        AdsRuntime.instance.errorTracker.record("SignalGeneratorImpl.initializeWebViewForSignalCollection", error)
        val generator = payload as SignalGenerator
        EventReporter.report(generator.reportTarget, generator.reportSource, "sgf", Pair("sgf_reason", error!!.message))
        jr_2.e("Failed to initialize webview for loading SDKCore. ", error)
    }

    override fun k(result: Any?) {
        val ignored = result as InitializedWebView?
        jr_2.b("Initialized webview successfully for SDKCore.")
    }

    /**
     * Only one completer can be set per ChainedFuture: a second call fails checkState because
     * completer is no longer null. The returned string is just a label built from the future.
     */
    override fun setFutureResult(completer: ResultCompleter): Any {
        Requirements.checkState("The result can only set once!", (payload as ChainedFuture).completer == null)
        (payload as ChainedFuture).completer = completer
        return "FutureChain[${payload as ChainedFuture}]"
    }

    /**
     * Each branch casts payload first, so a payload of the wrong type throws even where the cast
     * value is unused, as in kind 18, which always returns Attributes(2, 1, 2). Kind 21 wraps the
     * ServiceClient made by the payload's own createValue in a ServiceHolder. Any kind outside 18
     * to 22 treats payload as a ResultSource.
     */
    override fun createValue(): Any? {
        return when (kind) {
            18 -> {
                (payload as EventsModule).javaClass
                Attributes(2, 1, 2)
            }
            19 -> (payload as KotlinCallback).getGifSource().also { MemeComposables.requireNonNull(it) }
            20 -> (payload as AppComponentImpl).repository().also { MemeComposables.requireNonNull(it) }
            21 -> {
                val client = (payload as ValueProvider).createValue() as ServiceClient
                ServiceHolder(client)
            }
            22 -> (payload as DataComponent).storage().also { MemeComposables.requireNonNull(it) }
            else -> ((payload as ResultSource).provideResult()).also { MemeComposables.requireNonNull(it) }
        }
    }

    override fun onMenuItemSelected(item: MenuItem) {
        (payload as Toolbar).javaClass
    }

    override fun onRelease(source: EventSource) {
        (payload as ObserverHost).javaClass
    }

    override fun onDetach(source: EventSource) {
        (payload as ObserverHost).javaClass
    }

    /**
     * Returns true as soon as any child loader is ready; an empty array gives false.
     */
    override fun isReady(): Boolean {
        (payload as Array<Loadable>).let {
            for (loader in it) {
                if (loader.isReady()) return true
            }
        }
        return false
    }

    /**
     * Takes the minimum over the child loaders and skips Long.MIN_VALUE entries. Positions 500,
     * MIN_VALUE and 300 give 300. If every child reports MIN_VALUE, or the array is empty, the
     * result is Long.MIN_VALUE.
     */
    override fun getBufferedPositionUs(): Long {
        (payload as Array<Loadable>).let {
            var minPositionUs = Long.MAX_VALUE
            for (loader in it) {
                val positionUs = loader.getBufferedPositionUs()
                if (positionUs != Long.MIN_VALUE) {
                    minPositionUs = minOf(minPositionUs, positionUs)
                }
            }
            return if (minPositionUs == Long.MAX_VALUE) Long.MIN_VALUE else minPositionUs
        }
    }

    /**
     * Every child is seeked to the same position, in array order.
     */
    override fun seekToUs(positionUs: Long) {
        (payload as Array<Loadable>).let {
            for (loader in it) {
                loader.seekToUs(positionUs)
            }
        }
    }

    /**
     * level is a one-based index into LogLevels.mapping, whose value picks the channel: 1 error, 2
     * warning, 3 info, 4 debug, anything else verbose. Warning and info split further, with
     * flagged checked before detailed. args must be non-null. Its size picks the overload; the
     * three-argument form takes message first. With zero or more than three args, only the message
     * is logged.
     */
    fun logEvent(level: Int, message: String?, args: List<*>?, flagged: Boolean, detailed: Boolean) {
        val mapping = LogLevels.mapping
        if (level == 0) {
            throw NullPointerException()
        }
        val channel = when (mapping[level - 1]) {
            1 -> (payload as LogSource).logger().errorLog
            2 -> if (flagged) { (payload as LogSource).logger().warningFlaggedLog } else { if (!detailed) { (payload as LogSource).logger().warningPlainLog } else { (payload as LogSource).logger().warningDetailedLog } }
            3 -> if (flagged) { (payload as LogSource).logger().infoFlaggedLog } else { if (!detailed) { (payload as LogSource).logger().infoPlainLog } else { (payload as LogSource).logger().infoDetailedLog } }
            4 -> (payload as LogSource).logger().debugLog
            else -> (payload as LogSource).logger().verboseLog
        }
        when (args!!.size) {
            1 -> channel.logWithArg(args[0], message)
            2 -> channel.logWithTwoArgs(args[0], args[1], message)
            3 -> channel.logWithThreeArgs(message, args[0], args[1], args[2])
            else -> channel.logMessage(message)
        }
    }

    /**
     * Only kind 8, the ContentInfo wrapper, gets a custom string; other kinds use the default
     * identity string.
     */
    override fun toString(): String {
        when (kind) {
            8 -> return ("ContentInfoCompat{" + (payload as ContentInfo) + "}")
            else -> return super.toString()
        }
    }

    companion object {
        /**
         * Kind 7 gets an empty point list with capacity 32, kind 12 a fresh ByteReader, kind 17 a
         * memoized date-format factory and kind 26 null. Every other kind looks up Feature in the
         * Registry.
         */
        private fun initialPayload(kind: Int): Any? {
            if (kind == 7) {
                return ArrayList<PathPoint>(32)
            }
            if (kind == 12) {
                return ByteReader()
            }
            if (kind == 17) {
                return Memoized.of(DateFormatFactory.instance)
            }
            if (kind == 26) {
                return null
            }
            return Registry.instance.lookup(Feature::class.java)
        }

        @JvmStatic
        fun splitStringList(str: String?): List<String>? {
            // An empty string gives an empty list rather than one empty element. Otherwise each
            // piece separated by ';' is decoded with TextCodec.standard and read as UTF-8, so
            // "a;b" yields two decoded strings. null stays null.
            if (str?.isEmpty() == true) {
                return emptyList()
            }
            if (str != null) {
                return str!!.split(";").map { String(TextCodec.decode(TextCodec.standard, it), Charsets.UTF_8) }
            } else {
                return null
            }
        }

        @JvmStatic
        fun parseRect(str: String?): Rect? {
            if (str != null) {
                val list = str!!.split(",")
                return Rect(list!![0].toInt(),list[1].toInt(),list[2].toInt(),list[3].toInt())
            } else {
                return null
            }
        }

        @JvmStatic
        fun parsePointList(str: String?): List<PointF>? {
            // ';' separates points and ',' separates x from y, so "1,2;3.5,4" gives (1,2) and
            // (3.5,4). An empty string gives an empty list, and null gives null.
            if (str?.isEmpty() == true) {
                return emptyList()
            }
            if (str != null) {
                return str!!.split(";").map { val parts = it.split(",")
                    PointF(parts!![0].toFloat(),parts[1].toFloat())
                }
            } else {
                return null
            }
        }

        @JvmStatic
        fun parseUuid(str: String?): UUID? {
            // UUID.fromString throws IllegalArgumentException on malformed text; only null is
            // passed through.
            if (str != null) {
                return UUID.fromString(str!!)
            } else {
                return null
            }
        }

        @JvmStatic
        fun uuidToString(uuid: UUID?): String? {
            if (uuid != null) {
                return uuid!!.toString()
            } else {
                return null
            }
        }

        @JvmStatic
        fun parseUri(str: String?): Uri? {
            // Uri.parse does not validate, so any non-null string yields a Uri.
            if (str != null) {
                return Uri.parse(str!!)
            } else {
                return null
            }
        }

        @JvmStatic
        fun uriToString(uri: Uri?): String? {
            if (uri != null) {
                return uri!!.toString()
            } else {
                return null
            }
        }
    }

    // Always skips four bytes; the requested count is not used.
    @Throws(IOException::class)
    override fun skip(count: Long): Long {
        var remaining = 4L
        val total = remaining
        // When skip returns 0, one byte is read instead, so a stream that cannot skip still
        // advances. The loop stops early only at end of stream, and the result is the number of
        // bytes actually passed. A stream ending after three bytes returns 3.
        while (remaining > 0L) {
            val skipped = (payload as InputStream).skip(remaining)
            if (skipped > 0L) {
                remaining -= skipped
            }
            else if ((payload as InputStream).read() != -1) {
                remaining--
            }
            else break
        }
        return (total - remaining)
    }

    @Throws(IOException::class)
    override fun W(): Int {
        return (payload as InputStream).read()
    }

    /**
     * Runs rounds until a round makes no progress. In each round, a child is asked to continue if
     * its next load position equals the overall minimum, or if it lies at or before
     * loadingInfo.positionUs. With children at 100 and 400 and positionUs 200, only the first is
     * asked. Returns whether any round made progress, and returns early once every child reports
     * Long.MIN_VALUE.
     */
    override fun continueLoading(loadingInfo: LoadingInfo): Boolean {
        var continued = false
        var madeProgress: Boolean
        do {
            val nextLoadPositionUs = getNextLoadPositionUs()
            if (nextLoadPositionUs == Long.MIN_VALUE) {
                return continued
            }
            madeProgress = false
            (payload as Array<Loadable>).let {
                for (loader in it) {
                    val loaderPositionUs = loader.getNextLoadPositionUs()
                    var isBehind = if (loaderPositionUs == Long.MIN_VALUE || loaderPositionUs > loadingInfo.positionUs) { false } else { true }
                    if (loaderPositionUs == nextLoadPositionUs || isBehind) {
                        madeProgress = madeProgress or loader.continueLoading(loadingInfo)
                    }
                }
            }
            continued = continued or madeProgress
        } while (madeProgress)
        return continued
    }

    override fun onToolbarMenuUpdate(menu: MenuModel) {
        val presenter = (payload as Toolbar).g.O0
        // The popup counts as not showing when there is no presenter or no overflow popup.
        val popupShowing = if (presenter != null) {
            val popup = presenter.overflowPopup
            popup != null && popup.isShowing()
        } else {
            false
        }
        if (!popupShowing) {
            ((payload as Toolbar).c1.y as CopyOnWriteArrayList<*>).iterator().let {
                while (it.hasNext()) {
                    Casts.cast(it.next())
                    throw NullPointerException()
                }
            }
        }
        (payload as Toolbar).javaClass
    }

    /**
     * Parses size-prefixed boxes in the byte range from offset to offset+length. Each top-level
     * box starts with a four-byte size and a four-byte type. Cue boxes are read child by child,
     * and any other box is skipped by its size minus the eight header bytes. All cues found are
     * delivered once as a single TimedCues, even when the list is empty.
     */
    override fun read(data: ByteArray, offset: Int, length: Int, options: ParseOptions, output: ResultSink) {
        val reader = payload as ByteReader
        // Setting the limit to offset+length before the position makes bytesLeft count only the
        // requested range.
        reader.reset(data, offset + length)
        reader.setPosition(offset)
        val cues = ArrayList<SubtitleCue>()
        while (reader.bytesLeft() > 0) {
            Checks.checkArgument("Incomplete Mp4Webvtt Top Level box header found.", reader.bytesLeft() >= 8)
            var remaining = reader.readInt()
            // 'vttc' cue box
            if (reader.readInt() == 1987343459) {
                // The box size includes its own eight header bytes, which were just read.
                remaining -= 8
                var text: CharSequence? = null
                var builder: CueBuilder? = null
                while (remaining > 0) {
                    Checks.checkArgument("Incomplete vtt cue box header found.", remaining >= 8)
                    val boxSize = reader.readInt()
                    val boxType = reader.readInt()
                    remaining -= 8
                    // Child box sizes also include their header, so a 20-byte box has 12 content
                    // bytes. These are decoded as UTF-8 and then skipped.
                    val contentSize = boxSize - 8
                    val bytes = reader.data
                    val position = reader.position
                    val sdkInt = Platform.sdkInt
                    val boxContent = String(bytes, position, contentSize, Encodings.utf8)
                    reader.skipBytes(contentSize)
                    remaining -= contentSize
                    // 'sttg' settings box
                    if (boxType == 1937011815) {
                        val settings = CueInfoBuilder()
                        CueTextParser.parseSettings(boxContent, settings)
                        // A later settings box replaces the builder from an earlier one.
                        builder = settings.toCueBuilder()
                        continue
                    }
                    // 'payl' text box
                    if (boxType == 1885436268) {
                        // trim removes all characters up to and including space, not only
                        // whitespace.
                        text = CueTextParser.parseText(null, boxContent.trim { it <= ' ' }, Collections.emptyList())
                    }
                }
                // A cue box without a text box still produces a cue, with empty text.
                if (text == null) {
                    text = ""
                }
                val cue: SubtitleCue
                // Layout comes from the parsed settings when present; otherwise a default
                // CueInfoBuilder supplies it.
                if (builder != null) {
                    builder.text = text
                    cue = builder.build()
                } else {
                    val headerPattern = CueTextParser.headerPattern
                    val info = CueInfoBuilder()
                    info.text = text
                    cue = info.toCueBuilder().build()
                }
                cues.add(cue)
                continue
            }
            // Only the header has been consumed, so the rest of the unknown box is skipped.
            remaining -= 8
            reader.skipBytes(remaining)
        }
        output.deliver(TimedCues(cues, -9223372036854775807L, -9223372036854775807L))
    }

    /**
     * A missing SHA-256 provider surfaces as an unchecked RuntimeException.
     */
    override fun createDigest(): Any {
        try {
            return DigestHasher(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Scans every effect, so the last FinalEffect in the list is the one passed on; other effects
     * are not forwarded. payload must be the FrameSource.
     */
    override fun createSession(context: Context?, firstSelector: Selector?, secondSelector: Selector?, options: Options?, eventHandler: EventHandler?, listener: PlaybackListener?, effects: FixedList, timeUs: Long): RenderTarget {
        val settings = DefaultSettingsHolder.settings
        var finalEffect: FinalEffect? = null
        for (i in 0 until effects.size) {
            val effect = effects[i] as Effect
            if (effect is FinalEffect) {
                finalEffect = effect
            }
        }
        return MediaRenderer(context, payload as FrameSource, firstSelector, secondSelector, eventHandler, options, settings, listener, true, finalEffect, timeUs)
    }

    override fun getState(): CaptureSettings {
        return payload as CaptureSettings
    }

    /**
     * Uses the same minimum rule as getBufferedPositionUs: children at MIN_VALUE are ignored, and
     * MIN_VALUE is returned when none remain. continueLoading relies on this to detect that
     * loading has finished.
     */
    override fun getNextLoadPositionUs(): Long {
        (payload as Array<Loadable>).let {
            var minPositionUs = Long.MAX_VALUE
            for (loader in it) {
                val positionUs = loader.getNextLoadPositionUs()
                if (positionUs != Long.MIN_VALUE) {
                    minPositionUs = minOf(minPositionUs, positionUs)
                }
            }
            return if (minPositionUs == Long.MAX_VALUE) Long.MIN_VALUE else minPositionUs
        }
    }

    override fun getContentInfo(): ContentInfo {
        return payload as ContentInfo
    }

    override fun getClip2(): ClipData {
        return (payload as ContentInfo).clip
    }

    @Throws(IOException::class)
    override fun g(): Int {
        // Reads two bytes as a big-endian unsigned 16-bit value, so bytes 0x12 then 0x34 give
        // 0x1234.
        val high = (payload as InputStream).read() shl 8 and 0xff00
        val value = high or ((payload as InputStream).read() and 0xff)
        return value
    }

    override fun onFailure(error: Throwable?) {
        Logger.error("ProcessingCaptureSession", "open session failed ", error)
        Casts.cast(payload)
        throw NullPointerException()
    }

    /**
     * Valid only for kind 7, whose payload is the point list created in initialPayload.
     */
    fun addPoint(x: Float, y: Float) {
        (payload as ArrayList<PathPoint>).add(PathPoint(x, y))
    }

    override fun getSource0(): Int {
        return (payload as ContentInfo).source
    }

    override fun P(event: e5_2) {
        (payload as sr_2).c(event)
    }

    override fun getFlags2(): Int {
        // Throws if the ContentInfo reports null flags.
        return (payload as ContentInfo).flags!!
    }

}
