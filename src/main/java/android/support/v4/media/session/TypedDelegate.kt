/*
 * Acts as one of many unrelated adapters, selected by the integer kind and the object stored in
 * target, and implements a broad set of interfaces so that one class can stand in for each.
 * Constructors pick kind and build or store target. Every method then casts target to the type it
 * needs, so calling a method meant for another role throws ClassCastException. The roles seen here
 * include a field writer over m5_2, an AudioOutput forwarder, a provider whose get switches on
 * kind, a completion handle over CompletableTask, a pool of reusable entries, a one-way binder
 * call and a builder of target use-case options.
 */
package android.support.v4.media.session

import app.bridge.TypeChecks
import app.component.AppComponent
import app.component.AppComponentImpl
import android.os.Handler
import android.os.Parcel
import android.os.Parcelable
import android.view.MenuItem
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.media.AudioAttributesCompat
import br.InstanceSource
import br.LazySource
import c6.Logger
import c8.AudioOutput
import c8.AudioOutputException
import cc.SettingsModule
import com.facebook.imagepipeline.nativecode.c_2
import com.google.android.gms.internal.ads.am0
import com.google.android.gms.internal.ads.j9_2
import com.google.android.gms.internal.measurement.c5_2
import com.google.android.gms.internal.measurement.h7_2
import com.google.android.gms.internal.measurement.k5_2
import com.google.android.gms.internal.measurement.m5_2
import com.google.android.gms.internal.measurement.v6_2
import com.google.android.gms.internal.measurement.x5_2
import cq.ToolbarMenuCallback
import app.text.EventStore
import app.text.ScheduledWorker
import app.text.WorkScheduler
import dm.ContextUtils
import f0.TargetConfig
import app.threading.Source
import app.gallery.ClientWrapper
import gr.InstanceProvider
import hb.BoundedCache
import app.core.MenuModel
import app.core.MenuPresenterCallback
import j0.AsyncTransform
import j0.ImagePacket
import java.nio.ByteBuffer
import java.time.Duration
import java.util.ArrayDeque
import java.util.LinkedHashMap
import java.util.Queue
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import k.ValueBundle
import k6.CodecAudioRenderer
import k6.DispatchRunnable
import l0.TargetUseCase
import l0.TargetUseCaseConfig
import lh.NetworkModule
import lm.TaskSource
import lu.Client
import mh.LookupResult
import nl.Resettable
import ol.ApiClient
import ol.ParcelablePayload
import ol.RemoteClient
import p4.FontInfo
import p9.CompletableTask
import q4.FontStyleReader
import ql.ClientImpl
import ql.ServiceProxy
import app.callbacks.DispatchingCallback
import shape.modifiers.TypedRegistry
import u.Registries
import u.RegistryEntry
import u.ValueHolder
import ub.CharTable
import vb.ValueFactory
import vi.RemoteCall
import vk.IndexedLookup
import wu.ClientBuilder
import wu.HttpClient
import x.ProcessorException
import x5.IntSparseMap
import y.PacketInput
import y4.TimeSource
import yl.ParcelCodec
import app.analytics4.ConfigBuilder
import app.analytics4.MutableConfig
import app.analytics4.MutableOptionsBundle
import app.analytics4.OptionsBundle
import app.analytics4.UseCaseConfig
import app.media3.PlaybackSettings
import app.media3.TrackFormat

open class TypedDelegate : MenuPresenterCallback, AsyncTransform, ConfigBuilder, FontStyleReader, AudioOutput, ValueFactory, InstanceSource, LazySource, RemoteCall, IndexedLookup, Resettable {
    /**
     * Tag for the role; only get reads it, while the other methods rely on the type of target.
     */
    @JvmField
    var kind: Int = 0

    @JvmField
    var target: Any? = null

    /**
     * General form; the other constructors delegate to it or set the same pair with fixed kinds.
     */
    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 29 field writer: rejects a null output and points the output back at this delegate.
     */
    constructor(output: m5_2?) {
        kind = 29
        val charset = x5_2.a
        if (output == null) throw NullPointerException("output")
        this.target = output
        output.c = this
    }

    /**
     * Kind 7: the third argument, true, orders the LinkedHashMap by access, so each put or get
     * moves the key to the end; put below writes into this map.
     */
    constructor() {
        kind = 7
        this.target = LinkedHashMap<Any?, Any?>(0, 0.75f, true)
    }

    /**
     * Kind 14 holds sink, which the AudioOutput methods forward to.
     */
    constructor(sink: AudioOutput) : this(14, sink)

    /**
     * Kind 17 ignores its argument and starts with a BoundedCache created with 500L.
     */
    constructor(marker: Any?) {
        kind = 17
        target = BoundedCache(500L)
    }

    /**
     * Kind 3 keeps the registered ValueHolder's value, or null when the registry has none.
     */
    constructor(registry: TypedRegistry) {
        kind = 3
        val holder = registry.get(ValueHolder::class.java) as ValueHolder?
        if (holder == null) {
            target = null
        } else {
            target = holder.value
        }
    }

    constructor(options: MutableOptionsBundle) {
        kind = 6
        initTargetOptions(options)
    }

    /**
     * Kinds 6, 11, 15, 18 and 25 build their own target. Any other number is replaced by kind 4
     * with the default RegistryEntry, so TypedDelegate(9) ends up with kind 4.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            6 -> initTargetOptions(MutableOptionsBundle.create())
            11 -> {
                val flags = AudioAttributesCompat.b
                target = IntSparseMap(12)
            }
            15 -> target = CompletableTask()
            18 -> {
                val chars = CharTable.CHARS
                target = ArrayDeque<Any?>(0)
            }
            25 -> target = ConcurrentHashMap<Any, Any>()
            else -> {
                this.kind = 4
                target = Registries.DEFAULT.get(RegistryEntry::class.java) as RegistryEntry?
            }
        }
    }

    /**
     * Kind 12 wraps a renderer, which onOutputError reads.
     */
    constructor(renderer: CodecAudioRenderer) : this(12, renderer)

    // Pins the target class and gives the target a unique name when none is set.
    private fun initTargetOptions(options: MutableOptionsBundle) {
        // target must be set first because the later inserts and lookups go through it.
        this.target = options
        val classKey = TargetConfig.TARGET_CLASS
        var targetName: Any? = null
        var targetClass: Any? = null
        // retrieve throws IllegalArgumentException for a missing key, which is caught and treated
        // as unset; the name lookup below does the same.
        try {
            targetClass = options.retrieve(classKey)
        } catch (e: IllegalArgumentException) {
        }

        val configuredClass = targetClass as Class<*>?
        if (configuredClass != null && configuredClass != TargetUseCase::class.java) {
            throw IllegalArgumentException(
                "Invalid target class configuration for " + this + ": " + configuredClass
            )
        }
        (this.target as MutableOptionsBundle).insert(TargetConfig.TARGET_CLASS, TargetUseCase::class.java)
        val bundle: OptionsBundle = this.target as MutableOptionsBundle
        val nameKey = TargetConfig.TARGET_NAME
        try {
            targetName = bundle.retrieve(nameKey)
        } catch (e: IllegalArgumentException) {
        }

        if (targetName == null) {
            // Example name: the canonical class name, a hyphen, then a random UUID, so unnamed
            // bundles get distinct names.
            val name = TargetUseCase::class.java.canonicalName + "-" + UUID.randomUUID()
            (this.target as MutableOptionsBundle).insert(TargetConfig.TARGET_NAME, name)
        }
    }

    /**
     * Forwards to the ActionMenuView's callback only when one is set.
     */
    final override fun onSubMenu(menu: MenuModel) {
        val callback = (target as ActionMenuView).Q0
        callback?.onSubMenu(menu)
    }

    /**
     * Places the schema's output between two calls to s with 3 and 4, the same calls that
     * writeStartGroup and writeEndGroup make.
     */
    fun writeGroup(fieldNumber: Int, schema: h7_2, value: Any?) {
        val writer = target as m5_2
        val message = value as v6_2
        writer.s(fieldNumber, 3)
        schema.b(message, writer.c)
        writer.s(fieldNumber, 4)
    }

    fun writeBool(fieldNumber: Int, value: Boolean) {
        val writer = target as m5_2
        writer.s(fieldNumber, 0)
        // Booleans are passed to c as a single byte, 1 or 0.
        writer.c((if (value) 1 else 0).toByte())
    }

    fun writeStartGroup(fieldNumber: Int) {
        (target as m5_2).s(fieldNumber, 3)
    }

    fun writeFixed32(fieldNumber: Int, value: Int) {
        val writer = target as m5_2
        writer.s(fieldNumber, 5)
        writer.d(value)
    }

    fun writeInt64(fieldNumber: Int, value: Long) {
        val writer = target as m5_2
        writer.s(fieldNumber, 0)
        writer.o(value)
    }

    /**
     * Calls r with the result of a(schema) before the schema writes the message body.
     */
    fun writeMessage(fieldNumber: Int, schema: h7_2, value: Any?) {
        val writer = target as m5_2
        val message = value as v6_2
        writer.s(fieldNumber, 2)
        writer.r((message as c5_2).a(schema))
        schema.b(message, writer.c)
    }

    fun writeInt32(fieldNumber: Int, value: Int) {
        val writer = target as m5_2
        writer.s(fieldNumber, 0)
        writer.n(value)
    }

    fun writeFixed64(fieldNumber: Int, value: Long) {
        val writer = target as m5_2
        writer.s(fieldNumber, 1)
        writer.e(value)
    }

    /**
     * Same calls as writeFixed32; the signed and unsigned forms share one path.
     */
    fun writeSFixed32(fieldNumber: Int, value: Int) {
        val writer = target as m5_2
        writer.s(fieldNumber, 5)
        writer.d(value)
    }

    // Zigzag encoding keeps small negative values short.
    fun writeSInt64(fieldNumber: Int, value: Long) {
        val writer = target as m5_2
        writer.s(fieldNumber, 0)
        // Example: for -1, (-1 shr 63) is -1 and (-1 shl 1) is -2, which xor to 1; 1 maps to 2 and
        // -2 maps to 3.
        writer.o(value shr 63 xor (value shl 1))
    }

    fun writeSInt32(fieldNumber: Int, value: Int) {
        val writer = target as m5_2
        writer.s(fieldNumber, 0)
        // Same mapping on 32 bits: shr 31 spreads the sign, so -3 becomes 5 and 3 becomes 6.
        writer.r(value shr 31 xor (value shl 1))
    }

    fun writeUInt64(fieldNumber: Int, value: Long) {
        val writer = target as m5_2
        writer.s(fieldNumber, 0)
        // Same calls as writeInt64; the value is passed unchanged.
        writer.o(value)
    }

    fun writeUInt32(fieldNumber: Int, value: Int) {
        val writer = target as m5_2
        writer.s(fieldNumber, 0)
        writer.r(value)
    }

    /**
     * The AudioOutput methods forward unchanged to the sink set by the kind 14 constructor.
     */
    final override fun setPlaybackSettings(settings: PlaybackSettings) {
        (target as AudioOutput).setPlaybackSettings(settings)
    }

    /**
     * Wraps the packet as input to an am0 request built with 1 and 1 and runs it through the
     * processor bridge; any failure is rethrown as ProcessorException, carrying the underlying
     * cause when there is one.
     */
    final override fun apply(input: Any?): Any? {
        val packet = input as ImagePacket
        val processor = target as app.velsalia.recent.ProcessorBridge
        val request = am0(PacketInput(packet), 1, 1)
        try {
            TypeChecks.requireType(c_2.o(DispatchingCallback(4, processor, request)).r.get())
        } catch (e: Exception) {
            val cause = if (e.cause != null) e.cause else e
            throw ProcessorException("Failed to invoke ImageProcessor.", cause)
        }
        throw NullPointerException()
    }

    /**
     * Kind selects the product: 20 wraps a fresh client, 22 builds an HTTP client, and 21 and the
     * default case return a module value checked for null. Any kind without its own case lands in
     * the default and needs an AppComponentImpl target.
     */
    final override fun get(): Any? {
        val currentKind = kind
        when (currentKind) {
            20 -> {
                val client = (target as InstanceProvider).get() as Client
                return ClientWrapper(client)
            }
            21 -> {
                val settings = (target as SettingsModule).provideSettings()
                ContextUtils.requireNonNull(settings)
                return settings
            }
            22 -> {
                val module = target as NetworkModule
                module.javaClass
                val builder = ClientBuilder()
                // The call, read, write and connect timeouts are all two minutes.
                var duration: Duration = Duration.ofMinutes(2L)
                builder.callTimeout(duration)
                duration = Duration.ofMinutes(2L)
                builder.readTimeout(duration)
                duration = Duration.ofMinutes(2L)
                builder.writeTimeout(duration)
                duration = Duration.ofMinutes(2L)
                builder.connectTimeout(duration)
                return HttpClient(builder)
            }
            else -> {
                val repository = ((target as AppComponent) as AppComponentImpl).provideRepository()
                ContextUtils.requireNonNull(repository)
                return repository
            }
        }
    }

    @Throws(AudioOutputException::class)
    final override fun getFormatSupport(format: TrackFormat): Int {
        return (target as AudioOutput).getFormatSupport(format)
    }

    @Throws(AudioOutputException::class)
    final override fun writeBuffer(index: Int, buffer: ByteBuffer, timeUs: Long, flags: Int) {
        (target as AudioOutput).writeBuffer(index, buffer, timeUs, flags)
    }

    @Throws(AudioOutputException::class)
    final override fun setEnabled(enabled: Boolean) {
        (target as AudioOutput).setEnabled(enabled)
    }

    final override fun getCurrentPosition(): Long {
        return (target as AudioOutput).getCurrentPosition()
    }

    /**
     * Logs first, then posts the error to the renderer's event handler if it has one; with no
     * handler the error is only logged.
     */
    fun onOutputError(error: Exception) {
        Logger.error("MediaCodecAudioRenderer", "Audio sink error", error)
        val dispatcher = (target as CodecAudioRenderer).eventDispatcher
        val handler = dispatcher.handler as Handler?
        if (handler != null) {
            handler.post(DispatchRunnable(dispatcher, error, 1))
        }
    }

    /**
     * Returns the previous value for key, or null; in kind 7 the access-ordered map also moves key
     * to the end.
     */
    fun put(key: Any, value: Any): Any? {
        return (target as LinkedHashMap<Any, Any?>).put(key, value)
    }

    /**
     * Returns the kind 6 options bundle itself, so changes made through it alter this delegate's
     * configuration.
     */
    final override fun getMutableConfig(): MutableConfig {
        return target as MutableOptionsBundle
    }

    /**
     * Clears key and value so a pooled entry holds no references, then returns it to the queue;
     * synchronized on this delegate.
     */
    @Synchronized
    fun release(entry: ya.PooledEntry) {
        entry.key = null
        entry.value = null
        (target as Queue<ya.PooledEntry>).offer(entry)
    }

    /**
     * Sends the payload in one binder call: the interface token, then 0 for no payload, or 1
     * followed by the payload's parcel form.
     */
    final override fun accept(client: ApiClient, result: Any?) {
        val payload: Parcelable? = target as ParcelablePayload?
        val remoteClient: RemoteClient = client as ClientImpl
        val source = result as TaskSource
        val proxy: j9_2 = remoteClient.getService() as ServiceProxy
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(proxy.y)
        val marker = ParcelCodec.MARKER
        if (payload == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            payload.writeToParcel(parcel, 0)
        }
        try {
            // Transaction code 1 with flag 1, which is IBinder.FLAG_ONEWAY, so no reply parcel is
            // passed; the parcel is recycled even if transact throws.
            proxy.r.transact(1, parcel, null, 1)
        } finally {
            parcel.recycle()
        }
        // The result is set only after transact returns; an exception from transact skips it.
        source.setResult(null)
    }

    /**
     * Completes the task with an error at most once. Under the lock it marks completion, stores
     * the error, wakes waiting threads and runs listeners; a second call finds completed set and
     * throws.
     */
    fun setError(error: Exception) {
        val task = target as CompletableTask
        synchronized(task.lock) {
            if (!task.completed) {
                task.completed = true
                task.error = error
                (task.lock as java.lang.Object).notifyAll()
                task.notifyListeners()
                return
            }
        }
        throw IllegalStateException("Cannot set the error on a completed task.")
    }

    final override fun getUseCaseConfig(): UseCaseConfig {
        return TargetUseCaseConfig(OptionsBundle.from(target as MutableOptionsBundle))
    }

    final override fun getWeight(font: Any?): Int {
        return (font as FontInfo).weight
    }

    final override fun isItalic(font: Any?): Boolean {
        return (font as FontInfo).italic
    }

    final override fun lookup(index: Int): LookupResult? {
        return null
    }

    /**
     * Uses trySetResult, so this throws if the task was already completed by a result or an error.
     */
    fun setResult(result: Any?) {
        if (!(target as CompletableTask).trySetResult(result)) {
            throw IllegalStateException("Cannot set the result of a completed task.")
        }
    }

    /**
     * Takes the value before the field number, unlike the other writers; raw bits keep NaN
     * payloads as they are, and the bits then go through the same calls as writeFixed64.
     */
    fun writeDouble(value: Double, fieldNumber: Int) {
        val writer = target as m5_2
        val bits = java.lang.Double.doubleToRawLongBits(value)
        writer.s(fieldNumber, 1)
        writer.e(bits)
    }

    final override fun reset() {
    }

    fun writeEndGroup(fieldNumber: Int) {
        (target as m5_2).s(fieldNumber, 4)
    }

    fun writeFloat(fieldNumber: Int, value: Float) {
        val writer = target as m5_2
        // The raw bits go through the same calls as writeFixed32.
        val bits = java.lang.Float.floatToRawIntBits(value)
        writer.s(fieldNumber, 5)
        writer.d(bits)
    }

    fun writeEnum(fieldNumber: Int, value: Int) {
        val writer = target as m5_2
        writer.s(fieldNumber, 0)
        // Enums take the same calls as writeInt32.
        writer.n(value)
    }

    fun writeSFixed64(fieldNumber: Int, value: Long) {
        val writer = target as m5_2
        writer.s(fieldNumber, 1)
        writer.e(value)
    }

    fun writeBytes(fieldNumber: Int, bytes: k5_2) {
        val writer = target as m5_2
        writer.s(fieldNumber, 2)
        writer.f(bytes)
    }

    /**
     * Builds a ScheduledWorker from the seven bundle slots in order; each cast must match the type
     * held in its slot.
     */
    final override fun create(): Any {
        val bundle = target as ValueBundle
        return ScheduledWorker(
            bundle.first as Source, bundle.second as Source, bundle.third as Source, bundle.fourth as Source,
            bundle.fifth as EventStore, bundle.sixth as WorkScheduler, bundle.seventh as TimeSource
        )
    }

    final override fun onItemSelected(item: MenuItem) {
        val listener = (target as ActionMenuView).V0
        if (listener != null) {
            val iterator = (((listener as ToolbarMenuCallback).toolbar as Toolbar).c1.y as CopyOnWriteArrayList<*>).iterator()
            if (iterator.hasNext()) {
                TypeChecks.requireType(iterator.next())
                throw NullPointerException()
            }
        }
    }
}
