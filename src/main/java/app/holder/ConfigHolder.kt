/*
 * Packs many unrelated roles into one class: an integer kind, fixed by the constructor, decides
 * what the three untyped slots first, second and third hold, and each method casts those slots to
 * the types its role expects. Roles include styled-attribute reading, a doubly linked node list,
 * image header reading from a file descriptor, stream extractor selection, GL overlay drawing,
 * capture future callbacks, dependency providers, paging load-state publishing, constraint widget
 * measuring and pushing values to connected clients. A holder must only be driven through the
 * methods of its own role, since a slot cast to the wrong type fails at run time. A few methods
 * (release, clearPending, onFailure, clone, get, getExecutor, toString) also branch on kind
 * themselves.
 */
package app.holder

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.opengl.GLES20
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.os.RemoteException
import android.util.AttributeSet
import android.util.SparseArray
import android.util.TypedValue

import androidx.constraintlayout.widget.e_2
import androidx.lifecycle.b0_2
import androidx.lifecycle.r_2
import androidx.lifecycle.z_2

import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.data.n_2
import com.google.android.gms.internal.ads.de_2
import com.google.android.gms.internal.ads.h90
import com.google.android.gms.internal.ads.jr_2
import com.google.android.gms.internal.measurement.c_2

import java.io.EOFException
import java.io.IOException
import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

import adapters.CallbackAdapter
import adsclient.VideoControllerBinder
import adsclient.VideoLifecycleCallbacksAdapter
import binding.Binding
import cache.Node
import callbacks.Completer
import camera.CameraUnavailableException
import camera.InitializationException
import camera.Preconditions
import camera.RequestCancelledException
import camera.SurfaceResult
import capture.CaptureCallback
import capture.CaptureControl
import clients.ConnectedClient
import collect.RegularImmutableList
import common.Assertions
import common.ContextUtils
import common.Logger
import compositor.OverlayMatrixProvider
import concurrent.FutureCompat
import connectors.ConnectorUpdate
import content.ColorResources
import converter.MoshiConverterFactory
import coroutines.CoroutineDispatcher
import datasource.DataReader
import app.coroutines.DataStoreHolder
import app.util.tagged.TaggedHolder
import effects.HeaderParserUtils
import effects.InputFrame
import events.EventSource
import executors.MainThreadExecutor
import extractor.DefaultExtractorInput
import extractor.Extractor
import extractor.ExtractorInput
import extractor.ExtractorOutput
import extractor.ExtractorsFactory
import flow.MutableStateFlow
import flow.StateFlow
import fonts.FontResources
import futures.FutureCallback
import gl.GlException
import gl.GlProgram
import gl.GlUtil
import gl.MediaLog
import gl.Size
import http.HttpAddress
import http.HttpClient
import imaging.ImageReader
import inference.InferenceApi
import inject.Factory
import json.Moshi
import listeners.ChangeHandler
import measure.Measure
import app.media3.ResultWrapper
import media.TextureInfo
import app.paging.LoadStates
import paging.LoadType
import paging.MutableLoadStateCollection
import playback.ComposeHolder
import playback.ComposeListener
import playback.MediaInfoBuilder
import pool.ArrayPool
import preferences.PreferenceKeys
import provision.Provider
import readers.OrientationReader
import resources.DrawableResources
import serial.SerialExecutor
import session.CaptureSession
import solver.Widget
import solver.WidgetContainer
import source.UnrecognizedInputFormatException
import storage.PreferenceStore
import support.CameraFactory
import support.DispatchRunnable
import support.RetrofitBuilder
import search.api.TenorSearchService
import text.FontCallback

/**
 * Multi-purpose holder: [kind] selects the role, and [first], [second] and [third]
 * hold the state that role needs.
 */
class ConfigHolder : FutureCallback, Factory, ImageReader, Binding, Cloneable {
    /**
     * Role selector; the methods that branch on it compare against fixed values, and any value
     * they do not name falls into their else branch.
     */
    @JvmField
    var kind: Int = 0
    /**
     * Role-dependent slot, e.g. the TypedArray for kind 1, the chosen Extractor for kind 9, the
     * list head for the node list, and the lock object for the camera map.
     */
    @JvmField
    var first: Any? = null
    /**
     * Role-dependent slot, e.g. the Context for kind 1, the ExtractorsFactory for kind 9 and the
     * ReentrantLock for kind 13.
     */
    @JvmField
    var second: Any? = null
    /**
     * Role-dependent slot, e.g. the cached TypedValue for kind 1, the current ExtractorInput for
     * kind 9, the list tail for the node list and the GlProgram for kind 8.
     */
    @JvmField
    var third: Any? = null

    /**
     * Gives kind 19 with all three slots left null.
     */
    constructor() : this(19, 0)

    /**
     * Sets only kind; all three slots stay null until a role method or caller fills them.
     */
    constructor(kind: Int, marker: Int) {
        this.kind = kind
    }

    /**
     * Kind 1 (styled attributes): every get* method below reads the TypedArray in first, and the
     * drawable, color and font lookups also need the Context in second.
     */
    constructor(context: Context, sharedPreferences: TypedArray) {
        this.kind = 1
        this.second = context
        this.first = sharedPreferences
    }

    /**
     * Kind 24: stores the component, context and uri without reading them.
     */
    constructor(component: de_2, context: Context, uri: Uri) {
        this.kind = 24
        this.second = component
        this.first = context
        this.third = uri
    }

    /**
     * Kind 27 with all slots null.
     */
    constructor(value: Any?) {
        this.kind = 27
    }

    /**
     * Generic constructor; note the parameter order second, first, third, which differs from the
     * slot order, so callers must pass arguments in this order.
     */
    constructor(second: Any?, first: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.second = second
        this.first = first
        this.third = third
    }

    /**
     * Five-argument form with yet another order (third, second, first); the trailing int only
     * tells it apart from the four-argument form.
     */
    constructor(third: Any?, second: Any?, first: Any?, kind: Int, marker: Int) {
        this.kind = kind
        this.third = third
        this.second = second
        this.first = first
    }

    /**
     * Kind 29: the adapter is registered on the event source inside the constructor, so callbacks
     * can reach this holder as soon as it is built; the adapter is kept in third.
     */
    constructor(eventSource: EventSource, handler: ChangeHandler) {
        this.kind = 29
        this.second = handler
        this.first = eventSource
        val adapter = CallbackAdapter(1, this)
        this.third = adapter
        eventSource.addListener(adapter)
    }

    /**
     * Kind 25: second keeps the given event, first gets a clone of it and third starts as an empty
     * list; clone() below builds its copy through this constructor.
     */
    constructor(event: c_2) {
        this.kind = 25
        this.second = event
        this.first = event.clone() as c_2
        this.third = ArrayList<Any?>()
    }

    /**
     * Kind 7: Handler() binds to the calling thread's Looper, so this must run on a thread that
     * has one; postDispatchRunnable uses both slots.
     */
    constructor(provider: z_2) {
        this.kind = 7
        this.second = b0_2(provider)
        this.first = Handler()
    }

    /**
     * Kind 15: first is a main-looper Handler, third a MainThreadExecutor that receives this
     * holder, and second wraps the service for execute2.
     */
    constructor(service: ExecutorService) {
        this.kind = 15
        this.first = Handler(Looper.getMainLooper())
        this.third = MainThreadExecutor(1, this)
        this.second = SerialExecutor(service)
    }

    /**
     * Kind 9: only the factory is stored; extractWith later fills first with the chosen extractor
     * and third with the current input.
     */
    constructor(factory: ExtractorsFactory) {
        this.kind = 9
        this.second = factory
    }

    /**
     * Kind 6: second collects match-constraint children in updateHierarchy, first is the single
     * Measure reused by every measure call, and third is the root that solveLinearSystem lays out.
     */
    constructor(container: WidgetContainer) {
        this.kind = 6
        this.second = ArrayList<Any?>()
        this.first = Measure()
        this.third = container
    }

    /**
     * Kind 10 from bytes: second holds the data and first is null, so exactly one of the two
     * sources is set.
     */
    constructor(bytes: ByteArray, future: FutureCompat) {
        this.kind = 10
        this.second = bytes
        this.first = null
        this.third = future
    }

    /**
     * Kind 10 from a uri: the mirror of the bytes form, with first set and second null.
     */
    constructor(uri: Uri, future: FutureCompat) {
        this.kind = 10
        this.second = null
        this.first = uri
        this.third = future
    }

    /**
     * Kind 17 (image header reading): the pool is checked before the parser list, so with both
     * null the same message is thrown from the first check; the descriptor is wrapped in n_2 and
     * kept in third.
     */
    constructor(descriptor: ParcelFileDescriptor, parsers: List<*>?, arrayPool: ArrayPool?) {
        this.kind = 17
        if (arrayPool == null) {
            throw NullPointerException("Argument must not be null")
        }
        this.second = arrayPool
        if (parsers == null) {
            throw NullPointerException("Argument must not be null")
        }
        this.first = parsers
        this.third = n_2(descriptor)
    }

    /**
     * Kind 8 (GL overlay): third starts null and drawFrame creates the GlProgram there on first
     * use; release() deletes it.
     */
    constructor(context: Context) {
        this.kind = 8
        this.second = context
        this.first = OverlayMatrixProvider()
    }

    /**
     * Kind 12: first holds media info initialised with sentinel values; extendedTimeoutTimer later
     * overwrites durationUs and fileSize.
     */
    constructor(engine: ComposeHolder, listener: ComposeListener) {
        this.kind = 12
        this.third = engine
        this.second = listener
        val info = MediaInfoBuilder()
        info.entries = RegularImmutableList.EMPTY
        // This duration is the one negative value extendedTimeoutTimer accepts, and fileSize -1
        // below is likewise the one non-positive size it accepts.
        info.durationUs = -9223372036854775807L
        info.fileSize = -1L
        info.averageBitrate = -2147483647
        info.trackCount = -1
        info.peakBitrate = -2147483647
        info.sampleRate = -2147483647
        info.width = -1
        info.height = -1
        this.first = info
    }

    fun getBoolean2(index:Int,defValue:Boolean): Boolean {
        val context = this.first as TypedArray
        return context.getBoolean(index, defValue)
    }

    /**
     * A non-zero resource id is resolved through DrawableResources with the Context in second;
     * inline values, or an id of 0, fall back to TypedArray.getDrawable, which gives null when the
     * attribute is absent.
     */
    fun getDrawable2(index:Int): Drawable? {
        val typedArray = this.first as TypedArray

        if (typedArray.hasValue(index)) {
            val resourceId = typedArray.getResourceId(index, 0)
            if (resourceId != 0) {
                return DrawableResources.getDrawable(second as Context,resourceId)
            }
        }
        return typedArray.getDrawable(index)
    }

    fun getInt2(index:Int,defValue:Int): Int {
        val context = this.first as TypedArray
        return context.getInt(index, defValue)
    }

    /**
     * Must be the last call on a kind 1 holder: a recycled TypedArray may not be read again, so
     * every get* method fails afterwards.
     */
    fun recycleAttributes() {
        val typedArray = this.first as TypedArray
        typedArray.recycle()
    }

    fun getText2(index:Int) : CharSequence? {
        val context = this.first as TypedArray
        return context.getText(index)
    }

    fun hasValue2(index:Int):Boolean{
        val context = this.first as TypedArray
        return context.hasValue(index)
    }

    /**
     * Pixel size rounds and keeps a non-zero dimension at least one pixel; for example 0.4px gives
     * 1 here but 0 from getDimensionOffset.
     */
    fun getDimensionSize(index:Int,defValue: Int):Int{
        val context = this.first as TypedArray
        return context.getDimensionPixelSize(index, defValue)
    }

    /**
     * Pixel offset truncates toward zero, so 2.7px gives 2.
     */
    fun getDimensionOffset(index:Int,defValue: Int): Int {
        val context = this.first as TypedArray
        return context.getDimensionPixelOffset(index, defValue)
    }

    /**
     * Same two-step lookup as getDrawable2, with one more fallback: if ColorResources returns null
     * for a valid id, the TypedArray's own color state list is used.
     */
    fun resolveColorStateList(index:Int):ColorStateList?{
        val typedArray:TypedArray = this.first as TypedArray

        if(typedArray.hasValue(index)){
            val resId:Int = typedArray.getResourceId(index,0)

            if(resId!=0){
                val csl:ColorStateList? = ColorResources.getColorStateList(second as Context,resId)
                if(csl!=null){
                    return csl
                }
            }
        }
        return typedArray.getColorStateList(index)
    }

    fun getResourceId2(index:Int,defValue:Int):Int{
        val context: TypedArray = this.first as TypedArray
        return context.getResourceId(index,defValue)
    }

    fun getString2(index:Int):String?{
        val context: TypedArray = this.first as TypedArray
        return context.getString(index)
    }

    /**
     * Returns null without touching the cache when the attribute has no resource id; otherwise the
     * TypedValue in third is created once and reused as scratch space across calls.
     */
    fun getFont(index:Int,textAppearenceId:Int,textView:FontCallback?): Typeface? {
        val resourceId = (this.first as TypedArray).getResourceId(index, 0)
        if (resourceId == 0) {
            return null
        }
        if (this.third as TypedValue? == null) {
            this.third = TypedValue()
        }
        val context = this.second as Context
        val value = this.third as TypedValue
        // A restricted context cannot load font resources, so null is returned instead of calling
        // FontResources.
        return if (!context.isRestricted) {
            FontResources.loadFont(context, resourceId, value, textAppearenceId, textView, true, false)
        } else {
            null
        }
    }

    /**
     * Sets up role-specific slots by kind, e.g. ConfigHolder(13) gets a lock, an idle load-state
     * flow and an empty state collection for withSnapshot. Kinds 16, 22 and 23 fill one slot each,
     * and kind 25 starts from two fresh events instead of a given one.
     */
    constructor(kind: Int) {
        this.kind = kind
        when(kind){
            13 -> {
                this.second = ReentrantLock()
                this.first = MutableStateFlow(LoadStates.IDLE)
                this.third = MutableLoadStateCollection()
            }

            16 -> {
                this.third = ArrayList<Any?>()
            }

            22 -> {
                this.second = SparseArray<Any?>()
            }

            23 -> {
                this.first = Any()
            }

            25->{
                this.second = c_2("", 0L, null)
                this.first = c_2("", 0L, null)
                this.third = ArrayList<Any?>()
            }

            else ->{
                this.first = Any()
                this.second = LinkedHashMap<Any?, Any?>()
                this.third = HashSet<Any?>()
            }
        }
    }

    companion object{
        @JvmStatic
        fun obtainStyled(context: Context, attrs: AttributeSet?, attrsId: IntArray, defStyleAttr: Int): ConfigHolder {
            return ConfigHolder(
                context,
                context.obtainStyledAttributes(attrs, attrsId, defStyleAttr, 0)
            )
        }
    }

    /**
     * Holds the monitor of first while filling the map in second, so snapshotValues never sees a
     * half-filled pass.
     */
    fun registerCameras(cameraFactory:CameraFactory) {
        synchronized(this.first as Any){
            try {
                // Copying into a LinkedHashSet drops duplicate ids while keeping their order, so
                // each id is fetched once; an id already in the map is overwritten.
                for (cameraId:String in LinkedHashSet<String>(
                    cameraFactory.availableCameraIds
                )) {
                    Logger.debug("CameraRepository", "Added camera: $cameraId")
                    (this.second as MutableMap<String,Any?>)[cameraId] = cameraFactory.getCamera(
                        cameraId
                    )
                }
            } catch (e: CameraUnavailableException) {
                // Cameras added before the failure stay in the map; the error is rethrown as
                // InitializationException.
                throw InitializationException(e)
            }
        }
    }

    /** Removes [node] from the linked list whose head is [first] and tail is [third]. */
    @Synchronized
    fun unlinkNode(node:Node){
        // Splices the node out by linking its neighbours: with A<->B<->C, unlinking B leaves
        // A.next = C and C.previous = A.
        val left:Node? = node.previous
        val right:Node? = node.next

        if(left!=null){
            left.next = right
        }
        if(right!=null){
            right.previous = left
        }

        // Clearing both links lets addNode treat the node as detached and keeps it from holding
        // neighbours reachable.
        node.previous = null;
        node.next = null;

        // Head and tail are moved separately, so unlinking the only node (both head and tail)
        // leaves first and third null.
        if(node === this.first as Node?){
            this.first = right
        }
        if(node === this.third as Node?){
            this.third = left
        }
    }

    /** Moves [node] to the head of the list. */
    fun addNode(node:Node){
        // Already at the head, so nothing changes; otherwise the node is detached first so it
        // never appears twice.
        if(this.first as Node? === node)return
        unlinkNode(node)

        val root:Node? = this.first as Node?

        if(root==null){
            this.first = node
            this.third = node
            return
        }

        // Pushes onto the front; the old head keeps its next link, so the tail stays the same.
        node.next = root
        root.previous = node
        this.first = node
    }

    /**
     * Kind 17: the parsers in first are tried through HeaderParserUtils with a reader built from
     * the wrapped descriptor and the pool.
     */
    override fun getImageOrientation(): Int {
        val parsers = this.first as List<*>
        val rewinder = this.third as n_2
        val arrayPool = this.second as ArrayPool
        return HeaderParserUtils.getOrientation(parsers, OrientationReader(2, rewinder, arrayPool))
    }

    override fun stopGrowingBuffers() {
    }

    /**
     * Same inputs as getImageOrientation but with a TaggedHolder reader for type detection.
     */
    override fun getImageType():ImageType {
        val parsers = this.first as List<*>
        val rewinder = this.third as n_2
        val arrayPool = this.second as ArrayPool
        return HeaderParserUtils.getType(parsers, TaggedHolder(3, rewinder, arrayPool))
    }

    /**
     * Decodes straight from a file descriptor taken from third, with no padding rect, honouring
     * the given options.
     */
    override fun decodeBitmap(options: BitmapFactory.Options?): Bitmap? {
        return BitmapFactory.decodeFileDescriptor((this.third as n_2).a().fileDescriptor, null, options)
    }

    /**
     * Each call replaces the input in third; once an extractor sits in first it is reused without
     * sniffing or calling init again, until release() clears it.
     */
    fun extractWith(dataReader: DataReader, uri: Uri, responseHeaders:Map<String ,List<String>>, position: Long, length: Long, output: ExtractorOutput){
        val input = DefaultExtractorInput(dataReader, position, length)
        this.third = input
        if (this.first as Extractor? != null) {
            return
        }
        val extractors = (this.second as ExtractorsFactory).createExtractors(uri, responseHeaders)
        // With several candidates they are sniffed in list order and the first one that accepts
        // the stream wins; a single candidate is taken without sniffing.
        if (extractors.size != 1) {
            // Sniff each extractor in turn until one recognizes the stream.
            for (extractor in extractors) {
                try {
                    if (extractor.sniff(input)) {
                        this.first = extractor
                        break
                    }
                } catch (e: EOFException) {
                    // The stream ended while sniffing; try the next extractor.
                } finally {
                    // Sniffing may only peek: unless an extractor was chosen, the read position
                    // must still equal the start, and the peek position is reset so the next
                    // candidate sees the stream from its start.
                    Assertions.checkState((this.first as Extractor?) != null || input.readPosition == position)
                    input.peekBufferPosition = 0
                }
            }
            // Builds e.g. "None of the available extractors (A, B) could read the stream." from
            // the simple class names, comma-separated.
            if (this.first as Extractor? == null) {
                val builder = StringBuilder("None of the available extractors (")
                val names = StringBuilder()
                for (index in extractors.indices) {
                    names.append(extractors[index].javaClass.simpleName)
                    if (index < extractors.size - 1) {
                        names.append(", ")
                    }
                }
                val message = builder.append(names.toString()).append(") could read the stream.").toString()
                throw UnrecognizedInputFormatException(message, null, false, 1)
            }
        } else {
            this.first = extractors[0]
        }

        (this.first as Extractor).init(output)
    }

    /**
     * -1 means no input is present yet, or release() has cleared it.
     */
    fun getReadPosition(): Long {
        val input = this.third as ExtractorInput?
        return if (input != null) input.position else -1L
    }

    /**
     * Kind 8 frees the GL program and only logs a GlException; every other kind releases the
     * extractor.
     */
    fun release() {
        when (kind) {
            8 -> {
                try {
                    val program = this.third as GlProgram?
                    if (program != null) {
                        program.delete()
                    }
                } catch (e: GlException) {
                    MediaLog.error("CompositorGlProgram", "Error releasing GL Program", e)
                }
            }

            else -> {
                val extractor = this.first as Extractor?
                if (extractor != null) {
                    extractor.release()
                    // Clearing first makes the next extractWith sniff again, and clearing third
                    // makes getReadPosition return -1.
                    this.first = null
                }
                this.third = null
            }
        }
    }

    /**
     * Kind 2 completes its completer with null, kind 4 completes it with the SurfaceResult in
     * first, and any other kind only drops the session's pending future.
     */
    fun clearPending(){
        if(kind==2){
            Preconditions.checkState(null,(this.second as Completer).set(null));
            return
        }else if(kind==4){
            (this.second as Completer).set(this.first as SurfaceResult)
            return
        }
        (this.third as CaptureSession).pendingFuture = null
    }

    /**
     * Kind 2 cancels the future in first on a RequestCancelledException and otherwise completes
     * with null; kind 4 passes the error on; other kinds first drop the session's pending future.
     */
    override fun onFailure(th: Throwable){
        if(kind==2){
            if(th is RequestCancelledException){
                Preconditions.checkState(null,(this.first as FutureCompat).cancel(false))
            }else{
                Preconditions.checkState(null,(this.second as Completer).set(null));
            }
            return
        }else if(kind==4){
            (this.second as Completer).setException(th)
            return
        }

        (this.third as CaptureSession).pendingFuture = null
        // Queued callbacks are dispatched in list order through the CaptureControl in first, then
        // the list is cleared so none is dispatched twice.
        val pending = this.second as MutableList<CaptureCallback>
        if (!pending.isEmpty()) {
            for (callback:CaptureCallback in pending) {
                (this.first as CaptureControl).dispatch(callback)
            }
            pending.clear()
        }
    }

    /**
     * Copies under the lock so callers can iterate without holding it; the set keeps map order and
     * lists a value shared by two ids only once.
     */
    fun snapshotValues():LinkedHashSet<Any?> {
        synchronized(this.first as Any){
            return LinkedHashSet<Any?>((this.second as Map<*, *>).values)
        }
    }

    /**
     * Only kind 25 can be cloned: the copy is built from a clone of second (so its first is a
     * further clone of that), and each listed event is cloned in order into the copy's list.
     */
    public override fun clone(): Any {
        if (kind == 25) {
            val copy = ConfigHolder(
                (second as c_2).clone() as c_2
            )
            for (event: c_2 in (third as List<c_2>)) {
                (copy.third as MutableList<c_2>).add(event.clone() as c_2)
            }
            return copy
        }
        // All other kinds refuse cloning.
        throw CloneNotSupportedException()
    }

    /**
     * The controller in second is replaced under the lock on first; if callbacks are already in
     * third they are handed to it wrapped in VideoLifecycleCallbacksAdapter.
     */
    fun setVideoController(video: VideoControllerBinder) {
        synchronized(this.first as Any){
            this.second = video
            val callbacks = this.third as h90?
            if (callbacks != null) {
                // Locks the same monitor again, which the JVM permits for the thread already
                // holding it.
                synchronized(this.first as Any){
                    this.third = callbacks
                    val controller = this.second as VideoControllerBinder?
                    if (controller != null) {
                        try {
                            controller.setVideoLifecycleCallbacks(VideoLifecycleCallbacksAdapter(callbacks))
                        } catch (e: RemoteException) {
                            // A RemoteException from the controller is passed with a message to
                            // jr_2.e and not rethrown.
                            jr_2.e(
                                "Unable to call setVideoLifecycleCallbacks on video controller.",
                                e
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The result is cast to Void?, so any non-null result fails the cast; all three branches call
     * clearPending, which makes the kind split itself.
     */
    override fun onSuccess(result: Any?) {
        val voidParam: Void? = result as Void?
        if (this.kind == 2) {
            clearPending()
        } else if (this.kind == 4) {
            clearPending()
        } else {
            clearPending()
        }
    }

    /** Draws [frames] from last to first, blended onto the framebuffer of [oeFrame]. */
    fun drawFrame(frames:RegularImmutableList<*>,oeFrame:TextureInfo) {
        // The program is built once from the two shader assets; an IOException while loading them
        // is rethrown wrapped in ResultWrapper.
        if (this.third as GlProgram? == null) {
            try {
                val program = GlProgram(
                    this.second as Context,
                    "shaders/vertex_shader_transformation_es2.glsl",
                    "shaders/fragment_shader_alpha_scale_es2.glsl"
                )
                this.third = program
                // Sixteen floats form four (x, y, z, w) vertices at the corners of clip space,
                // matching the four vertices drawn per frame below.
                program.setVertexPositions(floatArrayOf(-1.0f, -1.0f, 0.0f, 1.0f, 1.0f, -1.0f, 0.0f, 1.0f, -1.0f, 1.0f, 0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 1.0f))
                (this.third as GlProgram).setFloatsUniform("uTexTransformationMatrix", GlUtil.create4x4IdentityMatrix())
            } catch (e: IOException) {
                throw ResultWrapper(e)
            }
        }
        val fboId:Int = oeFrame.fboId
        val width:Int = oeFrame.width
        val height:Int = oeFrame.height
        // The target framebuffer and viewport come from oeFrame, and the background size is
        // refreshed each call so overlay matrices follow the current output size.
        GlUtil.focusFramebuffer(fboId, width, height)
        (this.first as OverlayMatrixProvider).backgroundSize = Size(width, height)
        GlUtil.clearFocusedBuffers()
        (this.third as GlProgram).use()
        // Blending is switched on only for this pass and switched off again after the loop.
        GLES20.glEnable(3042)
        GLES20.glBlendFuncSeparate(770, 771, 1, 771)
        GlUtil.checkGlError()
        // Iterates from the last index down, so with three frames the order is 2, 1, 0 and
        // frames[0] is drawn last, on top.
        for (i in frames.size - 1 downTo 0) {
            val item:InputFrame = frames[i] as InputFrame
            val program = this.third as GlProgram
            val texture = item.textureInfo
            // Each frame binds its own texture to unit 0 and gets a matrix from its size and
            // overlay settings.
            program.setSamplerTexIdUniform("uTexSampler", texture.texId, 0)
            val settings = item.overlaySettings
            program.setFloatsUniform(
                "uTransformationMatrix",
                (this.first as OverlayMatrixProvider).getTransformationMatrix(
                    Size(texture.width, texture.height),
                    settings
                )
            )
            // Alpha scale comes from each frame's overlay settings, so frames can fade
            // independently.
            program.setFloatUniform(settings.alphaScale, "uAlphaScale")
            program.bindAttributesAndUniforms()
            GLES20.glDrawArrays(5, 0, 4)
            GlUtil.checkGlError()
        }
        GLES20.glDisable(3042)
        GlUtil.checkGlError()
    }

    /**
     * Providers are queried on every call, so each get() builds a new instance; kind 18 gives a
     * PreferenceStore and kind 20 a search service.
     */
    override fun get():Any{
        when(this.kind) {
            18 -> {
                val ds = (this.first as Provider).get() as DataStoreHolder
                val ioDispatcher = (this.third as Provider).get() as CoroutineDispatcher
                return PreferenceStore(ds, PreferenceKeys.PRIMARY, ioDispatcher, false)
            }
            20-> {
                val client = (this.first as Provider).get() as HttpClient
                val moshi = (this.third as Provider).get() as Moshi
                val builder = RetrofitBuilder()
                builder.baseUrl("https://g.tenor.com/v1/")
                // Fails early with a clear message if the provider returned a null client.
                Objects.requireNonNull(client, "client == null")
                builder.callFactory = client
                builder.addConverterFactory(MoshiConverterFactory.create(moshi))
                val service: TenorSearchService = builder.build().create(TenorSearchService::class.java)
                ContextUtils.checkNotNullFromProvides(service)
                return service
            }
            else -> {
                val client = (this.first as Provider).get() as HttpClient
                val moshi = (this.third as Provider).get() as Moshi
                val builder = RetrofitBuilder()
                builder.baseUrl("https://inference.example/")
                Objects.requireNonNull(client, "client == null")
                builder.callFactory = client
                builder.addConverterFactory(MoshiConverterFactory.create(moshi))
                val api: InferenceApi = builder.build().create(InferenceApi::class.java)
                ContextUtils.checkNotNullFromProvides(api)
                return api
            }
        }
    }

    /**
     * Runs the block and publishes the result under the lock, so observers of first see a new
     * LoadStates only after each whole block; the block's return value is passed through.
     */
    fun withSnapshot(block:Function1<MutableLoadStateCollection, Any?>): Any? {
        val lock: Lock = this.second as ReentrantLock
        lock.lock()
        try{
            val r1:Any? = block.invoke(this.third as MutableLoadStateCollection)
            val states = this.third as MutableLoadStateCollection
            val refresh = states.get(LoadType.REFRESH)
            val append = states.get(LoadType.APPEND)
            val prepend = states.get(LoadType.PREPEND)
            (this.first as StateFlow<LoadStates>).value = LoadStates(refresh, prepend, append)
            return r1
        }finally {
            lock.unlock()
        }
    }

    fun execute2(command: Runnable) {
        (this.second as SerialExecutor).execute(command)
    }

    /**
     * Kind 14 hands out second; every other kind, including kind 15, hands out third.
     */
    fun getExecutor(): Executor {
        return when(kind){
            14->(this.second as Executor)

            else -> (this.third as Executor)
        }
    }

    /**
     * Kind 12: a negative duration other than the sentinel fails the argument check, as does
     * fileSize 0 or any negative size except -1; e.g. (0, -1) passes.
     */
    fun extendedTimeoutTimer(durationUs:Long, fileSize:Long){
        val info = this.first as MediaInfoBuilder
        Assertions.checkArgument(durationUs >= 0L || durationUs == -9223372036854775807L)
        info.durationUs = durationUs
        val validSize = fileSize > 0L || fileSize == -1L
        Assertions.checkArgument("Invalid file size = $fileSize", validSize)
        info.fileSize = fileSize
        val internalThread = (this.third as ComposeHolder).internalThread

        // The internal thread must be alive before the message is sent to its handler, or the
        // state check fails first.
        Assertions.checkState("Internal thread is dead.", internalThread.thread.isAlive)
        internalThread.handler.obtainMessage(null, 3, 0, 0).sendToTarget()
    }

    /** Replaces the pending dispatch with one for [event], run ahead of queued messages. */
    fun postDispatchRunnable(event: r_2) {
        val last = this.third as DispatchRunnable?
        if (last != null) {
            last.run()
        }
        val runnable = DispatchRunnable(this.second as b0_2, event)
        this.third = runnable
        (this.first as Handler).postAtFrontOfQueue(runnable)
    }

    /**
     * Stores the value in first, then pushes it to every connected client in third.
     */
    fun setSecondaryValue(value: String?) {
        this.first = value
        for (client in this.third as List<ConnectedClient>) {
            val connector = client.connector
            val state = connector.state
            // The read lock is held only while copying the snapshot and is released before the
            // update is applied.
            val lock = state.lock.readLock()
            lock.lock()
            val snapshot = try {
                state.snapshot
            } finally {
                lock.unlock()
            }
            val update = ConnectorUpdate(snapshot, state)
            update.secondary = value
            update.apply()
        }
    }

    /**
     * Same flow as setSecondaryValue, but the value goes to second and to each update's primary
     * field.
     */
    fun setPrimaryValue(value: String?) {
        this.second = value
        for (client in this.third as List<ConnectedClient>) {
            val connector = client.connector
            val state = connector.state
            val lock = state.lock.readLock()
            lock.lock()
            val snapshot = try {
                state.snapshot
            } finally {
                lock.unlock()
            }
            val update = ConnectorUpdate(snapshot, state)
            update.primary = value
            update.apply()
        }
    }

    /** Resizes [container] and lays it out again, keeping non-negative minimum sizes. */
    fun solveLinearSystem(container: WidgetContainer, pass: Int, width: Int, height: Int) {
        val minWidth = container.minWidth
        val minHeight = container.minHeight
        container.minWidth = 0
        container.minHeight = 0
        container.setWidth(width)
        container.setHeight(height)
        if (minWidth < 0) {
            container.minWidth = 0
        } else {
            container.minWidth = minWidth
        }
        if (minHeight < 0) {
            container.minHeight = 0
        } else {
            container.minHeight = minHeight
        }
        // Layout runs on the root in third, not necessarily on the container that was resized.
        val root = this.third as WidgetContainer
        root.pass = pass
        root.layout()
    }

    /** Collects the children of [container] that have a match-constraint dimension. */
    fun updateHierarchy(container: WidgetContainer) {
        (this.second as ArrayList<Any?>).clear()
        val count = container.children.size
        for (index in 0 until count) {
            val child = container.children[index] as Widget
            val behaviors = child.dimensionBehaviors
            if (behaviors[0] == 3 || behaviors[1] == 3) {
                (this.second as ArrayList<Any?>).add(child)
            }
        }
        container.dependencyGraph.needsRebuild = true
    }

    /** Measures [widget] through [measurer] and returns whether another solver pass is needed. */
    fun measure(strategy: Int, widget: Widget, measurer: e_2): Boolean {
        val current = this.first as Measure
        val behaviors = widget.dimensionBehaviors
        current.horizontalBehavior = behaviors[0]
        current.verticalBehavior = behaviors[1]
        current.horizontalDimension = widget.width
        (this.first as Measure).verticalDimension = widget.height
        val pending = this.first as Measure
        // The flag is reset before the call, so the returned value is true only if it is set
        // during measurer.b.
        pending.measuredNeedsSolverPass = false
        pending.measureStrategy = strategy
        val horizontalMatchConstraint = pending.horizontalBehavior == 3
        val verticalMatchConstraint = pending.verticalBehavior == 3
        val horizontalUseRatio = horizontalMatchConstraint && widget.dimensionRatio > 0.0f
        val verticalUseRatio = verticalMatchConstraint && widget.dimensionRatio > 0.0f
        val matchConstraintDefaults = widget.matchConstraintDefaults
        // A match-constraint axis with a positive ratio and a default of 4 is passed on with
        // behavior 1 instead.
        if (horizontalUseRatio && matchConstraintDefaults[0] == 4) {
            pending.horizontalBehavior = 1
        }
        if (verticalUseRatio && matchConstraintDefaults[1] == 4) {
            pending.verticalBehavior = 1
        }
        measurer.b(widget, pending)
        widget.setWidth((this.first as Measure).measuredWidth)
        widget.setHeight((this.first as Measure).measuredHeight)
        val measured = this.first as Measure
        widget.hasBaseline = measured.measuredHasBaseline
        widget.setBaselineDistance(measured.measuredBaseline)
        val done = this.first as Measure
        // Strategy is reset to 0 so the shared Measure carries no strategy into the next call.
        done.measureStrategy = 0
        return done.measuredNeedsSolverPass
    }

    /**
     * Kind 0 prints the HttpAddress in second; every other kind uses the default object text.
     */
    override fun toString(): String {
        return when (kind) {
            0 -> (this.second as HttpAddress).toString()
            else -> super.toString()
        }
    }
}
