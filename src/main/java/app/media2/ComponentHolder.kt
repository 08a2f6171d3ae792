/*
 * Keeps one object that plays one of many unrelated roles, chosen by an integer kind, with three
 * untyped slots (primary, secondary, extra) whose meaning each constructor fixes. Every method
 * casts those slots to the types its role expects, so a method only works on an instance built by
 * the matching constructor. Some roles store data and build it back later (output spec, schedule
 * policy, settings, a name=value string), and some forward calls to a wrapped object (video graph,
 * image buffer, transcoders, view-model store). Others keep shared mutable state that several
 * calls change in turn: a chunked read buffer and its byte counter, a status flow with listeners,
 * and a flag for an extension lookup.
 */
package app.media2

import adapters.GifInsertAdapter
import adapters.GifStatement
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.SurfaceTexture
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.support.v4.media.session.y_2
import android.util.Log
import android.view.Surface
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import audio.AudioBufferConfig
import audio.AudioProcessor
import audio.SpeedChanger
import bitmaps.BitmapHolder
import bitmaps.ImageInput
import buffers.BufferUtils
import buffers.ByteBufferStream
import camera.Checks
import camera.RequestCancelledException
import camera.SurfaceResult
import com.bumptech.glide.load.ImageHeaderParser
import com.garviria.giphy.db.GifDatabase
import common.Component
import consumers.ResultConsumer
import core.EncoderSettings
import core.ErrorListener
import core.ExtensionLoader
import core.MediaSettings
import core.PayloadWriter
import crash.CrashContext
import database.SqlDatabase
import app.text.ResourceHandle
import destinations.CloudDestination
import dispatch.TaskDispatcher
import effects.EffectList
import encoders.MessageEncoder
import encoders.MissingEncoderException
import encodings.PayloadEncoding
import encoding.EventRecord
import encoding.ProtoWriter
import encoding.UnconditionalValue
import exif.ExifRotation
import extractor.ContainerExtractor
import extras.CreationExtrasDefaults
import failures.IncompleteWriteException
import fileerrors.FileMoveException
import files.StoredFile
import flow.MutableStateHolder
import flow.ReadOnlyStateHolder
import flow.StateFlows
import flow.StateHolder
import flowinternal.Symbols
import futures.ResultCallback
import gifs.GifImageDrawable
import inject.ObjectFactory
import lazy.LazyValue
import media.DebugTrace
import media.HeaderParsers
import media.ListenerExecutor
import modules.DefaultsModule
import options.DecodeOptions
import parsers.BufferOrientationReader
import pools.BitmapRecycler
import pools.ByteArrayPool
import provider.ObjectProvider
import queries.QueryAcquirer
import recording.AudioSpecification
import recording.OutputSpec
import recording.VideoSpecification
import reports.ReportTransform
import reports.SenderSupplier
import repos.SettingsRepository
import resolver.FutureCompleter
import resolver.FutureResolver
import resources.ResourceLookup
import runtime.ValueState
import schedule.SchedulePolicy
import app.runner.DelayedTask
import serialization.Serializers
import silence.SilenceSkipper
import state.CombinedStatus
import state.Failed
import state.Idle
import state.InProgress
import state.Status
import state.StatusSet
import storage.FileStore
import store.DataStoreHandle
import streams.ByteCountingStream
import tasks.DirectExecutors
import tasks.FileOps
import text.NamedValue
import transcode.Transcoder
import transformer.CodecWrapper
import transformer.ExportFailure
import transformer.InputHandle
import transformer.VideoExporter
import transformer.VideoGraphFactory
import transformer.VideoGraphHandle
import transport.TransportHub
import typereaders.BufferTypeReader
import app.image.TrackedState
import util.ErrorConsumer
import util.LogUtil
import video.ColorSpec
import video.DebugViews
import video.FrameFormat
import video.FrameProcessingException
import video.GraphListener
import video.SurfaceSpec
import viewmodels.AppViewModelFactory
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.reflect.Constructor
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * Each method casts the slots without checking kind, so a call on a holder built for another role
 * fails with a cast error or reads the wrong objects.
 */
@Suppress("UNCHECKED_CAST")
open class ComponentHolder : ResultCallback, FutureResolver, VideoGraphHandle, GraphListener, ImageInput, Transcoder,
    ObjectFactory, Component {

    // Selects which role this holder plays; the three slots below are interpreted per kind.
    @JvmField
    var kind: Int = 0
    /**
     * Main role object, for example the view-model factory for kind 8, the list head node for kind
     * 27, or the chunk ByteBuffer for kind 12.
     */
    @JvmField
    var primary: Any? = null
    /**
     * Second role object, for example the ViewModelStore for kind 8, the class name for kind 27,
     * or the whole processor array for kind 9.
     */
    @JvmField
    var secondary: Any? = null
    /**
     * Third role object, for example the default CreationExtras for kind 8, the current list tail
     * for kind 27, or the count of bytes still to hand out for kind 12.
     */
    @JvmField
    var extra: Any? = null

    /**
     * Leaves all three slots null, so until they are assigned only code that checks for null, such
     * as the two builders that report missing properties, can run on it.
     */
    constructor(kind: Int, flags: Int) {
        this.kind = kind
    }

    /**
     * Goes through the two-argument form, which supplies CreationExtras.Empty to the kind 8
     * constructor.
     */
    constructor(store: ViewModelStore, factory: AppViewModelFactory, flags: Int) : this(store, factory)

    /**
     * Uses the owner's own default factory when the owner provides one, and otherwise the
     * module-wide default; the creation extras are always taken from the owner.
     */
    constructor(owner: ViewModelStoreOwner) : this(
        owner.viewModelStore,
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory
        else DefaultsModule.defaultFactory(),
        CreationExtrasDefaults.defaultCreationExtras(owner)
    )

    constructor(owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory) : this(
        owner.viewModelStore,
        factory,
        CreationExtrasDefaults.defaultCreationExtras(owner)
    )

    /**
     * Produces a kind 18 holder with every slot null.
     */
    constructor(source: Any?) : this(18, 0)

    /**
     * The arguments come in the order extra, secondary, primary, then kind; the five-argument form
     * below takes secondary first, so swapping the two calls puts objects into the wrong slots.
     */
    constructor(extra: Any?, secondary: Any?, primary: Any?, kind: Int) {
        this.kind = kind
        this.extra = extra
        this.secondary = secondary
        this.primary = primary
    }

    constructor(secondary: Any?, primary: Any?, extra: Any?, kind: Int, flags: Int) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
        this.extra = extra
    }

    /**
     * Kind 27 keeps a singly linked list that starts with an empty sentinel node: primary stays on
     * the sentinel and extra moves to the newest node, so each add is a constant-time append and
     * toString starts reading at the sentinel's next node.
     */
    constructor(className: String) {
        kind = 27
        val head = NamedValue(null)
        primary = head
        extra = head
        secondary = className
    }

    /**
     * Kind 25 keeps two lazily built senders from one transport factory; the hub is initialized
     * before getInstance is asked for the factory.
     */
    constructor(context: Context, transform: ReportTransform) {
        kind = 25
        extra = transform
        val destination = CloudDestination.DEFAULT
        TransportHub.initialize(context)
        val factory = TransportHub.getInstance().newFactory(destination)
        // secondary gets a sender only when the default destination lists the "json" encoding and
        // stays null otherwise, while primary always gets one.
        if (CloudDestination.SUPPORTED_ENCODINGS.contains(PayloadEncoding("json"))) {
            secondary = LazyValue(SenderSupplier(factory, 0))
        }
        primary = LazyValue(SenderSupplier(factory, 1))
    }

    /**
     * Only stores the three arguments; no work is done when the holder is built.
     */
    constructor(context: Context, ioDispatcher: TaskDispatcher, getImageExifRotation: ExifRotation) {
        kind = 19
        secondary = context
        primary = ioDispatcher
        extra = getImageExifRotation
    }

    /**
     * Kind 12 hands out one stream of bytes in chunks through a reusable direct buffer; for
     * bufferSizeKb 4 the capacity is 4096 bytes.
     */
    constructor(c: AudioBufferConfig) {
        kind = 12
        secondary = c
        val buffer = ByteBuffer.allocateDirect(c.bufferSizeKb * 1024)
            .order(ByteOrder.nativeOrder())
        primary = buffer
        // Flipping the new buffer sets its limit to 0, so hasRemaining is false and the first
        // nextBuffer call refills it instead of returning stale zeros.
        buffer.flip()
        // Starts at zero and holds how many bytes remain to be handed out after the current chunk.
        extra = AtomicLong()
    }

    /**
     * Kind 0 keeps the GIF database in secondary, which queryGifs reads, and builds the two
     * statement helpers with this holder as their owner.
     */
    constructor(database: GifDatabase) {
        kind = 0
        secondary = database
        primary = GifInsertAdapter(this, database, 7)
        extra = GifStatement(this, database, 2)
    }

    /**
     * Kind 8 lays out the view-model lookup: store in secondary, factory in primary, and default
     * creation extras in extra, the layout that getViewModelForKey reads.
     */
    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, defaultCreationExtras: CreationExtras) {
        kind = 8
        secondary = store
        primary = factory
        extra = defaultCreationExtras
    }

    constructor(store: ViewModelStore, factory: AppViewModelFactory) : this(store, factory, CreationExtras.Empty)

    /**
     * Kind 7 starts with an empty copy-on-write list, an empty hash map and the given runnable.
     */
    constructor(c: Runnable) {
        kind = 7
        primary = CopyOnWriteArrayList<Any>()
        extra = HashMap<Any, Any>()
        secondary = c
    }

    constructor(spec: OutputSpec, flags: Int) : this(spec)

    constructor(crashContext: CrashContext, flags: Int) : this(crashContext)

    /**
     * Kind 29 finds the development platform in two probes: a named string resource first, then a
     * known asset file. secondary ends as a platform label and primary as its version text, or a
     * label with a null version, or both null when neither probe matches.
     */
    constructor(crashContext: CrashContext) {
        kind = 29
        extra = crashContext
        val resourceId = ResourceLookup.getIdentifier(
            crashContext.context as Context,
            "com.google.firebase.crashlytics.unity_version",
            "string"
        )
        // A zero identifier is taken to mean the resource is absent, which sends control to the
        // asset probe.
        if (resourceId != 0) {
            secondary = "Unity"
            primary = (crashContext.context as Context).resources.getString(resourceId)
            val string2 = "Unity Editor version is: " + primary as String
            // Level 2 is Log.VERBOSE, so the line is logged only when verbose logging is enabled
            // for that tag.
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v(
                    "FirebaseCrashlytics",
                    string2,
                    null
                )
            }
        } else {
            var z = false
            // The asset probe only checks that the file opens; the stream is closed right away,
            // and an IOException leaves the flag false.
            if ((crashContext.context as Context).assets != null) {
                try {
                    val inputStream = (crashContext.context as Context).assets.open("flutter_assets/NOTICES.Z")
                    inputStream?.close()
                    z = true
                } catch (e: IOException) {
                }

            }
            if (z) {
                secondary = "Flutter"
                primary = null
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v(
                        "FirebaseCrashlytics",
                        "Development platform is: Flutter",
                        null
                    )
                }
                // Returning here keeps the label from being cleared by the fall-through
                // assignments below.
                return
            }
            // Both probes failed, so neither a platform label nor a version is recorded.
            secondary = null
            primary = null
        }
    }

    /**
     * Makes a new silence skipper and speed changer for each chain built this way.
     */
    constructor(processors: Array<AudioProcessor>) : this(processors, SilenceSkipper(), SpeedChanger())

    /**
     * Kind 9 keeps the caller's processors first and adds the two built-in processors in the last
     * two positions; the built-ins are also kept in primary and extra so they can be reached
     * directly.
     */
    constructor(processors: Array<AudioProcessor>, silenceSkipper: SilenceSkipper, speedChanger: SpeedChanger) {
        kind = 9
        // For 3 caller processors this array has 5 entries: indices 0 to 2 are copied in, index 3
        // is the silence skipper and index 4 the speed changer.
        val a = arrayOfNulls<AudioProcessor>(processors.size + 2)
        secondary = a
        System.arraycopy(
            processors,
            0,
            a,
            0,
            processors.size
        )
        primary = silenceSkipper
        extra = speedChanger
        a[processors.size] = silenceSkipper
        a[processors.size + 1] = speedChanger
    }

    /**
     * Only kinds 14 and 15 get slots here; any other kind leaves all three null.
     */
    constructor(kind: Int) {
        this.kind = kind
        if (kind != 14) {
            if (kind != 15) {
                return
            }
            secondary = Collections.emptyList<Any?>()
            primary = Collections.emptyList<Any?>()
            return
        }
        secondary = CopyOnWriteArrayList<Any>()
        // Kind 14 pairs a mutable state with a read-only view of it and a list of listeners that
        // update calls; the state starts null, which update passes on as "no previous status".
        val state = StateFlows.create(null)
        primary = state
        extra = ReadOnlyStateHolder(state)
    }

    /**
     * Kind 5 takes the spec apart into the same slots that buildOutputSpec reads, so rebuilding
     * gives back an equal set of parts.
     */
    constructor(spec: OutputSpec) {
        kind = 5
        secondary = spec.videoSpec
        primary = spec.audioSpec
        extra = spec.outputFormat
    }

    /**
     * Kind 6 is one node of a chain. extra records the state's value at construction, and
     * hasChanged later compares against it by identity.
     */
    constructor(state: TrackedState, next: ComponentHolder?) {
        kind = 6
        secondary = state
        primary = next
        extra = state.value
    }

    /**
     * Kind 1 needs a session; the concurrent map goes into extra before the null check, and a null
     * session throws IllegalArgumentException.
     */
    constructor(context: Context, session: y_2?) {
        kind = 1
        extra = ConcurrentHashMap<Any, Any>()
        if (session == null) {
            throw IllegalArgumentException("session must not be null")
        }
        val token = session.a.b
        primary = token
        // The wrapper kept in secondary is picked by API level, with a different one from API 29
        // on.
        secondary =
            if (Build.VERSION.SDK_INT >= 29)
                android.support.v4.media.session.j_2(context, token)
            else
                android.support.v4.media.session.i_2(context, token)
    }

    /**
     * Kind 13 builds its video graph with this holder as the listener, so the graph's callbacks
     * (onError, onOutputSizeChanged, onEnded) come back here. The exporter in extra supplies the
     * encoder and the error listener in primary receives failures.
     */
    constructor(
        exporter: VideoExporter,
        context: Context,
        graphFactory: VideoGraphFactory,
        inputColor: ColorSpec,
        outputColor: ColorSpec,
        errorListener: ErrorListener,
        debugViews: DebugViews,
        listenerExecutor: ListenerExecutor,
        effects: EffectList
    ) {
        kind = 13
        extra = exporter
        primary = errorListener
        secondary = graphFactory.create(
            context,
            inputColor,
            outputColor,
            debugViews,
            this,
            listenerExecutor,
            effects,
            exporter.initialTimestampOffsetUs
        )
    }

    /**
     * Kind 10 loads an extension constructor lazily; the flag stays false until a lookup fails
     * with ClassNotFoundException.
     */
    constructor(c: ExtensionLoader) {
        kind = 10
        secondary = c
        primary = AtomicBoolean(false)
    }

    /**
     * Kind 11 starts from the default frame format and encoder settings; extra must hold an
     * EffectList before buildSettings is called.
     */
    constructor() {
        kind = 11
        primary = MediaSettings.DEFAULT_FRAME_FORMAT
        secondary = MediaSettings.DEFAULT_ENCODER_SETTINGS
    }

    /**
     * Returns a new extractor built by reflection with the given arguments, or null when no
     * constructor is available.
     */
    fun createExtractor(vararg args: Any?): ContainerExtractor? {
        // Locking on the flag object lets only one thread at a time ask the loader or change the
        // flag.
        val extractorConstructor = synchronized(primary as AtomicBoolean) {
            if ((primary as AtomicBoolean).get()) {
                extra as Constructor<*>?
            } else {
                // While the flag is false the loader is asked on every call; a
                // ClassNotFoundException sets the flag, so later calls skip the loader and use
                // extra directly.
                try {
                    (secondary as ExtensionLoader).loadConstructor()
                } catch (e3: ClassNotFoundException) {
                    (primary as AtomicBoolean).set(true)
                    extra as Constructor<*>?
                } catch (e4: Exception) {
                    throw RuntimeException("Error instantiating extension", e4)
                }
            }
        }

        // A null constructor means the extension is unavailable, and callers get null instead of
        // an exception.
        if (extractorConstructor == null) {
            return null
        }
        try {
            // Any failure inside the reflective call, including an exception thrown by the
            // extractor's constructor, is wrapped in IllegalStateException.
            return extractorConstructor.newInstance(*args) as ContainerExtractor
        } catch (e: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e)
        }
    }

    /**
     * Needs a kind 0 holder, because the query runs against the database in secondary.
     */
    fun queryGifs(str: String, additionalRequirements: String): GifQuery {
        // Placeholders are bound by 1-based index: the search term goes to 1 and the source to 2,
        // and rows come back in ascending ordinal order.
        val acquire2 = QueryAcquirer.acquire(2, "SELECT * FROM gifs WHERE search_term = ? AND source = ? ORDER BY ordinal ASC")
        acquire2.bindString(1, str)
        acquire2.bindString(2, additionalRequirements)

        return GifQuery(acquire2, secondary as SqlDatabase, "gifs")
    }

    /**
     * True while the current chunk still has unread bytes or the counter says more chunks remain;
     * it is false only once both are used up.
     */
    fun hasPendingData(): Boolean {
        return (primary as ByteBuffer).hasRemaining() || (extra as AtomicLong).get() > 0
    }

    /**
     * Walks the chain from this node and returns true as soon as one node's current value is not
     * the same object it recorded; for A unchanged and its next node B changed, the result is
     * true.
     */
    fun hasChanged(): Boolean {
        // The test is identity, not equals, so an equal but new value object still counts as a
        // change.
        if ((secondary as ValueState).value === extra) {
            val obj = primary as ComponentHolder?
            if (obj == null || !obj.hasChanged())
                return false
        }
        return true
    }

    /**
     * Kind 2 releases both the Surface and its SurfaceTexture; any other kind reports result code
     * 0 for the surface to the consumer, where onFailure reports code 1.
     */
    fun finishSurface() {
       when (kind) {
           2 -> {
               (secondary as Surface).release()
               (primary as SurfaceTexture).release()
           }
           else -> {
               (secondary as ResultConsumer).accept(SurfaceResult(0, primary as Surface))
           }
       }
    }

    /**
     * Writes the payload through a byte-counting wrapper, then checks that the file on disk has
     * exactly the counted length.
     */
    @Throws(IOException::class)
    fun writeFile(file: PayloadWriter) {
        val file2 = try {
            (primary as File).outputStream()
        } catch (e: FileNotFoundException) {
            throw e
        }
        // The stream is closed in the finally block even when the writer throws, so the file
        // handle is not left open.
        val l = try {
            val function1 = ByteCountingStream(file2)
            // The counter is reset before writing, so the count covers only this payload.
            function1.count = 0L
            file.writeTo(function1)
            // Flushing before the count is read pushes buffered bytes to the file before the
            // length check.
            function1.flush()
            function1.count
        } finally {
            file2.close()
        }
        // The length is read after close; if the writer counted 100 bytes but the file holds 90,
        // IncompleteWriteException reports both numbers.
        if ((primary as File).length() != l) {
            throw IncompleteWriteException(
                "File was not written completely. Expected: " + l + ", found: " + (primary as File).length()
            )
        }
    }

    /**
     * Adds the value in its text form, so 1.5f appears as 1.5.
     */
    fun addFloat(f: Float, sql: String?) {
        addString(f.toString(), sql)
    }

    /**
     * secondary maps record classes to their encoders; primary and extra are passed on to the
     * writer for the fields it writes.
     */
    fun encode(k7: EventRecord): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        try {
            val encoders = secondary as Map<*, *>
            val writer = ProtoWriter(byteArrayOutputStream, encoders, primary as Map<*, *>, extra as MessageEncoder)
            // A missing EventRecord encoder throws MissingEncoderException, which is not an
            // IOException, so it reaches the caller.
            val encoder = encoders[EventRecord::class.java] as MessageEncoder?
            if (encoder == null) {
                throw MissingEncoderException("No encoder for " + EventRecord::class.java)
            }
            // An IOException during encoding is caught below, and the bytes written up to that
            // point are returned.
            encoder.encode(k7, writer)
        } catch (e: IOException) {
        }

        return byteArrayOutputStream.toByteArray()
    }

    /**
     * Registers a cancellation listener built around this holder that runs on a direct executor,
     * then gives the completer to the delayed task in extra so that task can complete the future.
     */
    final override fun attachCompleter(completer: FutureCompleter): Any {
        completer.addCancellationListener(androidx.activity.i_2(4, this), DirectExecutors.direct())
        (extra as DelayedTask).completerRef.set(completer)
        // The returned text names the callable in primary and serves as the future's description.
        return "HandlerScheduledFuture-" + (primary as Callable<*>).toString()
    }

    fun addInt(f: Int, a: String?) {
        addString(f.toString(), a)
    }

    /**
     * Adds a node after the current tail and moves extra to it; with name "a" and value 1,
     * toString shows a=1.
     */
    fun addObject(i: Any?, a: String?) {
        val w0 = NamedValue(null)
        (extra as NamedValue).next = w0
        extra = w0
        w0.value = i
        w0.name = a
    }

    /**
     * Same as addObject but builds the node as an UnconditionalValue; addInt and addFloat come
     * through here after converting their value to text.
     */
    fun addString(c: String?, a: String?) {
        val holder: NamedValue = UnconditionalValue(null)
        (extra as NamedValue).next = holder
        extra = holder
        holder.value = c
        holder.name = a
    }

    /**
     * Kind 13 forwards this call and the other video graph calls below to the graph in secondary.
     */
    final override fun release() {
        (secondary as VideoGraphHandle).release()
    }

    /**
     * Asks both providers on every call, so each call returns a new repository built from their
     * current values.
     */
    final override fun get(): Any {
        return SettingsRepository(
            (primary as ObjectProvider).get() as DataStoreHandle,
            Serializers.DEFAULT,
            (extra as ObjectProvider).get() as TaskDispatcher,
            0
        )
    }

    /**
     * Both branches call finishSurface, which itself picks between releasing the surface (kind 2)
     * and reporting a result.
     */
    final override fun onSuccess(obj: Any?) {
        when (kind) {
            2 -> {
                finishSurface()
            }
            else -> {
                finishSurface()
            }
        }
    }

    /**
     * Frame errors are not thrown on; they are wrapped in an ExportFailure with code 5001 and
     * handed to the error consumer.
     */
    final override fun onError(c: FrameProcessingException) {
        (primary as ErrorConsumer).accept(ExportFailure(5001, "Video frame processing error", c))
    }

    /**
     * Asks the encoder for an output surface of the new size.
     */
    final override fun onOutputSizeChanged(i: Int, i1: Int) {
        var surfaceInfo: SurfaceSpec?
        try {
            surfaceInfo = (extra as VideoExporter).encoderWrapper.getSurfaceInfo(i, i1)
        } catch (e: ExportFailure) {
            (primary as ErrorConsumer).accept(e)
            // When the encoder refuses, the error goes to the consumer and the graph receives a
            // null surface.
            surfaceInfo = null
        }
        setOutputSurfaceInfo(surfaceInfo)
    }

    @Throws(FrameProcessingException::class)
    final override fun initialize() {
        (secondary as VideoGraphHandle).initialize()
    }

    final override fun setOutputSurfaceInfo(d: SurfaceSpec?) {
        (secondary as VideoGraphHandle).setOutputSurfaceInfo(d)
    }

    /**
     * Nothing happens per rendered frame.
     */
    final override fun onOutputFrameAvailableForRendering(j: Long) {}

    /**
     * Returns -1 when the buffer cannot be rewound, without asking the parsers.
     */
    @Throws(IOException::class)
    final override fun getImageOrientation(): Int {
        val parsers = primary as List<ImageHeaderParser>
        // Rewinding makes parsing start at position 0, whatever an earlier read consumed.
        val buffer = BufferUtils.rewind(secondary as ByteBuffer)
        val pool = extra as ByteArrayPool
        return if (buffer == null) {
            -1
        } else {
            HeaderParsers.getOrientation(parsers, BufferOrientationReader(1, buffer, pool))
        }
    }

    /**
     * Records the last frame's timestamp first, so it is set even when signalling the encoder
     * fails.
     */
    final override fun onEnded(j: Long) {
        val exporter = extra as VideoExporter
        exporter.lastFramePresentationTimeUs = j
        try {
            val encoderWrapper = exporter.encoderWrapper
            // With no encoder, only the timestamp is recorded.
            if (encoderWrapper.encoder != null) {
                val codec = encoderWrapper.encoder as CodecWrapper
                DebugTrace.logEvent("Encoder-ReceiveEOS", Long.MIN_VALUE)
                try {
                    codec.mediaCodec.signalEndOfInputStream()
                } catch (e: RuntimeException) {
                    LogUtil.e("DefaultCodec", "MediaCodec error", e)
                    // The codec error is logged, then turned into an ExportFailure and caught just
                    // below, so the end-of-stream failure goes to the error consumer and is not
                    // thrown to the graph.
                    throw codec.toExportFailure(e)
                }
            }
        } catch (e2: ExportFailure) {
            (primary as ErrorConsumer).accept(e2)
        }
    }

    final override fun hasProducedFrameWithTimestampZero(): Boolean {
        return (secondary as VideoGraphHandle).hasProducedFrameWithTimestampZero()
    }

    /**
     * Sends bitmap drawables to the primary transcoder as a pooled BitmapHolder tied to the
     * recycler in secondary, and GIF drawables to the transcoder in extra with the original
     * handle.
     */
    final override fun transcode(d0Var: ResourceHandle, lVar: DecodeOptions): ResourceHandle? {
        val drawable = d0Var.get() as Drawable
        return when {
            drawable is BitmapDrawable -> {
                (primary as Transcoder).transcode(
                    BitmapHolder.obtain(
                        drawable.bitmap,
                        secondary as BitmapRecycler
                    ), lVar
                )
            }
            // Any other drawable type gives null, meaning this holder cannot transcode it.
            drawable is GifImageDrawable ->
                (extra as Transcoder).transcode(d0Var, lVar)
            else -> null
        }
    }

    @Throws(FrameProcessingException::class)
    final override fun createInput(): InputHandle {
        return (secondary as VideoGraphHandle).createInput()
    }

    /**
     * Decodes from the start of the buffer each time; BitmapFactory returns null when the bytes
     * cannot be decoded or when the options ask only for bounds.
     */
    final override fun decodeBitmap(options: BitmapFactory.Options): Bitmap? {
        val buffer = BufferUtils.rewind(secondary as ByteBuffer)
        return BitmapFactory.decodeStream(
            ByteBufferStream(buffer),
            null,
            options
        )
    }

    /**
     * Kind 2 treats any failure as a broken state and throws at once.
     */
    final override fun onFailure(th: Throwable) {
        when (kind) {
            2 -> throw IllegalStateException(
                "Future should never fail. Did it get completed by GC?",
                th
            )
            else -> {
                // Other kinds accept only a RequestCancelledException; any other cause fails the
                // state check before the surface result with code 1 is sent.
                val cancelled = th is RequestCancelledException
                Checks.checkState(
                    "Camera surface session should only fail with request cancellation. Instead failed due to:\n" + th,
                    cancelled
                )
                (secondary as ResultConsumer).accept(
                    SurfaceResult(
                        1,
                        primary as Surface
                    )
                )
            }
        }
    }

    /**
     * Needs all three slots set; for kind 11 extra must be set by the caller first.
     */
    fun buildSettings(): MediaSettings {
        return MediaSettings(
            secondary as EncoderSettings,
            primary as FrameFormat,
            extra as EffectList
        )
    }

    /**
     * Nothing happens here.
     */
    final override fun stopGrowingBuffers() {}

    /**
     * Returns UNKNOWN when the buffer cannot be rewound, without asking the parsers.
     */
    @Throws(IOException::class)
    final override fun getImageType(): ImageHeaderParser.ImageType {
        val parsers = primary as List<ImageHeaderParser>
        val buffer = BufferUtils.rewind(secondary as ByteBuffer)
        return if (buffer == null) {
            ImageHeaderParser.ImageType.UNKNOWN
        } else {
            HeaderParsers.getType(
                parsers,
                BufferTypeReader(18, buffer)
            )
        }
    }

    /**
     * Lists every missing slot, not just the first; with secondary and extra null the message
     * reads "Missing required properties: delta flags".
     */
    fun buildSchedulePolicy(): SchedulePolicy {
        var str = ""
        if (secondary == null) str = " delta"
        if (primary == null) str = "$str maxAllowedDelay"
        if (extra == null) str = "$str flags"
        if (str.isNotEmpty()) throw IllegalStateException("Missing required properties:$str")
        return SchedulePolicy(
            secondary as Long,
            primary as Long,
            extra as Set<*>
        )
    }

    /**
     * With only primary null the message reads "Missing required properties: audioSpec", and
     * nothing is built.
     */
    fun buildOutputSpec(): OutputSpec {
        var other = ""
        if (secondary == null) other = " videoSpec"
        if (primary == null) other = "$other audioSpec"
        if (extra == null) other = "$other outputFormat"
        if (other.isNotEmpty()) throw IllegalStateException("Missing required properties:$other")
        return OutputSpec(
            secondary as VideoSpecification,
            primary as AudioSpecification,
            extra as Int
        )
    }

    /**
     * Kind 27 prints name{…}; after addInt(1, "a") and addObject(null, null) on class name Foo the
     * result is Foo{a=1, null}.
     */
    final override fun toString(): String {
        return when (kind) {
            27 -> {
                val sb = StringBuilder(32)
                sb.append(secondary as String)
                sb.append('{')
                // Starts after the sentinel head, which carries no value.
                var item = (primary as NamedValue).next as NamedValue?
                var str = ""
                while (item != null) {
                    val obj = item.value
                    sb.append(str)
                    val str2 = item.name as String?
                    if (str2 != null) {
                        sb.append(str2)
                        sb.append('=')
                    }
                    // Arrays are printed through deepToString of a one-element wrapper with the
                    // outer brackets cut off; an int array 1, 2 gives [[1, 2]], which is cut to
                    // [1, 2].
                    if (obj != null && obj.javaClass.isArray) {
                        val deepToString = Arrays.deepToString(arrayOf<Any?>(obj))
                        sb.append(deepToString, 1, deepToString.length - 1)
                    } else {
                        sb.append(obj)
                    }
                    item = item.next as NamedValue?
                    str = ", "
                }
                sb.append('}')
                sb.toString()
            }
            else -> super.toString()
        }
    }

    /**
     * Moves the file from primary to the store's location for the name in secondary and returns it
     * wrapped as a stored file.
     */
    fun commitFile(): StoredFile {
        // The time is taken before the move, so the stamped modification time is the start of the
        // commit, not its end.
        val currentTimeMillis = System.currentTimeMillis()
        val localFile = (extra as FileStore).fileFor(secondary as String)
        try {
            FileOps.moveFile(primary as File, localFile)
        } catch (a: FileMoveException) {
            throw a
        }
        // The time is stamped only when the target exists after the move.
        if (localFile.exists()) {
            localFile.setLastModified(currentTimeMillis)
        }
        return StoredFile(localFile)
    }

    /**
     * Applies the function in a compare-and-set loop, so under contention it can run more than
     * once against newer values.
     */
    fun update(function1: (CombinedStatus?) -> CombinedStatus?) {
        val holder = primary as MutableStateHolder
        var updated: CombinedStatus? = null
        do {
            val state = holder as StateHolder
            var current = state.value
            val previous = current as CombinedStatus?
            updated = function1.invoke(previous)
            // An equal result, by equals, stops here without writing or notifying listeners.
            if (previous == updated) {
                return
            }
            // the state stores a marker object in place of null
            var next: Any? = Symbols.NULL
            // A null current value is swapped for the stored marker so the compare-and-set matches
            // what the state actually holds.
            if (current == null) {
                current = next
            }
            if (updated != null) {
                next = updated
            }
        } while (!state.compareAndSet(current, next))
        // Listeners run once per successful write, in list order, and only for a non-null status;
        // the copy-on-write list lets listeners be added while it is being walked.
        if (updated != null) {
            for (listener in secondary as CopyOnWriteArrayList<*>) {
                (listener as Function1<CombinedStatus, *>).invoke(updated)
            }
        }
    }

    /**
     * The key is the default-key prefix plus the canonical name, so com.x.Foo is stored under
     * "androidx.lifecycle.ViewModelProvider.DefaultKey:com.x.Foo"; local and anonymous classes
     * have no canonical name and are refused.
     */
    fun <T : ViewModel> getViewModel(kClass: Class<T>): T {
        val canonicalName = kClass.canonicalName ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        return getViewModelForKey(kClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName")
    }

    /**
     * Returns the stored view model when it is an instance of the class, and otherwise creates one
     * and stores it under the key.
     */
    fun <T : ViewModel> getViewModelForKey(kClass: Class<T>, str: String): T {
        val r5 = (secondary as ViewModelStore)[str]
        if (kClass.isInstance(r5)) {
            val ff = primary as ViewModelProvider.Factory
            // A requery factory is told about each reuse of an existing instance.
            if (ff is ViewModelProvider.OnRequeryFactory) {
                ff.onRequery(r5!!)
            }
            return r5 as T
        }
        // Extras are copied from the defaults, so adding the key does not change the shared
        // defaults.
        val extras = MutableCreationExtras(extra as CreationExtras)
        extras[ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY] = str
        // Factories without the two-argument create throw AbstractMethodError, and the
        // one-argument create is used for them.
        val viewModel = try {
            (primary as ViewModelProvider.Factory).create(kClass, extras)
        } catch (r6: AbstractMethodError) {
            (primary as ViewModelProvider.Factory).create(kClass)
        }
        // replacing an existing entry clears the old view model
        (secondary as ViewModelStore).put(str, viewModel)
        return viewModel
    }

    /**
     * Returns the same buffer while it has unread bytes; once it is used up, it refills it for the
     * next chunk, no larger than capacity or the remaining count.
     */
    fun nextBuffer(): ByteBuffer {
        val remainingBytes = (extra as AtomicLong).get()
        if (!(primary as ByteBuffer).hasRemaining()) {
            (primary as ByteBuffer).clear()
            // With capacity 4096 and 10000 bytes left, the calls give chunks of 4096, 4096 and
            // 1808, and the counter drops to 5904, 1808 and 0; the toInt is within range because
            // the value is below capacity.
            if (remainingBytes < (primary as ByteBuffer).capacity()) {
                (primary as ByteBuffer).limit(remainingBytes.toInt())
            }
            (extra as AtomicLong).addAndGet(
                -(primary as ByteBuffer).remaining().toLong()
            )
        }
        return (primary as ByteBuffer)
    }

    companion object {

        /**
         * Resolves each of refresh, prepend and append from the previous combined value, using
         * INCOMPLETE when there is none, together with the source's refresh, the source's own
         * state and the mediator's state.
         */
        @JvmStatic
        fun combineStates(
            holder: ComponentHolder,
            previous: CombinedStatus?,
            source: StatusSet,
            mediator: StatusSet?
        ): CombinedStatus {
            val incomplete: Status = Idle.INCOMPLETE
            val previousRefresh: Status = previous?.refresh ?: incomplete
            // For refresh, the source's refresh serves both as the refresh signal and as the state
            // itself.
            val refresh = resolveState(previousRefresh, source.refresh, source.refresh, mediator?.refresh)
            val previousPrepend: Status = previous?.prepend ?: incomplete
            val prepend = resolveState(previousPrepend, source.refresh, source.prepend, mediator?.prepend)
            val previousAppend: Status = previous?.append ?: incomplete
            val append = resolveState(previousAppend, source.refresh, source.append, mediator?.append)
            return CombinedStatus(refresh, prepend, append, source, mediator)
        }

        /**
         * Without a mediator the source state is returned as is.
         */
        @JvmStatic
        fun resolveState(previous: Status, sourceRefresh: Status, sourceState: Status, mediatorState: Status?): Status {
            if (mediatorState == null) {
                return sourceState
            }
            // The mediator state wins unless the previous state is InProgress, the mediator is not
            // Failed, and not both the source refresh and the mediator are Idle; for previous
            // InProgress, source refresh InProgress and mediator Idle, the previous InProgress is
            // kept.
            return if (previous !is InProgress || sourceRefresh is Idle && mediatorState is Idle || mediatorState is Failed)
                mediatorState
            else
                previous
        }
    }
}
