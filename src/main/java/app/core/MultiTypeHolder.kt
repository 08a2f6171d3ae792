/*
 * Holds one payload object with an integer kind and implements many small provider interfaces on
 * top of it. Most methods cast payload to the type they need, so a call only works on a holder
 * built with a matching payload. The secondary constructors choose the kind and build or wrap the
 * payload. buildOutput, consume, clear, onFailure and createStateFlow branch on kind. The cue
 * methods share an ArrayList of TimedCues kept sorted by start time, resolveItems keeps pointer
 * state in a LongSparseArray between calls, and the write methods forward field writes to an o_2
 * output.
 */
package app.core

import android.content.Context
import android.hardware.camera2.CaptureRequest
import android.opengl.EGL14
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.opengl.GLES20
import android.os.Build
import android.os.Handler
import android.os.Parcel
import android.os.SystemClock
import android.view.MenuItem
import android.view.Surface
import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.AndroidComposeView
import androidx.datastore.preferences.protobuf.b_2
import androidx.datastore.preferences.protobuf.d0_2
import androidx.datastore.preferences.protobuf.i1_2
import androidx.datastore.preferences.protobuf.i_2
import androidx.datastore.preferences.protobuf.o_2
import app.adload.AdFormat
import app.adload.AdRequestHolder
import app.ads.BannerListener
import app.ads.ConfigHolder
import app.appset.AppSetCallback
import app.appset.AppSetClient
import app.appset.AppSetParcels
import app.appset.AppSetServiceProxy
import app.audio.VideoSpec
import app.audioconfig.AudioSettingsBuilder
import app.audiosource.AudioSources
import app.buffers.BufferProvider
import app.camera.SessionCallbacks
import app.camera.SessionStateHolder
import app.camera.SynchronizedSession
import app.camera2.CaptureConfig
import app.client.ClientModule
import app.clientfactory.ClientFactory
import app.collect.ImmutableList
import app.collect.RegularImmutableList
import app.collection.LongSparseArray
import app.collection.SparseArrayConstants
import app.common.Assertions
import app.common.Logger
import app.common.ProvidesChecks
import app.concurrent.Completer
import app.concurrent.ViewProvider
import app.config.MutableConfig
import app.config.MutableOptions
import app.config.OptionsBundle
import app.containers.ContainerHelpers
import app.cues.ReaderProvider
import app.emoji.TextViewHolder
import app.events.EventProvider
import app.facedata.CaptureNode
import app.face2.VelsaliaSource
import app.flow.PagingHints
import app.flow.StateFlowImpl
import app.flow.StateFlows
import app.frames.FrameProvider
import app.futures.ListFuture
import app.futures.SourceProvider
import app.gif.paging.GifSourceApi
import app.gl.TextureInfo
import app.gl.TrackProvider
import app.gmsclient.ApiClient
import app.gmsclient.BaseClient
import shape.modifiers.ShapeContents
import app.image.HeaderParser
import app.image.ImageProvider
import app.loader.SinkProvider
import app.media.GlException
import app.media.GlSurfaces
import app.media.GlUtil
import app.media.MediaLog
import app.media.MediaUtil
import app.menu.ListProvider
import app.navigation2.BooleanToggle
import app.navigation2.LoadingState
import app.paging.LoadType
import app.paging.SourceState
import app.pointer.InternalPointerEvent
import app.pointer.PointerInputChange
import app.pointer.PointerInputData
import app.pointer.PointerInputEvent
import app.pointer.PointerInputEventData
import app.pointer.PositionCalculator
import app.predicate.ListenerKey
import app.predicate.ObserverTarget
import app.predicate.SizeProvider
import app.provide.MediaProvider
import app.provide.OutputProvider
import app.quirk.CaptureQuirk
import app.remote.BuilderProvider
import app.session.MediaItemsWithStart
import app.session.PlayerHelper
import app.session.ResumptionCallback
import app.shared.CollectionUtil
import app.shared.ParcelWriter
import app.support.Checks
import app.support.ConfigProvider
import app.tasks.TaskCompletion
import app.text.TimedCues
import app.track.TrackEntry
import app.tracks.TrackSource
import app.util.EmojiInputHelper
import app.util.HostEvent
import app.view.BannerLoadTask
import app.view.ViewOverlay30
import app.view.ViewOverlayLegacy
import com.bumptech.glide.load.ImageHeaderParser
import com.google.android.gms.internal.ads.bn_2
import com.google.android.gms.internal.ads.cr_2
import com.google.android.gms.internal.ads.od_2
import com.google.android.gms.internal.ads.se_2
import com.google.android.gms.internal.ads.td_2
import java.io.IOException
import java.io.InputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.concurrent.locks.ReentrantLock

/**
 * Shared implementation of many small interfaces; [kind] selects which behaviour
 * applies to [payload].
 */
class MultiTypeHolder(
    var kind: Int,
    var payload: Any?
) :
    ListProvider, ConfigProvider, SourceProvider,
    ViewProvider, BufferProvider, TrackProvider,
    ReaderProvider, EventProvider, ImageProvider,
    SinkProvider, MediaProvider, OutputProvider,
    FrameProvider, SizeProvider, BuilderProvider
{
    companion object {
        // Marker for an unset cue time.
        private const val TIME_UNSET = -9223372036854775807L

        /**
         * Calls td_2.a(context) first. It hands a BannerLoadTask to cr_2.b.execute only when both
         * se_2.j.j() and the flag td_2.h9 read from ConfigHolder are true, and returns early in
         * that case so the bn_2 path never also runs.
         */
        @JvmStatic
        fun loadBanner(context: Context, holder: AdRequestHolder, callback: BannerListener) {
            val type = AdFormat.BANNER
            td_2.a(context)
            if (se_2.j.j() as Boolean) {
                val flag: od_2 = td_2.h9
                if (ConfigHolder.instance.flags.read(flag) as Boolean) {
                    cr_2.b.execute(BannerLoadTask(context, type, holder, null, callback, 2, 0))
                    return
                }
            }
            bn_2(context, type, holder.unitId, null, 0).N(callback)
        }
    }
    // Reads a short at absolute index start in the buffer's byte order, which is big-endian when
    // built from the byte-array constructor, and returns -1 when fewer than two bytes are
    // available. The check uses remaining(), which equals the limit while position is zero, as it
    // is after that constructor; with 10 remaining, start 8 reads bytes 8 and 9 and start 9
    // returns -1.
    fun readShort(start: Int): Short {
        val buf = payload as ByteBuffer
        return if (buf.remaining() - start >= 2) buf.getShort(start) else -1
    }

    // Kind 3 holds the CaptureQuirk found in the shape's contents; a null or differently typed
    // result makes the cast throw.
    constructor(shape: ShapeContents) : this(
        3,
        shape.findContent(CaptureQuirk::class.java) as CaptureQuirk)

    // The primary constructor first stores null, then createPayload replaces it, so a code-only
    // holder gets a payload matching its kind.
    constructor(code: Int) : this(code, null) {
        payload = createPayload(code)
    }

    // Kinds 12 and 19 both get a new ArrayList, 27 stays null, and any code not listed, including
    // unknown ones, gets a new MutableOptions. Kind 14 wires a CaptureNode back to this holder and
    // gives it two separate SourceState objects and a lock of its own.
    private fun createPayload(code: Int): Any? = when (code) {
        4 -> LinkedHashSet<Any>()
        7 -> LongSparseArray<Any>()
        11 -> EGL14.EGL_NO_CONTEXT
        12 -> ArrayList<Any>()
        14 -> CaptureNode().apply {
            frameHandler = this@MultiTypeHolder
            typeParameterResolver = SourceState()
            components = SourceState()
            lock = ReentrantLock()
        }
        19 -> ArrayList<Any>()
        27 -> null
        else -> MutableOptions.create()
    }

    // Reads the hints of one of the two SourceState objects that createPayload put into the
    // kind-14 CaptureNode. Ordinal 1 uses typeParameterResolver, ordinal 2 uses components, and
    // any other ordinal throws.
    fun hintsFor(loadType: LoadType): PagingHints = when (loadType.ordinal) {
        1 -> ((payload as CaptureNode).typeParameterResolver as SourceState).hints
        2 -> ((payload as CaptureNode).components as SourceState).hints
        else -> throw IllegalArgumentException("invalid load type for hints")
    }

    // Kind 8 wraps the view in ViewOverlay30 on API 30 and later, also setting its view field, and
    // in ViewOverlayLegacy below that.
    constructor(view: View) : this(
        8,
        if (Build.VERSION.SDK_INT >= 30) ViewOverlay30(view)
            .also { it.view = view }
        else ViewOverlayLegacy(view))

    // Kind 11 starts with EGL_NO_CONTEXT, which createContext later passes as its first argument.
    constructor() : this(11, EGL14.EGL_NO_CONTEXT)

    // Kind 9 stores the output and points its c field back to this holder, so writeGroup hands
    // this same holder to the nested writer. A null output throws NullPointerException before c is
    // set.
    constructor(output: o_2?) : this(9, output) {
        val charset: Charset = d0_2.a
        if (output == null) {
            throw NullPointerException("output")
        }
        output.c = this
    }

    // Kind 10 starts with a null payload and replaces it with a TextViewHolder once the view
    // passes the null check.
    constructor(textView: TextView) : this(10, null) {
        Checks.checkNotNull(textView, "textView cannot be null")
        payload = TextViewHolder(textView)
    }

    // Kind 4 stores a copy of the set, so later changes to the caller's set do not reach the
    // holder; the copy keeps the source's iteration order.
    constructor(set: LinkedHashSet<*>) : this(4, LinkedHashSet(set))

    // Both lists are ignored; only the session is reported as closed through the callback held in
    // state.
    fun dispatchUpdate(session: SynchronizedSession, list: ArrayList<*>, list1: ArrayList<*>, state: SessionStateHolder) {
        SessionCallbacks.notifyClosed(state.callback, session)
    }

    // Kind 18 wraps the array without copying, sets big-endian order and caps reads at limit,
    // which must lie within 0..bytes.size or limit() throws.
    constructor(bytes: ByteArray, limit: Int) : this(
        18,
        (ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN) as Buffer).limit(limit) as ByteBuffer
    )

    // Builds per-pointer changes by pairing each current pointer with what payload remembered for
    // the same id on the previous call. A pointer seen for the first time reports its own uptime
    // and position as previous, with previous-down false. Requires the kind-7 LongSparseArray
    // payload.
    @Suppress("UNCHECKED_CAST")
    fun resolveItems(event: PointerInputEvent, calculator: PositionCalculator): InternalPointerEvent {
        val oldItems = event.pointers
        val result = LongSparseArray<Any>(oldItems.size)
        val size = oldItems.size
        for (index in 0 until size) {
            val oldItem = oldItems[index] as PointerInputEventData
            val previous = (payload as LongSparseArray<Any>).get(oldItem.id) as PointerInputData?
            val previousUptime: Long
            val previousPosition: Long
            val previousDown: Boolean

            if (previous == null) {
                previousUptime = oldItem.uptime
                previousPosition = oldItem.position
                previousDown = false
            } else {
                // The stored screen position is passed through the calculator, which must be an
                // AndroidComposeView, to give the previous position.
                previousPosition = (calculator as AndroidComposeView).z(previous.positionOnScreen)
                previousUptime = previous.uptime
                previousDown = previous.down
            }

            val id = oldItem.id
            result.put(
                id,
                PointerInputChange(
                    id, oldItem.uptime, oldItem.position, oldItem.down, oldItem.pressure,
                    previousUptime, previousPosition, previousDown,
                    oldItem.type, oldItem.historical, oldItem.scrollDelta, oldItem.originalEventPosition
                )
            )

            val down = oldItem.down
            val key = oldItem.id
            // Only pressed pointers are remembered, so the map holds at most the pointers
            // currently down, and a later press with a released id starts fresh.
            if (down) {
                (payload as LongSparseArray<Any>).put(key, PointerInputData(oldItem.uptime, oldItem.positionOnScreen, down))
            } else {
                // Removal marks the slot with the DELETED sentinel and sets garbage instead of
                // shifting the arrays. A key that is not found (negative slot) or is already
                // deleted leaves the map unchanged.
                val previousData = payload as LongSparseArray<Any>
                val slot = ContainerHelpers.binarySearch(previousData.keys, previousData.size, key)
                if (slot >= 0) {
                    val values = previousData.values
                    val value = values[slot]
                    val deleted = SparseArrayConstants.DELETED
                    if (value !== deleted) {
                        values[slot] = deleted
                        previousData.garbage = true
                    }
                }
            }
        }
        return InternalPointerEvent(result, event)
    }

    override fun detach(c: HostEvent) {
        (payload as ObserverTarget).javaClass
    }

    // Translates the camera2 key into CaptureConfig's option key and stores the value in the
    // MutableOptions payload, where getBuilder and buildRequest read it.
    fun setRequestParam(key: CaptureRequest.Key<*>, o1: Any?) {
        (payload as MutableOptions).insertOption(CaptureConfig.optionFor(key), o1)
    }

    // All write methods pass the field number to the kind-9 output and throw ClassCastException if
    // payload is anything else.
    @Throws(IOException::class)
    fun writeBool(i1: Int, z1: Boolean) = (payload as o_2).I(i1, z1)

    @Throws(IOException::class)
    fun writeMessage(i1: Int, i: i_2) = (payload as o_2).K(i1, i)

    // The completer can be attached only once; a second call fails the state check before the
    // field is overwritten. The returned string embeds this holder in ListFuture[...].
    override fun setResult(i: Completer): Any {
        Checks.checkState("The result can only set once!", (payload as ListFuture).completer == null)
        (payload as ListFuture).completer = i
        return "ListFuture[$this]"
    }

    // Sends the double's 64-bit IEEE 754 bit pattern through the same O call used by writeInt64,
    // so 1.0 goes out as 0x3FF0000000000000.
    @Throws(IOException::class)
    fun writeDouble(d: Double, i1: Int) {
        val output = payload as o_2
        output.O(i1, d.toRawBits())
    }

    override fun attach(c: HostEvent) {
        (payload as ObserverTarget).javaClass
    }

    @Throws(IOException::class)
    fun writeInt32(i1: Int, i2: Int) = (payload as o_2).Q(i1, i2)

    @Throws(IOException::class)
    fun writeFixed32(i1: Int, i2: Int) = (payload as o_2).M(i1, i2)

    @Throws(IOException::class)
    fun writeInt64(i1: Int, j: Long) = (payload as o_2).O(i1, j)

    // Sends the float's 32-bit pattern through M, the call writeFixed32 also uses, so 1.0f becomes
    // 0x3F800000.
    @Throws(IOException::class)
    fun writeFloat(i1: Int, f: Float) {
        val output = payload as o_2
        output.M(i1, f.toRawBits())
    }

    // Writes a W marker with value 3 for the field, lets q write the message to output.c, then
    // writes a W marker with value 4 using the same field number. When the holder was built with
    // the o_2 constructor, output.c is this holder, so nested fields come back through these
    // methods.
    @Throws(IOException::class)
    fun writeGroup(i1: Int, q: i1_2, obj: Any?) {
        val output = payload as o_2
        val message = obj as b_2
        output.W(i1, 3)
        q.e(message, output.c)
        output.W(i1, 4)
    }

    @Throws(IOException::class)
    fun writeUInt32(i1: Int, i2: Int) = (payload as o_2).Q(i1, i2)

    @Throws(IOException::class)
    fun writeUInt64(i1: Int, j: Long) = (payload as o_2).Z(i1, j)

    @Throws(IOException::class)
    fun writeGroupField(i1: Int, q: i1_2, obj: Any?) = (payload as o_2).S(i1, obj as b_2, q)

    @Throws(IOException::class)
    fun writeSFixed32(i1: Int, i2: Int) = (payload as o_2).M(i1, i2)

    @Throws(IOException::class)
    fun writeSFixed64(i1: Int, j: Long) = (payload as o_2).O(i1, j)

    // Zigzag encoding for signed values
    @Throws(IOException::class)
    fun writeSInt32(i1: Int, i2: Int) = (payload as o_2).X(i1, i2 shr 31 xor (i2 shl 1))

    // As in writeSInt32, the arithmetic shift fills every bit with the sign, so small magnitudes
    // stay small: 0→0, -1→1, 1→2, -2→3. This 64-bit form goes to Z rather than X.
    @Throws(IOException::class)
    fun writeSInt64(i1: Int, j: Long) = (payload as o_2).Z(i1, j shr 63 xor (j shl 1))

    @Throws(IOException::class)
    fun writeEnum(i1: Int, i2: Int) = (payload as o_2).X(i1, i2)

    @Throws(IOException::class)
    fun writeInt64Field(i1: Int, j: Long) = (payload as o_2).Z(i1, j)

    override fun getValueType(): Class<*> = ByteBuffer::class.java

    // Kind 6 resolves audio settings from a VideoSpec, kinds 20 and 21 build a state flow, 22 and
    // 23 return a checked value, and every other kind treats payload as a ClientModule and creates
    // a client.
    override fun buildOutput(): Any? = when (kind) {
        6 -> {
            val audioSource = Checks.resolveAudioSource(payload as VideoSpec)
            val audioFormat = Checks.resolveAudioFormat(payload as VideoSpec)
            val channels: Int
            // A channel count of -1 falls back to 1, and the log records which branch was taken.
            if ((payload as VideoSpec).channelCount == -1) {
                channels = 1
                Logger.debug("DefAudioResolver", "Using fallback AUDIO channel count: $channels")
            } else {
                channels = (payload as VideoSpec).channelCount
                Logger.debug("DefAudioResolver", "Using supplied AUDIO channel count: $channels")
            }
            val range = (payload as VideoSpec).sampleRate
            val rate: Int
            // SAMPLE_RATE_AUTO falls back to 44100 Hz; otherwise selectSampleRate picks a rate
            // from the range, also receiving its upper bound.
            if (VideoSpec.SAMPLE_RATE_AUTO == range) {
                rate = 44100
                Logger.debug("DefAudioResolver", "Using fallback AUDIO sample rate: $rate" + "Hz")
            } else {
                rate = Checks.selectSampleRate(range, channels, audioFormat, range.upper as Int)
                Logger.debug("DefAudioResolver", "Using AUDIO sample rate resolved from AudioSpec: $rate" + "Hz")
            }
            val sources = AudioSources.all
            // Each field is reset to -1 and then overwritten, so all four values reaching build
            // come from the resolution above.
            AudioSettingsBuilder().apply {
                source = -1
                sampleRate = -1
                channelCount = -1
                format = -1
                source = audioSource
                format = audioFormat
                channelCount = channels
                sampleRate = rate
            }.build()
        }

        21 -> createStateFlow()

        22 -> {
            val record = (payload as VelsaliaSource).getRecord()
            ProvidesChecks.checkProvided(record)
            record
        }

        23 -> {
            val mapper = (payload as GifSourceApi).getMapper()
            ProvidesChecks.checkProvided(mapper)
            mapper
        }

        20 -> createStateFlow()

        else -> {
            (payload as ClientModule).javaClass
            // The ClientModule cast only checks the payload type; the client comes from
            // ClientFactory and is checked as provided before it is returned.
            ClientFactory.create().also { ProvidesChecks.checkProvidedValue(it) }
        }
    }

    // For kind 2 the argument is only cast to Void?, so a non-null value throws. Every other kind
    // applies the items to the resumption callback's player and then calls handlePlay on it.
    override fun consume(o1: Any?) {
        if (kind == 2) o1 as Void?
        else {
            PlayerHelper.applyItems((payload as ResumptionCallback).player, o1 as MediaItemsWithStart)
            MediaUtil.handlePlay((payload as ResumptionCallback).player)
        }
    }

    // Kind 7 clears the pointer map; any other kind needs an ArrayList payload, such as the cue
    // list.
    override fun clear() {
        if (kind == 7) (payload as LongSparseArray<*>).clear()
        else (payload as ArrayList<*>).clear()
    }

    // Returns the first time after l at which the active cues change, or Long.MIN_VALUE when none
    // follows. With cues [0,100) and [200,300): l=50 gives 100 (A ends), l=150 gives 200 (B
    // starts), l=250 gives 300, and l=350 gives MIN_VALUE. When the earlier cue overlaps the next
    // start, that start is used.
    @Suppress("UNCHECKED_CAST")
    override fun getPreviousSync(l: Long): Long {
        val cues = payload as ArrayList<TimedCues>
        if (cues.isEmpty()) return Long.MIN_VALUE
        if (l < cues[0].startTimeUs) return cues[0].startTimeUs
        for (i in 1 until cues.size) {
            val cue = cues[i]
            if (l < cue.startTimeUs) {
                val previousEndUs = cues[i - 1].endTimeUs
                val cueTimeUs = cue.startTimeUs
                return if (previousEndUs == TIME_UNSET || previousEndUs <= l || previousEndUs >= cueTimeUs) cueTimeUs else previousEndUs
            }
        }
        val lastEndUs = (CollectionUtil.last(cues) as TimedCues).endTimeUs
        return if (lastEndUs != TIME_UNSET && l < lastEndUs) lastEndUs else Long.MIN_VALUE
    }

    // Inserts the cue in start-time order, scanning back from the end so an in-order append costs
    // one comparison; equal starts go after existing ones. It returns true only when the new cue
    // covers l and no cue already in the list starts after it but at or before l. With starts 0
    // and 200, l=300 and a new cue 100..400, the scan passes 200, which is ≤300, so the call
    // returns false and inserts at index 1.
    @Suppress("UNCHECKED_CAST")
    override fun addSegment(a: TimedCues, l: Long): Boolean {
        val cues = payload as ArrayList<TimedCues>
        val newCueTimeUs = a.startTimeUs
        Assertions.checkArgument(newCueTimeUs != TIME_UNSET)
        var isContainedByWindow =
            newCueTimeUs <= l && a.endTimeUs.let { it == TIME_UNSET || l < it }
        var index = cues.size - 1
        while (index >= 0 && newCueTimeUs < cues[index].startTimeUs) {
            if (cues[index].startTimeUs <= l) isContainedByWindow = false
            index--
        }
        cues.add(index + 1, a)
        return isContainedByWindow
    }

    // Cancels every pending hover callback, then posts a look-ahead runnable 200 ms from now,
    // tokened by m and carrying the next showing menu's info, or null when m is last. If m is not
    // showing, nothing is posted. cancelItem removes these posts because it uses the same token.
    override fun scheduleDelivery(m: MenuModel, n: MenuEntry) {
        val handler: Handler = (payload as DeferredValue).hoverHandler
        handler.removeCallbacksAndMessages(null)
        var currentListIndex = (payload as DeferredValue).showingMenus.indexOfFirst { (it as MenuInfo).menu === m }
        if (currentListIndex == -1) return
        currentListIndex++
        val nextInfo = if (currentListIndex < (payload as DeferredValue).showingMenus.size) (payload as DeferredValue).showingMenus[currentListIndex] as MenuInfo else null
        val lookAheadRunnable = CreateMemeContinuation(this, nextInfo, n, m, 0)
        val delayToLookAhead = SystemClock.uptimeMillis() + 200L
        (payload as DeferredValue).hoverHandler.postAtTime(lookAheadRunnable, m, delayToLookAhead)
    }

    // findIndex counts the cues starting at or before l, so index-1 is the latest-started one. Its
    // cues are returned while its end is unset or later than l. With [0,100) and [200,300), l=250
    // returns B's cues and l=150 returns empty. Only that one cue is consulted.
    override fun getCuesAt(l: Long): ImmutableList<*> {
        val index = findIndex(l)

        if (index == 0) return RegularImmutableList.EMPTY

        val cue = (payload as ArrayList<*>)[index - 1] as TimedCues
        val previousCueTimeUs = cue.endTimeUs
        return if (previousCueTimeUs == TIME_UNSET || l < previousCueTimeUs) cue.cues
        else RegularImmutableList.EMPTY
    }

    // Returns a placeholder surface from GlUtil for the display and context rather than one tied
    // to a window.
    @Throws(GlException::class)
    override fun createWindowSurface(display: EGLDisplay, context: EGLContext): EGLSurface = GlUtil.createPlaceholderSurface(display, context)

    // Returns the same MutableOptions that setRequestParam writes, so edits through it reach
    // buildRequest.
    override fun getBuilder(): MutableConfig = payload as MutableOptions

    override fun cancelItem(m: MenuModel, item: MenuItem) {
        (payload as DeferredValue).hoverHandler.removeCallbacksAndMessages(m)
    }

    // Builds a CaptureConfig with first argument 4 from an OptionsBundle made of the current
    // options.
    fun buildRequest(): CaptureConfig = CaptureConfig(
        4, OptionsBundle.from(payload as MutableOptions)
    )

    // Generates one framebuffer, binds it and attaches texture texId at level 0. GL errors are
    // checked after each call, so a failure throws GlException at the step that caused it. The
    // framebuffer stays bound on return.
    @Throws(GlException::class)
    override fun createTexture(texId: Int, width: Int, height: Int): TextureInfo =
        IntArray(1).also {
            GLES20.glGenFramebuffers(1, it, 0)
            GlUtil.checkGlError()
            GLES20.glBindFramebuffer(36160, it[0])
            GlUtil.checkGlError()
            GLES20.glFramebufferTexture2D(36160, 36064, 3553, texId, 0)
            GlUtil.checkGlError()
        }.let { h -> TextureInfo(texId, h[0], width, height) }

    override fun noop() {}

    // Both branches only check the payload type (EmojiInputHelper for kind 20, ListenerKey
    // otherwise) and return a new BooleanToggle over a mutable state starting at false.
    fun createStateFlow(): LoadingState = when (kind) {
        20 -> {
            (payload as EmojiInputHelper).javaClass
            val state: StateFlowImpl = StateFlows.mutable(false)
            BooleanToggle(state)
        }

        else -> {
            (payload as ListenerKey).javaClass
            val state: StateFlowImpl = StateFlows.mutable(false)
            BooleanToggle(state)
        }
    }

    // Transfers 3 and 10 use CONFIG_ATTRIBUTES_RGBA_8888 with no surface attributes. Transfers 6
    // and 7 use CONFIG_ATTRIBUTES_RGBA_1010102; 6 adds the BT2020 PQ surface attributes only when
    // not encoding, and 7 is allowed only toward an encoder. Any other value throws
    // IllegalArgumentException.
    @Throws(GlException::class)
    override fun createOutputSurface(display: EGLDisplay, surface: Surface, colorTransfer: Int, toEncoder: Boolean): EGLSurface {
        var surfaceAttributes = GlUtil.WINDOW_SURFACE_ATTRIBUTES_NONE
        val configAttributes: IntArray
        if (colorTransfer != 3 && colorTransfer != 10) {
            configAttributes = GlUtil.CONFIG_ATTRIBUTES_RGBA_1010102
            if (colorTransfer == 6) {
                if (!toEncoder) surfaceAttributes = GlUtil.WINDOW_SURFACE_ATTRIBUTES_BT2020_PQ
            } else {
                if (colorTransfer != 7) {
                    throw IllegalArgumentException(
                        StringFormatter.format(
                            "Unsupported color transfer: ",
                            colorTransfer))
                }
                Assertions.checkState("Outputting HLG to the screen is not supported.", toEncoder)
            }
        } else {
            configAttributes = GlUtil.CONFIG_ATTRIBUTES_RGBA_8888
        }
        return GlSurfaces.createEglSurface(display, surface, configAttributes, surfaceAttributes)
    }

    override fun getTrack(i: Int): TrackEntry = (payload as TrackSource).table.entryAt(i)

    // Resets the stream in finally, even when parsing throws, so it returns to its last mark. This
    // needs a stream that supports mark and was marked before the call.
    @Throws(IOException::class)
    override fun getImageType(f: HeaderParser): ImageHeaderParser.ImageType {
        try {
            return f.getType(payload as InputStream)
        } finally { (payload as InputStream).reset() }
    }

    override fun onStop(c: HostEvent) {
        (payload as ObserverTarget).javaClass
    }

    override fun discardBefore(l: Long) {
        // With cues starting at 0, 100 and 200 and l=150, findIndex gives 2 and only the first cue
        // is removed.
        val findIndex = findIndex(l)
        // Removes every cue that starts at or before l except the last one, which may still be
        // active at l.
        if (findIndex > 1) (payload as ArrayList<*>).subList(0, findIndex - 1).clear()
    }

    // Returns the latest time at or before l at which the active cues changed, or TIME_UNSET
    // before the first cue. With [0,100) and [200,300): l=50 gives 0, l=150 gives 100, l=200 gives
    // 200, l=250 gives 200, and l=350 gives 300.
    @Suppress("UNCHECKED_CAST")
    override fun getNextSync(l: Long): Long {
        val cues = payload as ArrayList<TimedCues>
        if (cues.isEmpty() || l < cues[0].startTimeUs) return TIME_UNSET
        for (i in 1 until cues.size) {
            val cueTimeUs = cues[i].startTimeUs
            if (l == cueTimeUs) return cueTimeUs
            if (l < cueTimeUs) {
                val previousCue = cues[i - 1]
                val previousCueTimeUs = previousCue.endTimeUs

                return if (previousCueTimeUs == TIME_UNSET || previousCueTimeUs > l) previousCue.startTimeUs else previousCueTimeUs
            }
        }
        val lastCue = CollectionUtil.last(cues) as TimedCues
        val lastEndUs = lastCue.endTimeUs
        return if (lastEndUs == TIME_UNSET || l < lastEndUs) lastCue.startTimeUs
        else lastEndUs
    }

    // Kind 2 finishes closing this session, then each session listed before it in the repository,
    // stopping when it reaches this one. It then removes this session from closingSessions under
    // the repository lock. Other kinds log a warning for UnsupportedOperationException and an
    // error for anything else, and call handlePlay either way.
    @Suppress("UNCHECKED_CAST")
    override fun onFailure(e: Throwable) {
        when (kind) {
            2 -> {
                (payload as SynchronizedSession).finishClose()
                val session = payload as SynchronizedSession
                val repository = session.repository
                for (other in repository.sessions() as ArrayList<SynchronizedSession>) {
                    if (other === session) break
                    other.finishClose()
                }
                synchronized(repository.lock) {
                    (repository.closingSessions as MutableSet<Any?>).remove(session)
                }
            }

            else -> {
                if (e is UnsupportedOperationException) {
                    MediaLog.warn(
                        "MSImplBase",  "UnsupportedOperationException: Make sure to implement MediaSession.Callback.onPlaybackResumption() if you add a media button receiver to your manifest or if you implement the recent media item contract with your MediaLibraryService.",
                        e)
                } else {
                    MediaLog.error("MSImplBase", "Failure calling MediaSession.Callback.onPlaybackResumption(): " + e.message, e)
                }
                MediaUtil.handlePlay((payload as ResumptionCallback).player)
            }
        }
    }

    // Fills the request parcel with the interface token, an int 1, an empty nested object from
    // ParcelWriter and an AppSetCallback binder wrapping the completion. It then makes a
    // non-oneway transaction with code 1, and readException rethrows any remote exception. Both
    // parcels are recycled in finally.
    override fun requestAppSetId(i: ApiClient, o1: Any?) {
        val client: BaseClient = i as AppSetClient
        val completion = o1 as TaskCompletion
        val service = client.getService() as AppSetServiceProxy
        val callback = AppSetCallback(completion)
        val parcelObtain = Parcel.obtain()
        parcelObtain.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService")
        val parcelMarker = AppSetParcels.marker
        parcelObtain.writeInt(1)
        ParcelWriter.finishObject(parcelObtain, ParcelWriter.beginObject(parcelObtain, 20293))
        parcelObtain.writeStrongBinder(callback)
        val parcelObtain1 = Parcel.obtain()
        try {
            service.remote.transact(1, parcelObtain,
                parcelObtain1, 0)
            parcelObtain1.readException()
        } finally {
            parcelObtain.recycle()
            parcelObtain1.recycle()
        }
    }

    override fun wrapBytes(bs: ByteArray): Any = ByteBuffer.wrap(bs)

    // Passes the stored EGLContext, EGL_NO_CONTEXT for the no-argument and code-11 constructors,
    // as the first argument to GlUtil.createEglContext.
    @Throws(GlException::class)
    override fun createContext(display: EGLDisplay, i1: Int, iss: IntArray): EGLContext =
        GlUtil.createEglContext((payload as EGLContext), display, i1, iss)

    // Counts the leading cues whose start is at or before l by a linear scan, which relies on the
    // order addSegment keeps. With starts 0, 100 and 200: l=100 gives 2, l=-1 gives 0, and l=500
    // gives 3.
    fun findIndex(l: Long): Int {
        val cues = payload as ArrayList<*>
        for (i in 0 until cues.size) {
            if (l < (cues[i] as TimedCues).startTimeUs) return i
        }
        return cues.size
    }
}
