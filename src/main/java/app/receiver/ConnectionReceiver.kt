/*
 * Serves one of four unrelated roles, chosen by the constructor and recorded in mode, and the
 * shared fields take a different meaning in each. Mode 0 registers a screen-state broadcast
 * receiver once and later unregisters it or drops it from a weak map. Mode 1 wraps a pt0 client
 * whose first onConnected sends one parcel built from the lt0 source and then disconnects, with
 * both steps locked on a private object. Mode 2 renders a linked chain of ComponentHolder entries
 * as "name{key=value, ...}" in toString. Mode 3 holds type-enhancement state for
 * collectAnnotations, and the companion adds static nullability and descriptor helpers.
 */
package app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Binder
import android.os.Build
import android.os.Looper

import app.meme.ui.TypeEnhancementUtils
import app.meme.ui.TypeUtils
import app.facedata.CaptureNode
import app.media2.ComponentHolder

import types.TypeUtilsHolder
import types.AnnotationDescriptor
import types.KotlinType

import receivers.ScreenEventReceiver

import com.google.android.gms.internal.ads.j9_2
import com.google.android.gms.internal.ads.l9_2
import com.google.android.gms.internal.ads.lt0
import com.google.android.gms.internal.ads.ot0
import com.google.android.gms.internal.ads.pt0
import com.google.android.gms.internal.ads.st0
import com.google.android.gms.internal.ads.td_2

import androidx.navigation.compose.u_2

import nullability.Nullability
import nullability.NullabilityResult
import nullability.AnnotatedTypeWrapper

import typesystem.Annotated
import typesystem.ClassifierType

import util.Lazy

import common.ConnectionResult

import holders.Emptyable
import holders.Validatable

import descriptors.ClassDescriptor

import enhancement.TypeEnhancementContext

import resolve.ClassDescriptors

import connection.ConnectionCallbacks
import connection.ConnectionFailedListener

import qualifiers.TypeEnhancementAnnotations
import qualifiers.TypeEnhancer
import qualifiers.ContainerApplicabilityType
import qualifiers.TypeEnhancementSettings

import components.EnhancementComponents

import config.ConfigHolder

import javatypes.LazyJavaType

import filters.DefaultAnnotationFilter

import naming.KotlinClassDescriptor

import java.lang.reflect.Array
import java.util.Arrays
import java.util.WeakHashMap

class ConnectionReceiver : ConnectionCallbacks, ConnectionFailedListener {
    // Selects which of the behaviours of this class an instance serves.
    @JvmField
    var mode = 0

    /**
     * In mode 0 this stops register from registering a second time; in mode 2 toString passes it
     * to shouldSkip, where true hides entries whose value is null.
     */
    @JvmField
    var registered = false

    /**
     * Holds the WeakHashMap in mode 0, the lt0 source in mode 1, the head ComponentHolder of the
     * chain in mode 2 and the CaptureNode in mode 3.
     */
    @JvmField
    val container: Any?

    @JvmField
    val target: Any?

    @JvmField
    var context: Any? = null

    /**
     * register sets it from a flag in mode 0, and unregister then removes the receiver from the
     * map instead of calling the platform; in mode 1 it marks that onConnected has already run; in
     * mode 2 true hides empty values in toString.
     */
    @JvmField
    var useWeakRefs = false

    /**
     * Mode 3; context holds the applicability type rather than an Android context.
     */
    constructor(
        typeContext: TypeEnhancementContext?,
        registered: Boolean,
        containerContext: CaptureNode,
        containerApplicabilityType: ContainerApplicabilityType,
        useWeakRefs: Boolean
    ) {
        mode = 3
        this.target = typeContext
        this.registered = registered
        this.container = containerContext
        this.context = containerApplicabilityType
        this.useWeakRefs = useWeakRefs
    }

    /**
     * Mode 0; the receiver that register installs is built here with a reference back to this
     * object.
     */
    constructor() {
        mode = 0
        registered = false
        container = WeakHashMap<Any?, Any?>()
        target = ScreenEventReceiver(9, this)
    }

    /**
     * Mode 1; the fresh Any stored in context is the monitor that onConnected and
     * disconnectIfConnected lock, so both need an instance made here.
     */
    constructor(context: Context?, looper: Looper?, source: lt0?) {
        mode = 1
        this.context = Any()
        registered = false
        useWeakRefs = false
        container = source
        target = pt0(context, looper, this, this, 12800000)
    }

    constructor(name: String?, unused: Int) : this(name)

    /**
     * Mode 2; container and context point at the same head holder, whose own values are not
     * printed, and target is the prefix that toString writes.
     */
    constructor(name: String?) {
        mode = 2
        container = ComponentHolder(28, 0)
        context = container
        registered = false
        useWeakRefs = false
        target = name
    }

    /**
     * Same as the five-argument mode 3 constructor with useWeakRefs left false.
     */
    constructor(
        typeContext: TypeEnhancementContext?,
        registered: Boolean,
        containerContext: CaptureNode,
        containerApplicabilityType: ContainerApplicabilityType
    ) : this(typeContext, registered, containerContext, containerApplicabilityType, false)

    fun getEnhancementSettings(): TypeEnhancementSettings {
        return ((container as CaptureNode).components as EnhancementComponents).settings
    }

    /**
     * Resolves the lazy annotation set held by the CaptureNode, enhances the annotations of f with
     * the settings, wraps the result and flattens it depth-first in pre-order, so the wrapper
     * itself is always the first element of the returned list.
     */
    fun collectAnnotations(f: Annotated): ArrayList<Any?> {
        val a = DefaultAnnotationFilter.instance
        val value = ((container as CaptureNode).lock as Lazy).value as TypeEnhancementAnnotations
        val enhancer: TypeEnhancer = getEnhancementSettings()
        val a_ = enhancer.enhance(value, (f as AnnotationDescriptor).annotations)
        val a_1 = AnnotatedTypeWrapper(f, a_, null)
        val u = u_2(22, this, a)
        val list = ArrayList<Any?>(1)
        collectDescendants(a_1, list, u)
        return list
    }

    /**
     * Synchronized so that two concurrent calls cannot both pass the registered check and register
     * the receiver twice.
     */
    @Synchronized
    fun register(context: Context) {
        if (registered) return
        // Prefers the application context and falls back to the given one when that is null.
        this.context = context.applicationContext ?: context

        td_2.a(this.context as Context)
        val k3 = td_2.k3
        val config = ConfigHolder.instance
        useWeakRefs = config.flagStore.read(k3) as Boolean

        val filter = IntentFilter()
        filter.addAction("android.intent.action.SCREEN_ON")
        filter.addAction("android.intent.action.SCREEN_OFF")
        filter.addAction("android.intent.action.USER_PRESENT")
        val od_ = td_2.Y8
        // The three-argument overload, which passes a flags value, is used only when the flag is
        // set and the device runs API 33 or newer; otherwise the two-argument form is used.
        if (config.flagStore.read(od_) as Boolean && Build.VERSION.SDK_INT >= 33) {
            (this.context as Context).registerReceiver(this.target as BroadcastReceiver, filter, 4)
        } else {
            (this.context as Context).registerReceiver(this.target as BroadcastReceiver, filter)
        }
        // Set only after registerReceiver returns, so if that call throws, a later call tries
        // again.
        this.registered = true
    }

    @Synchronized
    fun unregister(context: Context, receiver: BroadcastReceiver) {
        // Casting container to a map only works for mode 0 instances, where the constructor stored
        // a WeakHashMap.
        if (useWeakRefs) {
            @Suppress("UNCHECKED_CAST")
            (container as MutableMap<Any?, Any?>).remove(receiver)
            return
        }
        context.unregisterReceiver(receiver)
    }

    /**
     * Runs under the same monitor as onConnected; because Java monitors are reentrant, the nested
     * call from onConnected's finally block does not deadlock.
     */
    fun disconnectIfConnected() {
        synchronized(context!!) {
            val client = (target as pt0)
            if (client.t() || client.u()) {
                client.e()
            }
            Binder.flushPendingCommands()
        }
    }

    override fun onConnectionFailed(b_: ConnectionResult?) {}

    override fun onConnectionSuspended(i: Int) {}

    /**
     * useWeakRefs acts as a run-once guard here, so later connections skip the send; whether the
     * send succeeds or throws, finally still calls disconnectIfConnected.
     */
    override fun onConnected() {
        synchronized(context!!) {
            if (!useWeakRefs) {
                useWeakRefs = true
                try {
                    val j9: j9_2 = (target as pt0).p() as st0
                    val ot = ot0((container as lt0).e(), 1)
                    val parcel = j9.s0()
                    l9_2.c(parcel, ot)
                    j9.L3(parcel, 2)
                } catch (e: Exception) {
                } finally {
                    disconnectIfConnected()
                }
                return
            }
        }
    }

    override fun toString(): String {
        // Example: with target "Foo" and a chain after the head holding ("a", 1) and (null, "x"),
        // and neither entry skipped, the result is "Foo{a=1, x}".
        when (mode) {
            2 -> {
                val r: Boolean = registered
                val y: Boolean = useWeakRefs
                val builder = StringBuilder(32)
                builder.append(target as String?)
                builder.append('{')
                var separator = ""
                var current: ComponentHolder? = (container as ComponentHolder).extra as ComponentHolder?
                while (current != null) {
                    val value: Any? = current.primary
                    if (shouldSkip(current, value, r, y)) {
                        current = current.extra as ComponentHolder?
                        continue
                    }
                    builder.append(separator)
                    separator = ", "
                    val name = current.secondary as String?
                    if (name != null) {
                        builder.append(name)
                        builder.append('=')
                    }
                    // Wrapping the array in a one-element array lets deepToString handle primitive
                    // and nested arrays; for an int array {1, 2} the text is "[[1, 2]]", and
                    // dropping the outer brackets leaves "[1, 2]".
                    if (value != null && value.javaClass.isArray) {
                        val text = Arrays.deepToString(arrayOf(value))
                        builder.append(text, 1, text.length - 1)
                    } else {
                        builder.append(value)
                    }
                    current = current.extra as ComponentHolder?
                }
                return builder.append('}').toString()
            }
            else -> return super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun collectDescendants(o: Any?, list: ArrayList<Any?>, u: u_2) {
            list.add(o)
            val children = u.invoke(o) as Iterable<*>?
            if (children != null) {
                for (child in children) {
                    collectDescendants(child, list, u)
                }
            }
        }

        /**
         * A Validatable holder is always printed; a null value is hidden exactly when r is true;
         * empty strings, collections and maps, absent Emptyable values and zero-length arrays are
         * hidden only when y is true.
         */
        private fun shouldSkip(c: ComponentHolder, value: Any?, r: Boolean, y: Boolean): Boolean {
            if (c is Validatable) return false
            if (value == null) return r
            if (!y) return false
            return when (value) {
                is CharSequence -> value.length == 0
                is Collection<*> -> value.isEmpty()
                is Map<*, *> -> value.isEmpty()
                is Emptyable -> !value.isPresent()
                else -> value.javaClass.isArray && Array.getLength(value) == 0
            }
        }

        @JvmStatic
        fun resolveCollectionNullability(type: ClassifierType): NullabilityResult? {
            if (type is LazyJavaType) {
                val annotations = TypeUtils.getElementAnnotations(type)
                if (annotations.all { TypeUtils.isError(it as Annotated) }) return null
                val list: List<Any?> = if (annotations.any { getNullability(it as Annotated) != null }) {
                    annotations
                } else {
                    if (annotations.none { TypeEnhancementUtils.getAnnotationDescriptor(it as AnnotationDescriptor) != null }) {
                        return null
                    }
                    annotations.mapNotNull { TypeEnhancementUtils.getAnnotationDescriptor(it as AnnotationDescriptor) }
                }
                val nullability = if (list.all { TypeUtils.isMarkedNullable(it as Annotated) }) {
                    Nullability.NULLABLE
                } else {
                    Nullability.NOT_NULL
                }
                return NullabilityResult(nullability, list !== annotations)
            }
            return null
        }

        @JvmStatic
        fun getNullability(f: Annotated): Nullability? {
            val u = TypeUtils.getTypeHolder(f)
            val e = u?.let { TypeUtils.getKotlinType(it) } ?: TypeUtils.getDefaultKotlinType(f)!!
            if (TypeUtils.isNullableKotlinType(e)) {
                return Nullability.NULLABLE
            }
            val u2 = TypeUtils.getTypeHolder(f)
            val kotlinTypeForNullability = u2?.let {
                TypeUtils.getKotlinTypeForNullability(
                    it
                )
            } ?: TypeUtils.getDefaultKotlinType(f)!!

            if (!TypeUtils.isNullableKotlinType(kotlinTypeForNullability)) {
                return Nullability.NOT_NULL
            }
            return null
        }

        @JvmStatic
        fun getClassDescriptor(e: KotlinType): KotlinClassDescriptor? {
            val checker = TypeUtilsHolder.checker
            val classDescriptor = e.constructor.declarationDescriptor as? ClassDescriptor
            return if (classDescriptor != null) ClassDescriptors.toKotlinClassDescriptor(classDescriptor) else null
        }
    }
}
