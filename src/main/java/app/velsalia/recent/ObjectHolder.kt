/*
 * Holds up to four values in source, target, items and extra, and the constructor that fills them
 * also sets kind. Later calls cast these fields straight to the types that constructor stored, and
 * they do not check kind first. b() picks its branch by kind: it builds a FaceSwapApi, a
 * RemoteApi, or an lk.c_2 from four gr.a_2 providers. The kind 2 constructor stores the j0.j_2
 * processor in source and the z_2 camera in target; computeOutputs, linkConsumer and shutdown rely
 * on that layout. visitNode relies on the y_2 lookup that the Int constructor places in target.
 */
package app.velsalia.recent

import android.content.ComponentName
import android.content.Context
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.util.Size
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import au.q_2
import b1.y_2
import baseurl.BaseUrlLoader
import bm.x_2
import app.meme.ui.i8_2
import app.meme.ui.t6_2
import app.meme.ui.z6_2
import com.garviria.memeplates.db.VelsaliaDatabase
import dm.l1_2
import environment.CurrentEnvironmentLoader
import environment.GetMemeGenerationEnvironment
import environmentmodel.MemeGenerationEnvironment
import et.t_2
import faceswap.FaceSwapApi
import faceswapmodule.FaceSwapModule
import ir.a0_2
import ir.t0_2
import j0.r_2
import j0.s_2
import j0.u_2
import j0.v_2
import j0.w_2
import kotlin.coroutines.EmptyCoroutineContext
import app.callbacks.p2_2
import remoteapi.RemoteApi
import remoteapimodule.RemoteApiModule
import wu.c0_2
import x.m1_2
import x.s1_2
import yq.g0_2
import app.analytics4.z_2
import java.util.Objects
import java.util.concurrent.Executor

// Holds up to four values whose meaning depends on [kind].
class ObjectHolder : u4.f_2, br.b_2, ik.b_2 {
    /**
     * Every constructor sets this, directly or by delegating. Only b() reads it: 7 and 8 select
     * the two API builders, and any other value falls to the default branch.
     */
    @JvmField
    var kind: Int = 0

    @JvmField
    var source: Any? = null

    @JvmField
    var target: Any? = null

    @JvmField
    var items: Any? = null

    @JvmField
    var extra: Any? = null

    /**
     * The generic form used when b() will run, so target, items and extra are expected to be
     * gr.a_2 providers.
     */
    constructor(source: Any?, target: Any?, items: Any?, provider: gr.a_2, kind: Int) {
        this.kind = kind
        this.source = source
        this.target = target
        this.items = items
        this.extra = provider
    }

    /**
     * The Int argument is ignored, so the kind ends up as 6.
     */
    constructor(component: xb.f_2, activity: androidx.activity.m_2, i: Int) : this(component, activity)

    constructor(kind: Int) {
        this.kind = kind
        // Kind 10 leaves all four fields null, and kind 5 gets a SparseArray in target. Every
        // other kind gets an ArrayList in items, a HashSet in extra, and the y_2 instance in
        // target that visitNode reads as a node-to-dependencies lookup.
        if (kind != 5) {
            if (kind != 10) {
                this.source = y4.f_2(10)
                this.target = y_2()
                this.items = ArrayList<Any?>()
                this.extra = HashSet<Any?>()
            }
        } else {
            this.source = b1.f_2()
            this.target = SparseArray<Any?>()
            this.items = b1.l_2()
            this.extra = b1.f_2()
        }
    }

    /**
     * Kind 0 keeps the database in source and builds two helpers that each receive both this
     * holder and the database.
     */
    constructor(database: VelsaliaDatabase) {
        this.kind = 0
        this.items = dq.b_2(17)
        this.source = database
        this.target = l9.b_2(this, database, 9)
        this.extra = l9.g_2(this, database, 3)
    }

    constructor(callback: o.d_2, service: a.e_2, componentName: ComponentName, context: Context) {
        this.kind = 1
        this.extra = callback
        this.source = service
        this.target = componentName
        this.items = context
    }

    /**
     * Kind 6 points target back at this holder. It builds extra from the br.c_2 factory made from
     * the activity and three members of the component.
     */
    constructor(component: xb.f_2, activity: androidx.activity.m_2) {
        this.kind = 6
        this.target = this
        this.source = component
        this.items = br.c_2.a(activity)
        val instanceFactory = this.items as br.c_2
        val singletonComponent = this.source as xb.f_2
        this.extra = br.a_2.a(
            id.g_2(instanceFactory, singletonComponent.h, singletonComponent.d, singletonComponent.i, 6)
        )
    }

    /**
     * Kind 2 is the layout that computeOutputs, linkConsumer and shutdown expect.
     */
    constructor(camera: z_2, processor: u_2) {
        this.kind = 2
        this.target = camera
        this.source = processor
    }

    /**
     * Kind 4 stores the fields that c() consumes.
     */
    constructor(
        view: View,
        viewGroup: ViewGroup,
        animationInfo: androidx.fragment.app.h_2,
        operation: androidx.fragment.app.k_2
    ) {
        this.kind = 4
        this.extra = operation
        this.source = view
        this.target = viewGroup
        this.items = animationInfo
    }

    /**
     * Kind 11 starts with two empty lists, and addListener appends to the second one.
     */
    constructor(executor: Executor) {
        this.kind = 11
        this.target = ArrayList<Any?>()
        this.items = ArrayList<Any?>()
        this.extra = fo.g_2.B
        this.source = executor
    }

    constructor(descriptor: zt.i_2) {
        this.kind = 13
        this.extra = descriptor
        val list: List<*> = descriptor.Y.M0
        val iterable: Iterable<*> = list
        val classDescriptor = this.extra as zt.i_2
        val capacity = t0_2.a(a0_2.o(iterable))
        // The capacity has a floor of 16, so a short list still starts the map at 16, and only
        // larger lists use the computed value.
        val initialCapacity = if (capacity < 16) 16 else capacity
        val map: MutableMap<Any?, Any?> = LinkedHashMap(initialCapacity)
        for (entry in iterable) {
            // An entry whose key equals an earlier one replaces it, while the LinkedHashMap keeps
            // the position of the first insertion.
            map[z6_2.l(classDescriptor.E0.r_3 as gt.f_2, (entry as t_2).X)] = entry
        }
        this.source = map
        val storageManager: au.u_2 = (this.extra as zt.i_2).E0.n()
        // Both target and items come from the descriptor's storage manager, and each is given this
        // holder.
        this.target = (storageManager as q_2).d(
            androidx.navigation.compose.u_2(23, this, this.extra as zt.i_2)
        )
        val lockedStorageManager: au.u_2 = (this.extra as zt.i_2).E0.n()
        this.items = au.l_2(lockedStorageManager as q_2, `is`.o_2(15, this))
    }

    /**
     * This throws if items is null or is not a list, for example after the kind 5, 10 or 13
     * constructors.
     */
    @Suppress("UNCHECKED_CAST")
    fun addListener(listener: fo.b_2) {
        (this.items as MutableList<Any?>).add(listener)
    }

    override fun b(): Any? {
        return when (this.kind) {
            7 -> {
                val module = this.source as FaceSwapModule
                val client = (this.target as gr.a_2).b() as c0_2
                val moshi = (this.items as gr.a_2).b() as g0_2
                val getMemeGenerationEnvironment = (this.extra as gr.a_2).b() as GetMemeGenerationEnvironment
                val builder = p2_2()
                val environmentLoader = CurrentEnvironmentLoader(getMemeGenerationEnvironment, null)
                // The production address is used only when the loaded environment equals
                // PRODUCTION; every other environment gets the staging address.
                if (t6_2.q(EmptyCoroutineContext, environmentLoader) as MemeGenerationEnvironment ==
                    MemeGenerationEnvironment.PRODUCTION
                ) {
                    builder.c("https://faceswap.example/api/v1/services/face-swap-mememe/")
                } else {
                    builder.c("https://faceswap-staging.example/api/v1/services/face-swap-mememe/")
                }
                // A null client from the provider fails here with the message "client == null".
                Objects.requireNonNull(client, "client == null")
                builder.X = client
                builder.b(mv.a_2.c(moshi))
                val api: FaceSwapApi = builder.e().g(FaceSwapApi::class.java)
                l1_2.g(api)
                api
            }
            8 -> {
                val module = this.source as RemoteApiModule
                val client = (this.target as gr.a_2).b() as c0_2
                val moshi = (this.items as gr.a_2).b() as g0_2
                val datastore = (this.extra as gr.a_2).b() as i5.i_2
                val builder = p2_2()
                val baseUrlLoader = BaseUrlLoader(datastore, null)
                // Unlike kind 7, the base address comes from the datastore through BaseUrlLoader
                // rather than from the environment.
                builder.c(t6_2.q(EmptyCoroutineContext, baseUrlLoader) as String)
                Objects.requireNonNull(client, "client == null")
                builder.X = client
                builder.b(mv.a_2.c(moshi))
                val api: RemoteApi = builder.e().g(RemoteApi::class.java)
                l1_2.g(api)
                api
            }
            else -> {
                // Any kind other than 7 or 8 lands here, so all four fields must be providers.
                val context = (this.source as gr.a_2).b() as Context
                val dependency = (this.target as gr.a_2).b() as mk.d_2
                val options = (this.items as gr.a_2).b() as lk.a_2
                val extraDependency = (this.extra as gr.a_2).b() as ok.a_2
                lk.c_2(context, dependency, options)
            }
        }
    }

    /**
     * This needs the kind 4 layout. It stops the view's animation, ends the parent's transition
     * for that view, and then calls a() on the animation info.
     */
    override fun c() {
        (this.source as View).clearAnimation()
        (this.target as ViewGroup).endViewTransition(this.source as View)
        (this.items as androidx.fragment.app.h_2).a()
    }

    fun linkConsumer(inputEdge: s_2, entry: Map.Entry<*, *>) {
        val outputEdge = entry.value as s_2
        val size = inputEdge.g.a
        val format = (entry.key as j0.e_2).c
        val cropRect = (entry.key as j0.e_2).d
        val rotation = (entry.key as j0.e_2).f
        val mirror = (entry.key as j0.e_2).g
        // The camera is passed on only when the input edge's c flag is set.
        val camera = if (inputEdge.c) this.target as z_2 else null
        x_2.d()
        outputEdge.b()
        // Setting k right after this check marks the output edge as linked; the message states the
        // condition being enforced.
        x.d_2.h("Consumer can only be linked once.", !outputEdge.k)
        outputEdge.k = true
        val outputSurface: r_2 = outputEdge.m
        // The output surface's c() result feeds the j0.q_2 step with the crop, rotation and mirror
        // settings. An aa.d_2 callback holding this is then attached, and both steps use the
        // executor from i8_2.B().
        e0.g_2.a(
            e0.g_2.i(
                outputSurface.c(),
                j0.q_2(outputEdge, outputSurface, format, size, cropRect, rotation, mirror, camera),
                i8_2.B()
            ),
            aa.d_2(7, this),
            i8_2.B()
        )
    }

    // Depth-first visit that appends each node after its dependencies.
    fun visitNode(node: Any?, result: ArrayList<Any?>, visiting: HashSet<Any?>) {
        // Nodes already emitted are skipped, so a shared dependency appears only once.
        if (result.contains(node)) {
            return
        }
        // Meeting a node that is still on the current path means it depends on itself. For
        // example, with A→B→C the result is C, B, A, but adding C→A throws here.
        if (visiting.contains(node)) {
            throw RuntimeException("This graph contains cyclic dependencies")
        }
        visiting.add(node)
        // A node with no entry has no dependencies and is treated as a leaf.
        val dependencies = (this.target as y_2).get(node) as ArrayList<*>?
        if (dependencies != null) {
            val size = dependencies.size
            for (i in 0 until size) {
                visitNode(dependencies[i], result, visiting)
            }
        }
        // Removing the node here lets another branch reach it later without a false cycle report.
        visiting.remove(node)
        result.add(node)
    }

    fun shutdown() {
        val processor = this.source as j0.j_2
        // getAndSet issues the release only on the first call. The follow-up task holding this is
        // posted every time.
        if (!processor.Y.getAndSet(true)) {
            processor.b(androidx.activity.d_2(16, processor), r.i_2(2))
        }
        i8_2.B().execute(androidx.activity.d_2(19, this))
    }

    fun computeOutputs(input: j0.d_2): w_2 {
        x_2.d()
        // Stores the input in extra and replaces items with a new map, which then holds one new
        // output edge per config.
        this.extra = input
        this.items = w_2()
        for (item in input.b) {
            val config = item as j0.e_2
            val outputs = this.items as w_2
            val edge: s_2 = input.a
            val cropRect = config.d
            // The matrix starts as a copy of the input edge's matrix. Then the crop-to-output
            // mapping for this config's rotation and mirroring is appended.
            val matrix = Matrix(edge.b)
            val cropRectF = RectF(cropRect)
            val defaultRect: RectF = c0.r_2.a
            val size = config.e
            val outputRect = RectF(0f, 0f, size.width.toFloat(), size.height.toFloat())
            val rotation = config.f
            val mirror = config.g
            matrix.postConcat(c0.r_2.a(rotation, cropRectF, outputRect, mirror))
            val width = cropRect.width()
            val height = cropRect.height()
            x.d_2.d(c0.r_2.d(c0.r_2.f(rotation, Size(width, height)), false, size))
            val specBuilder: id.g_2 = edge.g.a()
            specBuilder.r = size
            val spec: z.j_2 = specBuilder.c()
            val targets = config.b
            val outputFormat = config.c
            val outputBounds = Rect(0, 0, size.width, size.height)
            // This is the rotation the output still carries. For example, an input rotation of 90
            // with a config rotation of 90 leaves 0.
            val relativeRotation = edge.i - rotation
            val mirroringChanged = edge.e != mirror
            outputs.put(
                config,
                s_2(targets, outputFormat, spec, matrix, false, outputBounds, relativeRotation, -1, mirroringChanged)
            )
        }
        val outputs = this.items as w_2
        val inputEdge: s_2 = input.a
        val surfaceRequest: s1_2 = inputEdge.c(this.target as z_2)
        surfaceRequest.c(i8_2.B(), v_2(outputs))
        val processor = this.source as j0.j_2
        // If shutdown has already set Y, the request goes straight to d(); otherwise it is handed
        // to the processor.
        if (processor.Y.get()) {
            surfaceRequest.d()
        } else {
            processor.b(r.e_2(27, processor, surfaceRequest), m1_2(surfaceRequest, 1))
        }
        // Each output is linked to the input edge only after the surface request is set up. Each
        // also gets an r.j_2 callback holding this, the input edge and its map entry.
        for (entry in (this.items as w_2).entries) {
            linkConsumer(inputEdge, entry)
            (entry.value as s_2).a(r.j_2(this, inputEdge, entry, 7))
        }
        return this.items as w_2
    }
}
