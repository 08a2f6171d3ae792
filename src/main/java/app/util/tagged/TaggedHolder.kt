/*
 * Packs many unrelated roles into one class: the integer kind chosen at construction decides which
 * of the implemented callbacks and helpers is meaningful, and two untyped slots, primary and
 * secondary, hold the collaborators for that role. Methods cast those slots to the types their
 * role needs, and most do not check kind first, so calling a method meant for another role fails
 * at the cast. The roles include a reference cache that reports hits and misses, a grouped
 * least-recently-used pool of values, data callbacks for a source fetch job, image header and
 * orientation reading, cache-file collection during a directory walk, store and database
 * factories, leak reporting, and image transcoding. Only create, createDatabase, toString, equals
 * and hashCode branch on kind themselves.
 */
package app.util.tagged

import adapters.FunctionAdapter
import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import appcore.CoreModule
import async.Dispatcher
import async.DispatcherPool
import background.BackgroundThreads
import background.Task
import binding.BindingFactory
import bitmapdecode.BufferedInput
import bitmapdecode.DecodeListener
import bitmappool.BitmapRecycler
import bitmappool.BufferPool
import bitmappool.GroupNode
import bitmappool.PoolKey
import buffers.PooledOutputStream
import buffers.PooledStreamFactory
import builders.OptionsBuilder
import collect.ExtrasMap
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.garviria.giphy.db.GifDatabase
import com.garviria.memegeneration.impl.db.MemeDatabase
import com.garviria.memeplates.db.VelsaliaDatabase
import com.facebook.imagepipeline.producers.d1_2
import com.google.mlkit.vision.face.internal.FaceDetectorImpl
import common.Checks
import common.Jobs
import core.EntryKey
import core.FaceDetectorModule
import core.SettingsModule
import decodejob.CachePolicyImpl
import decodejob.SourceFetchJob
import decodetask.DecodeTask
import diskcache.CacheEntry
import diskcache.FileStorage
import events.EventBuilder
import facedetect.DetectorProvider
import facedetect.FaceDetectorEngine
import facedetect.FaceModelSupport
import faceoptions.FaceOptions
import filewalk.FileVisitorCallback
import formats.ImageFormats
import formats.LogPayload
import imageload.DataOrigin
import imageload.HeaderParser
import imageload.OrientationLookup
import imageload.TypeLookup
import imaging.EncodedPicture
import inject.InstanceSource
import lambdas.TaskCallable
import listing.EmptyListing
import listing.Listings
import logging.LogUtil
import memcache.CacheTracker
import memcache.MemeModule
import memcache.RefCache
import memcache.StoreModule
import velsalia.VelsaliaModule
import mlcore.ComponentHub
import mlcore.DirectExecutor
import mlcore.SharedState
import modelload.LoadPipeline
import modelload.LoaderRegistry
import pairs.ValuePair
import pooling.RecyclePool
import prefs.PrefSerializer
import prefs.PrefStoreWrapper
import prefstores.CoreStores
import refs.LeakListener
import refs.ManagedRef
import refs.RefHandle
import scoping.ScopeBuilder
import settingsprefs.SettingsStores
import storage.DatabaseHandle
import storecore.MigrationStep
import storecore.PrefStore
import storecore.StoreImpl
import tasks.LoggingTask
import telemetry.EventLoggers
import telemetry.EventName
import telemetry.ModelType
import telemetry.OptionsEvent
import transcode.PictureTranscoder
import wiring.DefaultModule
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.FutureTask

/**
 * Multi-purpose holder: [kind] selects the behaviour, [primary] and [secondary]
 * carry the objects that behaviour works on.
 */
class TaggedHolder : OrientationLookup,
    TypeLookup,
    com.bumptech.glide.load.data.d_2,
    DecodeListener,
    BindingFactory,
    FileVisitorCallback,
    RefCache,
    LeakListener,
    com.facebook.imagepipeline.producers.f0_2 {
    /**
     * Role selector; create, createDatabase, toString, equals and hashCode branch on it, while
     * other methods assume the constructor already matched it to the slots.
     */
    @JvmField
    var kind: Int = 0

    /**
     * First collaborator slot; its type depends on kind and is recovered by a cast at each use.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second collaborator slot, often the tracker, pool, map or job that works alongside primary.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Sets only kind 12 and leaves both slots null.
     */
    constructor() : this(12, 0)

    /**
     * The extra argument is ignored; only kind is stored and both slots stay null.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(kind: Int, extra: Int) {
        this.kind = kind
    }

    /**
     * This constructor and the next store the same three values and differ only in argument order.
     */
    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    constructor(secondary: Any?, primary: Any?, kind: Int) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * Kind 16 role, holding a Context and an IO dispatcher.
     */
    constructor(context: Context, ioDispatcher: Dispatcher) {
        kind = 16
        primary = context
        secondary = ioDispatcher
    }

    /**
     * Kinds 27 and 28 leave both slots null and kind 29 gets only a map, while every other kind
     * gets a keyless GroupNode head plus a key-to-group map, the state used by put, removeLast,
     * removeLeastRecent and the kind 7 toString.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            27 -> {}
            28 -> {}
            29 -> secondary = HashMap<Any?, Any?>()
            else -> {
                primary = GroupNode(null)
                secondary = HashMap<Any?, Any?>()
            }
        }
    }

    /**
     * Wraps the pool in a new LoaderRegistry and delegates to the kind 9 constructor.
     */
    constructor(pool: RecyclePool?) : this(LoaderRegistry(pool))

    constructor(registry: LoaderRegistry?) {
        kind = 9
        secondary = com.bumptech.glide.g_2(1)
        primary = registry
    }

    /**
     * The latch starts at one, and the task is submitted to the background executor while this
     * constructor runs, with this holder passed into the callable.
     */
    constructor(callable: Task) {
        kind = 26
        secondary = CountDownLatch(1)
        BackgroundThreads.executor().execute(FutureTask(TaskCallable(3, this, callable)))
    }

    /**
     * The identity-based set compares members by reference, so two equal but distinct objects are
     * both kept.
     */
    constructor(database: DatabaseHandle) {
        kind = 1
        primary = database
        val set = Collections.newSetFromMap(IdentityHashMap<Any?, Boolean>())
        secondary = set
    }

    /**
     * Starts an empty list that onFileFound fills while storage is walked.
     */
    constructor(storage: FileStorage?) {
        kind = 21
        secondary = storage
        primary = ArrayList<Any?>()
    }

    @Suppress("UNUSED_PARAMETER")
    constructor(storage: FileStorage?, extra: Int) : this(storage)

    /**
     * Becomes kind 0 with the name in primary and the map in secondary.
     */
    constructor(name: String?, map: Map<*, *>?) : this(0, name, map)

    /**
     * Looks up through the wrapped cache in primary and reports the outcome to the tracker in
     * secondary: onMiss for a null result, otherwise onHit.
     */
    override fun get(key: Any?): ManagedRef<*>? {
        val ref = (primary as RefCache).get(key)
        if (ref == null) {
            val tracker: CacheTracker = secondary as CacheTracker
            tracker.onMiss(key as EntryKey?)
        } else {
            val tracker: CacheTracker = secondary as CacheTracker
            tracker.onHit(key as EntryKey?)
        }
        return ref
    }

    /**
     * The tracker records the put before the wrapped cache replaces the entry, so onPut is
     * reported even if replace then throws.
     */
    override fun replace(key: EntryKey?, ref: ManagedRef<*>?): ManagedRef<*>? {
        val tracker: CacheTracker = secondary as CacheTracker
        tracker.onPut(key)
        return (primary as RefCache).replace(key, ref)
    }

    /**
     * Data-ready callback for a source fetch: it acts only while the job's active load is this
     * very pipeline, by identity, so late callbacks from a replaced load are ignored.
     */
    override fun i(data: Any?) {
        val fetcher = secondary as SourceFetchJob
        val generator = primary as LoadPipeline
        val dataCallback = fetcher.activeLoad
        if (dataCallback != null && dataCallback === generator) {
            val job = secondary as SourceFetchJob
            val load = primary as LoadPipeline
            val cacheStrategy = job.helper.cachePolicy
            // Null data skips the cache-policy check and goes straight to onFetchReady with null.
            if (data != null) {
                val dataSource = load.fetcher.e()
                // Mode 1 always forwards the data. Mode 2 defers anything not from the disk or
                // memory cache. Other modes defer only remote data. For example, mode 2 with
                // origin REMOTE stores the data and reschedules, while mode 3 with DATA_DISK_CACHE
                // falls through to onFetchReady.
                when ((cacheStrategy as CachePolicyImpl).mode) {
                    1 -> {}
                    2 -> {
                        if (dataSource != DataOrigin.DATA_DISK_CACHE && dataSource != DataOrigin.MEMORY_CACHE) {
                            job.pendingData = data
                            job.callback.reschedule()
                            return
                        }
                    }
                    else -> {
                        if (dataSource == DataOrigin.REMOTE) {
                            job.pendingData = data
                            job.callback.reschedule()
                            return
                        }
                    }
                }
            }
            // Reached for null data or when the policy did not defer; the origin is read again
            // from the fetcher for the callback.
            val callback = job.callback
            val sourceKey = load.sourceKey
            val dataFetcher = load.fetcher
            callback.onFetchReady(
                sourceKey,
                data,
                dataFetcher,
                dataFetcher.e(),
                job.originalKey,
            )
        }
    }

    /**
     * Failure counterpart of i: the same identity check drops stale loads, then the job's original
     * key and the fetcher's origin go to onFetchFailed.
     */
    override fun c(e: Exception?) {
        val fetcher = secondary as SourceFetchJob
        val generator = primary as LoadPipeline
        val dataCallback = fetcher.activeLoad
        if (dataCallback != null && dataCallback === generator) {
            val job = secondary as SourceFetchJob
            val load = primary as LoadPipeline
            val callback = job.callback
            val originalKey = job.originalKey
            val dataFetcher = load.fetcher
            callback.onFetchFailed(originalKey, e, dataFetcher, dataFetcher.e())
        }
    }

    /**
     * Under the stream's lock, raises the mark limit to the current buffer length so data already
     * buffered stays replayable.
     */
    override fun syncLength() {
        val stream = primary as BufferedInput
        synchronized(stream) {
            stream.markLimit = stream.buffer.size
        }
    }

    /**
     * Grouped pool insert: a new key gets a group linked just before the head, which is the least
     * recent end walked by removeLeastRecent.
     */
    fun put(key: PoolKey, value: Any?) {
        val map = secondary as MutableMap<Any?, Any?>
        var entry = map[key] as GroupNode?
        if (entry == null) {
            entry = GroupNode(key)
            entry.next = entry
            entry.prev = entry
            val head = primary as GroupNode
            entry.prev = head.prev
            entry.next = head
            head.prev = entry
            entry.prev.next = entry
            map[key] = entry
        } else {
            // The map already holds an equal key inside the group, so the caller's duplicate key
            // is recycled.
            key.recycle()
        }
        // Value lists are created lazily, so a group may exist with a null list.
        if (entry.values == null) {
            entry.values = ArrayList()
        }
        entry.values.add(value)
    }

    /**
     * Takes the newest value for a key and marks the group as most recently used. An unknown key
     * still gets an empty group registered, which removeLeastRecent later drops.
     */
    fun removeLast(key: PoolKey): Any? {
        val map = secondary as MutableMap<Any?, Any?>
        var entry = map[key] as GroupNode?
        if (entry == null) {
            entry = GroupNode(key)
            map[key] = entry
        } else {
            key.recycle()
        }
        // Unlink the group and move it right behind the head.
        val prev = entry.prev
        // After unlinking, the group is reinserted as head.next, the most recent end, opposite to
        // where put appends new groups.
        prev.next = entry.next
        entry.next.prev = prev
        val head = primary as GroupNode
        entry.prev = head
        entry.next = head.next
        entry.next.prev = entry
        entry.prev.next = entry
        // Values come off the end of the list; a null or empty list yields null.
        val list = entry.values
        var size: Int
        if (list != null) {
            size = list.size
        } else {
            size = 0
        }
        val value: Any?
        if (size > 0) {
            val values = entry.values
            size--
            value = values.removeAt(size)
        } else {
            value = null
        }
        return value
    }

    /**
     * Walks from head.prev toward the head, returning the last value of the first group that
     * yields one; null means the walk reached the head.
     */
    fun removeLeastRecent(): Any? {
        var entry = (primary as GroupNode).prev
        while (true) {
            val atHead = entry == (primary as GroupNode)
            var value: Any? = null
            if (atHead) {
                return null
            }
            val list = entry.values
            var size: Int
            if (list != null) {
                size = list.size
            } else {
                size = 0
            }
            // A group whose list is empty, or whose removed value is null, is treated as empty.
            if (size > 0) {
                val values = entry.values
                size--
                value = values.removeAt(size)
            }
            if (value != null) {
                return value
            }
            // Empty group: unlink it and drop its key.
            val prev = entry.prev
            prev.next = entry.next
            entry.next.prev = prev
            // The group and its key leave the map, and the key is recycled since nothing refers to
            // it any more.
            val map = secondary as MutableMap<Any?, Any?>
            val key = entry.key
            map.remove(key)
            (key as PoolKey).recycle()
            // The unlinked group keeps its own prev pointer, so stepping through it still reaches
            // the next older group.
            entry = entry.prev
        }
    }

    fun obtainByteArray(size: Int): ByteArray {
        // Without a pool in secondary a fresh array is allocated; otherwise the pool supplies one
        // for the requested size.
        val pool = secondary as BufferPool?
        if (pool == null) {
            return ByteArray(size)
        }
        return pool.get(size, ByteArray::class.java) as ByteArray
    }

    /**
     * Reads the image type through a pooled buffered stream opened on the file descriptor from
     * primary; the buffered stream is released on both the success and failure paths.
     */
    @Throws(IOException::class)
    override fun getImageType(parser: HeaderParser): ImageType {
        var input: BufferedInput? = null
        val type: ImageType
        try {
            input = BufferedInput(
                FileInputStream((primary as com.bumptech.glide.load.data.n_2).a().fileDescriptor),
                secondary as BufferPool?,
            )
            // If parsing throws, the catch releases the stream before rethrowing, so pooled
            // buffers are returned either way.
            type = parser.parseType(input)
        } catch (e: Throwable) {
            if (input != null) {
                input.release()
            }
            (primary as com.bumptech.glide.load.data.n_2).a()
            throw e
        }
        input!!.release()
        (primary as com.bumptech.glide.load.data.n_2).a()
        return type
    }

    /**
     * Fails the write with the decode task's recorded error, if there is one.
     */
    @Throws(IOException::class)
    override fun writeBitmap(t: Bitmap?, x: BitmapRecycler) {
        val runnable = secondary as DecodeTask
        val error = runnable.error
        // The bitmap is handed back to the recycler before the error is thrown, so it is not lost
        // with the failed write.
        if (error != null) {
            if (t != null) {
                x.put(t)
            }
            throw error
        }
    }

    override fun onFileVisited(path: File?) {}

    /**
     * Only entries that parse and carry the ".cnt" type become CacheEntry items; other files are
     * skipped.
     */
    override fun onFileFound(matcher: File?) {
        val entryInfo = FileStorage.parseEntry(secondary as FileStorage?, matcher)
        // Identity comparison against the type constant, as the storage hands out the constant itself.
        if (entryInfo != null && entryInfo.type === ".cnt") {
            val list = primary as MutableList<Any?>
            list.add(CacheEntry(entryInfo.resourceId, matcher))
        }
    }

    override fun onFileDeleted(entryInfo: File?) {}

    override fun release() {
        val module = primary as CoreModule
    }

    /**
     * Reads orientation from the stream in primary using the pool in secondary.
     */
    @Throws(IOException::class)
    override fun readWithParser(f: HeaderParser): Int {
        // The finally block rewinds the stream even when parsing throws; InputStream.reset needs
        // an earlier mark or reset support, otherwise it throws IOException.
        try {
            val inputStream = primary as InputStream?
            val arrayPool = secondary as BufferPool?
            return f.parseOrientation(inputStream, arrayPool)
        } finally {
            (primary as InputStream).reset()
        }
    }

    /**
     * Kind 13 and kind 17 fetch their stores from property delegates keyed by the Context, and
     * every other kind builds a new preferences store.
     */
    fun createDatabase(): PrefStore<*> {
        when (kind) {
            13 -> {
                val module = primary as CoreModule
                val context = (secondary as InstanceSource).get() as Context
                return CoreStores.delegate.getValue(context, CoreStores.properties[0]) as PrefStore<*>
            }
            17 -> {
                val module = primary as SettingsModule
                val context = (secondary as InstanceSource).get() as Context
                return SettingsStores.delegate.getValue(context, SettingsStores.properties[0]) as PrefStore<*>
            }
            else -> {
                // The Context comes from the injected source on each call, and a new store and
                // scope are built every time this branch runs.
                val module = primary as StoreModule
                val context = (secondary as InstanceSource).get() as Context
                val fileProducer = androidx.navigation.compose.p_2(context, 6)
                val migrations = EmptyListing.instance
                val dispatcher = DispatcherPool.io
                val job = Jobs.supervisor()
                val scope = ScopeBuilder.build(kotlin.coroutines.g_2.a(dispatcher, job))
                val serializer = PrefSerializer.instance
                val producer = FunctionAdapter(8, fileProducer)
                val handler = DefaultModule()
                // The migration list holds one step wrapping an empty listing.
                val migrationList = Listings.of(MigrationStep(migrations, null))
                // Combines the file producer, migrations, default handler and coroutine scope,
                // then wraps the result as a PrefStore.
                val store = StoreImpl(producer, migrationList, handler, scope)
                return PrefStoreWrapper(store)
            }
        }
    }

    /**
     * Logs a warning tagged "Fresco" identifying this holder and the handle by identity hash in
     * hex, together with the value's class name and the captured stack.
     */
    override fun reportLeak(sharedOrdinal: RefHandle<*>, rawObject: Throwable?) {
        val cleaner = primary as CoreModule
        val value = sharedOrdinal.get()
        // A handle whose value is already gone logs a placeholder instead of a class name.
        val valuePool = if (value != null) value.javaClass.name else "<value is null>"
        // With no captured throwable the stack part of the message is empty.
        val extra = if (rawObject == null) "" else Log.getStackTraceString(rawObject)
        LogUtil.warn(
            "Fresco",
            "Finalized without closing: %x %x (type = %s).\nStack:\n%s",
            System.identityHashCode(this),
            System.identityHashCode(sharedOrdinal),
            valuePool,
            extra,
        )
    }

    /**
     * Factory keyed by kind: 13, 17 and 18 go to createDatabase, where 18 takes the generic store
     * branch; 14 builds a face detector; 15, 19 and the remaining kinds open databases from the
     * injected Context.
     */
    override fun create(): Any? {
        when (kind) {
            13 -> return createDatabase()
            14 -> {
                val module = primary as FaceDetectorModule
                val options = (secondary as InstanceSource).get() as FaceOptions
                // Null options fail here with that message before any engine is obtained.
                Checks.requireNotNull(options, "You must provide a valid FaceDetectorOptions.")
                val provider = ComponentHub.getInstance().get(DetectorProvider::class.java) as DetectorProvider
                // The engine is looked up per options from the provider's engine source.
                val engine = provider.engines.obtain(options) as FaceDetectorEngine
                val executor = provider.executorSource.delegate.get() as Executor
                // The logger's component name and the model type below both depend on whether the
                // face model is bundled.
                val logger = EventLoggers.forComponent(
                    if (true != FaceModelSupport.isBundled()) "play-services-mlkit-face-detection" else "face-detection",
                )
                val detector = FaceDetectorImpl(engine, executor)
                val builder = EventBuilder(0, 0)
                builder.modelType = if (FaceModelSupport.isBundled()) ModelType.TYPE_THICK else ModelType.TYPE_THIN
                val optionsBuilder = OptionsBuilder()
                optionsBuilder.options = FaceModelSupport.describe(options)
                builder.optionsEvent = OptionsEvent(optionsBuilder)
                val payload = LogPayload(builder, 1)
                val eventName = EventName.ON_DEVICE_FACE_CREATE
                val sessionId = logger.sessionId()
                val lock = SharedState.lock
                // The creation event is logged through the direct executor, and the detector is
                // then returned to the caller.
                DirectExecutor.INSTANCE.execute(LoggingTask(logger, payload, eventName, sessionId, 13))
                return detector
            }
            15 -> {
                val module = primary as DefaultModule
                val context = (secondary as InstanceSource).get() as Context
                return GifDatabase.holder.getInstance(context)
            }
            17 -> return createDatabase()
            18 -> return createDatabase()
            19 -> {
                val module = primary as MemeModule
                val context = (secondary as InstanceSource).get() as Context
                val holder = MemeDatabase.holder
                return holder.factory.create(context) as MemeDatabase
            }
            else -> {
                // Every kind not matched above lands here, including kinds that never set these
                // slots, in which case the cast fails.
                val module = primary as VelsaliaModule
                val context = (secondary as InstanceSource).get() as Context
                val holder = VelsaliaDatabase.holder
                return holder.factory.create(context) as VelsaliaDatabase
            }
        }
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 2 prints both slots as a pair.
            2 -> "Pair{$primary $secondary}"
            // Kind 7 prints each group from most to least recent as key and value count. For
            // example, groups a with two values and b with none give "GroupedLinkedMap( {a:2},
            // {b:0} )".
            7 -> {
                val sb = StringBuilder("GroupedLinkedMap( ")
                var hasAtLeastOneItem = false
                var current = (primary as GroupNode).next
                while (current != primary as GroupNode) {
                    hasAtLeastOneItem = true
                    sb.append('{')
                    sb.append(current.key)
                    sb.append(':')
                    val b = current.values
                    val size = if (b != null) b.size else 0
                    sb.append(size)
                    sb.append("}, ")
                    current = current.next
                }
                // Removes the trailing ", " added after the last group; with no groups the output
                // is "GroupedLinkedMap(  )".
                if (hasAtLeastOneItem) {
                    sb.delete(sb.length - 2, sb.length)
                }
                sb.append(" )").toString()
            }
            else -> super.toString()
        }
    }

    /**
     * Only kind 2 has value equality, and it compares against a ValuePair rather than another
     * holder; other kinds use identity.
     */
    override fun equals(other: Any?): Boolean {
        return when (kind) {
            2 -> {
                var result = false
                if (other is ValuePair<*, *>) {
                    val first = other.first
                    val r = primary
                    // Each side matches by reference or by equals, so two nulls count as equal.
                    if (first === r || first != null && first == r) {
                        val y = secondary
                        val second = other.second
                        if (second === y || second != null && second == y) {
                            result = true
                        }
                    }
                }
                result
            }
            else -> super.equals(other)
        }
    }

    override fun hashCode(): Int {
        return when (kind) {
            // Combines both slot hashes with xor, counting null as 0, so a holder with null in
            // both slots hashes to 0.
            2 -> (primary?.hashCode() ?: 0) xor (secondary?.hashCode() ?: 0)
            else -> super.hashCode()
        }
    }

    /**
     * Transcoding callback: a null picture forwards the incoming status with a null result to the
     * consumer, and any other picture is transcoded into a pooled output stream.
     */
    override fun a(n: EncodedPicture?, t: Int) {
        var status = t
        var extras: ExtrasMap? = null
        if (n != null) {
            val holder = secondary as d1_2
            val factory = holder.d
            n.ensureMetadata()
            // The transcoder is chosen from the picture's detected format, so metadata is ensured
            // first.
            val transcoder: PictureTranscoder = factory.createImageTranscoder(n.format, (secondary as d1_2).c)
            val consumer = holder.b
            val context = holder.e
            val producerContext = context as com.facebook.imagepipeline.producers.e_2
            // Signals the start of the "ResizeAndRotateProducer" step; the success and failure
            // paths below report its end with the extras.
            producerContext.d.e(context, "ResizeAndRotateProducer")
            val request = producerContext.a
            val streamFactory: PooledStreamFactory = holder.h.b
            val output = PooledOutputStream(streamFactory.pool)
            try {
                try {
                    val rotationOptions = request.getRotationOptions()
                    request.getResizeOptions()
                    val result = transcoder.transcode(n, output, rotationOptions, 85)
                    // Status 2 from the transcoder is turned into an exception and handled by the
                    // catch below.
                    if (result.status == 2) {
                        throw RuntimeException("Error while transcoding the image")
                    }
                    request.getResizeOptions()
                    // Extras are built before the new picture exists, so the failure report can
                    // include them if a later step throws.
                    extras = holder.m(n, result, transcoder.identifier())
                    val ref = ManagedRef.of(output.toPooledBuffer())
                    try {
                        val newResult = EncodedPicture(ref)
                        newResult.format = ImageFormats.TRANSCODED
                        try {
                            newResult.parseMetadata()
                            producerContext.d.j(context, "ResizeAndRotateProducer", extras)
                            // A result status other than 1 adds bit 0x10 to the status passed on.
                            // For example, an incoming status of 1 becomes 0x11.
                            if (result.status != 1) {
                                status = status or 0x10
                            }
                            (consumer as com.facebook.imagepipeline.producers.c_2).g(status, newResult)
                        } finally {
                            // The delivered picture and then its buffer reference are closed after
                            // the consumer call, whether or not it throws.
                            EncodedPicture.closeSafely(newResult)
                        }
                    } finally {
                        ManagedRef.closeSafely(ref)
                    }
                } catch (e: Exception) {
                    // Failures are reported with whatever extras were built, which is null if
                    // transcoding never got that far.
                    producerContext.d.k(context, "ResizeAndRotateProducer", e, extras)
                    // The error reaches the consumer only when c_2.a returns true for the current
                    // status.
                    if (com.facebook.imagepipeline.producers.c_2.a(status)) {
                        (consumer as com.facebook.imagepipeline.producers.c_2).e(e)
                    }
                }
            } finally {
                // The pooled output stream is closed on every path, after the inner references.
                output.close()
            }
        } else {
            ((secondary as d1_2).b as com.facebook.imagepipeline.producers.c_2).g(t, null)
        }
    }
}
