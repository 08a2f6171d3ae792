/*
 * Holds helpers that drive the composer, plus a few plain utilities. renderLayout and contentBox
 * follow the same pattern. Each works out which parameters fall back to defaults, and reuses the
 * objects it keeps in the composer unless their keys change, in which case it rebuilds them. Each
 * then emits its content and stores an object rebuilt from its arguments on the scope returned by
 * v(). renderLayout calls conditionalModifier to extend its modifier, and contentBox calls
 * invalidApplier when the applier has the wrong type. toHex, toLongArray, lerp and getMainHandler
 * never touch the composer, and the ExtractedText builder reads only its receiver.
 */
package app.compose

import android.os.Handler
import android.os.Looper
import android.view.inputmethod.ExtractedText

import androidx.compose.ui.platform.p1_2

import app.meme.ui.d5_2

import app.ui2.g1_2

import app.core.callbacks.h2_2

import g1.a1_2
import g1.f1_2
import g1.o1_2

import j1.x0_2
import j1.y0_2

import java.io.Serializable

import kotlin.coroutines.EmptyCoroutineContext

import m1.d0_2
import m1.k0_2

import m3.b0_2

import s3.y_2

import app.editor.state.n0_2
import app.editor.state.o0_2

import ui.recomposer.c0_2
import ui.recomposer.g2_2
import ui.recomposer.m2_2
import ui.recomposer.m3_2
import ui.recomposer.n3_2
import ui.recomposer.r2_2
import ui.recomposer.s_2
import ui.recomposer.w1_2

@Volatile
var mainHandler: Handler? = null

/**
 * Guards creation in getMainHandler, so threads that miss the fast path at the same time end up
 * with a single handler.
 */
private val handlerLock = Any()

/**
 * Resolves every defaulted argument, then reuses or rebuilds the item provider, scope holder,
 * measure policy, semantics object and bounds object, and passes them with the combined modifier
 * to com.bumptech.glide.d_2.c. state must be non-null because it is dereferenced with !!, and
 * modifier must be non-null unless bit 8 of defaults is set. Example: defaults 0x18 gives
 * layoutModifier l2.m_2.b and zero padding, while reverse and the other arguments are used as
 * passed.
 */
fun renderLayout(
    state: k0_2?,
    orientation: o1_2?,
    slots: d0_2?,
    modifier: l2.p_2?,
    contentPadding: x0_2?,
    reverse: Boolean,
    flingBehavior: f1_2?,
    scrollEnabled: Boolean,
    mainAxisSpacing: Float,
    crossAxisSpacing: Float,
    content: Function1<*, *>?,
    composer: z1.n_2,
    changed: Int,
    changed1: Int,
    defaults: Int
) {
    // The cast throws ClassCastException for any composer that is not a z1.r_2; every helper here
    // that takes a composer makes the same cast.
    val composerImpl = composer as z1.r_2
    composerImpl.V(288295126)
    // Each bit of "defaults" marks a parameter that falls back to its default value.
    val layoutModifier: l2.p_2? = if ((defaults and 8) != 0) l2.m_2.b else modifier
    val padding: x0_2? = if ((defaults and 0x10) != 0) {
        y0_2(0f, 0f, 0f, 0f)
    } else {
        contentPadding
    }
    var reverseLayout = reverse
    if ((defaults and 0x20) != 0) {
        reverseLayout = false
    }
    val empty = z1.m_2.g
    val fling: f1_2?
    if ((defaults and 0x40) != 0) {
        // Each U(...) in this function is closed by a t(false) in nested order, two opens then two
        // closes around each stored object; keep them matched when adding or removing a step.
        composerImpl.U(1107739818)
        val decay = g1_2.a(composerImpl)
        composerImpl.U(1157296644)
        val decayChanged = composerImpl.g(decay)
        var remembered = composerImpl.K()
        // A new g1.v_2 is built only when g reports that decay changed or the slot still holds the
        // sentinel z1.m_2.g; otherwise the one from an earlier call is reused.
        if (decayChanged || remembered === empty) {
            remembered = g1.v_2(decay)
            composerImpl.g0(remembered)
        }
        composerImpl.t(false)
        val defaultFling = remembered as g1.v_2
        composerImpl.t(false)
        fling = defaultFling
    } else {
        fling = flingBehavior
    }
    var userScrollEnabled = scrollEnabled
    if ((defaults and 0x80) != 0) {
        userScrollEnabled = true
    }
    var mainSpacing = mainAxisSpacing
    if ((defaults and 0x100) != 0) {
        mainSpacing = 0f
    }
    var crossSpacing = crossAxisSpacing
    if ((defaults and 0x200) != 0) {
        crossSpacing = 0f
    }
    val overscroll: h2_2 = a1_2.f(composerImpl)
    composerImpl.U(690901732)
    val latestContent = cq.a_2.B(content, composerImpl)
    composerImpl.U(1157296644)
    val stateChanged = composerImpl.g(state)
    var itemProvider = composerImpl.K()
    // Only state is a key here, so a new content lambda alone does not rebuild itemProvider; the
    // lambda reaches it through latestContent inside contentState.
    if (stateChanged || itemProvider === empty) {
        val policy = g2_2.a
        val contentState = cq.a_2.q(policy, k1.p_2(latestContent, 2))
        val providerState = cq.a_2.q(policy, f1.x0_2(1, contentState, state))
        itemProvider = m1.k_2(providerState, m3_2::class.java, "value", "getValue()Ljava/lang/Object;", 0)
        composerImpl.g0(itemProvider)
    }
    composerImpl.t(false)
    val itemProviderRef = itemProvider as cs.o_2
    composerImpl.t(false)
    composerImpl.U(773894976)
    composerImpl.U(-492369756)
    var scopeHolder = composerImpl.K()
    // There are no keys here, so the holder and its coroutine scope are made on the first pass,
    // when the slot holds the sentinel, and reused after that.
    if (scopeHolder === empty) {
        val compositionScope = s_2.h(EmptyCoroutineContext, composerImpl)
        val holder = c0_2(compositionScope)
        composerImpl.g0(holder)
        scopeHolder = holder
    }
    composerImpl.t(false)
    val coroutineScope = (scopeHolder as c0_2).g
    composerImpl.t(false)
    composerImpl.U(-72951591)
    // All eight entries are passed to g; the two spacings are boxed through z3.e_2 first.
    val keys = arrayOf<Any?>(
        state,
        itemProviderRef,
        padding,
        reverseLayout,
        orientation,
        z3.e_2(mainSpacing),
        z3.e_2(crossSpacing),
        slots
    )
    composerImpl.U(-568225417)
    var keysChanged = false
    // The non-short-circuit or calls g for every key, even after one has already reported a
    // change.
    for (i in 0 until 8) {
        keysChanged = keysChanged or composerImpl.g(keys[i])
    }
    var measurePolicy = composerImpl.K()
    if (keysChanged || measurePolicy === empty) {
        val policy = m1.v_2(orientation, slots, itemProviderRef, state, padding, reverseLayout, mainSpacing, coroutineScope)
        composerImpl.g0(policy)
        measurePolicy = policy
    }
    composerImpl.t(false)
    val measure = measurePolicy as Function2<*, *, *>
    composerImpl.t(false)
    composerImpl.U(1629354903)
    val reverseKey: Boolean = reverseLayout
    composerImpl.U(511388516)
    val stateChangedAgain = composerImpl.g(state)
    // Both g calls run, with state and reverseKey as keys, although only state goes into m1.c0_2.
    val semanticsChanged = composerImpl.g(reverseKey) or stateChangedAgain
    var semanticsState = composerImpl.K()
    if (semanticsChanged || semanticsState === empty) {
        semanticsState = m1.c0_2(state)
        composerImpl.g0(semanticsState)
    }
    composerImpl.t(false)
    val semantics = semanticsState as m1.c0_2
    composerImpl.t(false)
    // The modifier is chained in this order: layoutModifier, state.g, state.h, then the result of
    // xj.a_2.K, and finally f1.k0_2.a with orientation.
    val scrollModifier = f1.k0_2.a(
        xj.a_2.K(
            layoutModifier!!.j(state!!.g).j(state.h),
            itemProviderRef, semantics, orientation, userScrollEnabled, reverseLayout, composerImpl
        ),
        orientation
    )
    composerImpl.U(-363070453)
    composerImpl.U(1157296644)
    val boundsChanged = composerImpl.g(state)
    var boundsRemembered = composerImpl.K()
    if (boundsChanged || boundsRemembered === empty) {
        boundsRemembered = m1.b_2(state)
        composerImpl.g0(boundsRemembered)
    }
    composerImpl.t(false)
    val beyondBoundsState = boundsRemembered as m1.b_2
    composerImpl.t(false)
    val beyondBoundsInfo = state.i
    val layoutDirectionKey: n3_2 = p1_2.k
    // The flag passed is !reverseLayout, except when the direction read from composerImpl.m is Rtl
    // and orientation is not Vertical; then reverseLayout itself is passed. Example: Ltr with
    // reverseLayout false passes true, while Rtl horizontal with reverseLayout false passes false.
    com.bumptech.glide.d_2.c(
        itemProviderRef,
        androidx.compose.foundation.gestures.a_2.c(
            conditionalModifier(
                scrollModifier, beyondBoundsState, beyondBoundsInfo, reverseLayout,
                composerImpl.m(layoutDirectionKey) as z3.l_2?, orientation, userScrollEnabled, composerImpl
            ).j(overscroll.b()),
            state, orientation, overscroll, userScrollEnabled,
            if (composerImpl.m(layoutDirectionKey) as z3.l_2? == z3.l_2.Rtl && orientation != o1_2.Vertical) reverseLayout else !reverseLayout,
            fling, state.s
        ),
        state.k, measure, composerImpl, 0, 0
    )
    // When v() returns null nothing is stored; otherwise scope.d receives the resolved values
    // (default fling, zero spacings and so on) together with the caller's changed and defaults
    // masks.
    val scope: w1_2? = composerImpl.v()
    if (scope != null) {
        scope.d = m1.n_2(
            state, orientation, slots, layoutModifier, padding, reverseLayout, fling, userScrollEnabled,
            mainSpacing, crossSpacing, content, changed, changed1, defaults
        )
    }
}

/**
 * Builds a dirty mask from changed and defaults, in which bits 1 to 3 cover the modifier and bits
 * 4 to 6 cover content. It skips the body when the mask shows nothing changed and B() is true;
 * otherwise it runs the node steps with n0_2.a and then invokes content.
 */
fun contentBox(modifier: l2.p_2?, content: Function2<Any?, Any?, Any?>, composer: z1.n_2, changed: Int, defaults: Int) {
    var boxModifier = modifier
    val composerImpl = composer as z1.r_2
    composerImpl.V(-2105228848)
    val modifierDefault = defaults and 1
    var dirty: Int
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (composerImpl.g(boxModifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.i(content)) 32 else 16)
    }
    // Example: changed 0 and defaults 0, with g and i both false, give dirty 2 or 16 = 18, so the
    // body is skipped when B() is true. If g returns true, dirty is 20, and 20 and 0x5b is 16, so
    // the body runs.
    if ((dirty and 0x5b) == 18 && composerImpl.B()) {
        composerImpl.P()
    } else {
        if (modifierDefault != 0) {
            boxModifier = l2.m_2.b
        }
        val measurePolicy = n0_2.a
        composerImpl.U(-1323940314)
        val compositeKeyHash = composerImpl.P
        val localScope = composerImpl.p()
        val nodeFactory = g3.k_2.b
        val skippableContent = androidx.compose.ui.layout.a_2.i(boxModifier)
        // This works out to (((dirty shr 3) and 0xe) shl 9) or 6. The first argument to aa.c_2.r
        // is therefore always 0, and content receives (dirty shr 3) and 0xe; for dirty 18, content
        // gets 2.
        val nodeFlags = (((((dirty shl 3) and 0x70) or (((dirty shr 3) and 0xe) or 0x180)) shl 9) and 0x1c00) or 6
        // invalidApplier returns Nothing, so the rest of the body runs only when the applier a is
        // a z1.e_2.
        if (composerImpl.a !is z1.e_2) {
            invalidApplier()
        }
        composerImpl.X()
        if (composerImpl.O) {
            composerImpl.o(nodeFactory)
        } else {
            composerImpl.j0()
        }
        d0.g_2.s(composerImpl, measurePolicy, g3.k_2.f)
        d0.g_2.s(composerImpl, localScope, g3.k_2.e)
        val setKeyHash = g3.k_2.i
        // The key hash is written through aa.c_2.t when O is set, or when K() returns something
        // other than compositeKeyHash.
        if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
            aa.c_2.t(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
        }
        aa.c_2.r((nodeFlags shr 3) and 0x70, skippableContent, m2_2(composerImpl), composerImpl, 2058660585)
        content.invoke(composerImpl, (nodeFlags shr 9) and 0xe)
        composerImpl.t(false)
        composerImpl.t(true)
        composerImpl.t(false)
    }
    // On the skip path boxModifier was never replaced by l2.m_2.b, so the scope gets the caller's
    // modifier, which may be null.
    val finalModifier = boxModifier
    val scope: w1_2? = composerImpl.v()
    if (scope != null) {
        scope.d = o0_2(finalModifier, content, changed, defaults, 0)
    }
}

/**
 * Writes each byte as two lowercase hex digits, and Formatter treats a negative Byte as unsigned.
 * Example: [10, -1] gives "0aff", and an empty array gives an empty string.
 */
fun toHex(bytes: ByteArray): String {
    val out = StringBuilder(bytes.size * 2)
    for (b in bytes) {
        out.append(String.format("%02x", b))
    }
    return out.toString()
}

/**
 * An IntArray is widened into a new LongArray, so [1, -2] becomes [1L, -2L]. A LongArray is
 * returned as the same instance, and null or any other type gives null.
 */
fun toLongArray(value: Serializable?): LongArray? {
    return when (value) {
        is IntArray -> LongArray(value.size) { i -> value[i].toLong() }
        is LongArray -> value
        else -> null
    }
}

/**
 * Throws IllegalStateException when z() returns null; otherwise it sets bit 0 of the scope's a
 * field and returns that same scope.
 */
fun requireRecomposeScope(composer: z1.n_2): w1_2 {
    val composerImpl = composer as z1.r_2
    val current = composerImpl.z()
        ?: throw IllegalStateException("no recompose scope found")

    current.a = current.a or 1
    return current
}

/**
 * A non-null mainHandler is returned without locking. Otherwise the check is repeated under
 * handlerLock, so a thread that lost the race returns the handler the winner stored instead of
 * building a second one.
 */
fun getMainHandler(): Handler? {
    val existing = mainHandler
    if (existing != null) {
        return existing
    }

    return synchronized(handlerLock) {
        val current = mainHandler
        if (current != null) {
            current
        } else {
            val handler = com.facebook.imagepipeline.nativecode.c_2.l(Looper.getMainLooper())
            mainHandler = handler
            handler
        }
    }
}

/**
 * Always throws IllegalStateException; because it returns Nothing, code after a call to it runs
 * only when the call was not made.
 */
fun invalidApplier(): Nothing {
    throw IllegalStateException("Invalid applier")
}

/**
 * Returns modifier unchanged when enabled is false. Otherwise it appends, through j, an l1.n_2
 * that is rebuilt only when one of the five keys changes or the slot holds the sentinel. The outer
 * U is closed by the final t(false) on both paths.
 */
fun conditionalModifier(
    modifier: l2.p_2,
    beyondBoundsState: l1.o_2?,
    beyondBoundsInfo: l1.k_2?,
    reverse: Boolean,
    layoutDirection: z3.l_2?,
    orientation: o1_2?,
    enabled: Boolean,
    composer: z1.n_2
): l2.p_2 {
    var result = modifier
    val composerImpl = composer as z1.r_2
    composerImpl.U(1331498025)
    if (enabled) {
        val keys = arrayOf<Any?>(beyondBoundsState, beyondBoundsInfo, reverse, layoutDirection, orientation)
        composerImpl.U(-568225417)
        var keysChanged = false
        for (i in 0 until 5) {
            keysChanged = keysChanged or composerImpl.g(keys[i])
        }
        var remembered = composerImpl.K()
        if (keysChanged || remembered === z1.m_2.g) {
            remembered = l1.n_2(beyondBoundsState, beyondBoundsInfo, reverse, layoutDirection, orientation)
            composerImpl.g0(remembered)
        }
        composerImpl.t(false)
        result = result.j(remembered as l2.p_2)
    }
    composerImpl.t(false)
    return result
}

/**
 * Fraction is not clamped. Example: start 2 and stop 10 give 4 at fraction 0.25, and 18 at
 * fraction 2.
 */
fun lerp(start: Float, stop: Float, fraction: Float): Float {
    return (1f - fraction) * start + fraction * stop
}

/**
 * Reuses the z1.o_2 found in the current slot, or creates one around a new z1.p_2 and stores it
 * with h0. On every call it then overwrites the context's f.value with the current p() result.
 */
fun rememberStateHolder(composer: z1.n_2): z1.p_2 {
    val composerImpl = composer as z1.r_2
    composerImpl.U(-1165786124)
    composerImpl.S(206, s_2.e)
    if (composerImpl.O) {
        r2_2.t(composerImpl.H)
    }
    val slot = composerImpl.D()
    var holder: z1.o_2? = if (slot is z1.o_2) slot else null
    if (holder == null) {
        val composition = composerImpl.g
        // When the composition g is not a z1.x_2, the last argument passed to z1.p_2 is null.
        val compositionImpl = if (composition is z1.x_2) composition else null
        holder = z1.o_2(
            z1.p_2(composerImpl, composerImpl.P, composerImpl.p, composerImpl.B, compositionImpl?.J0)
        )
        composerImpl.h0(holder)
    }
    val localScope = composerImpl.p()
    val context = holder.g
    context.f.value = localScope
    composerImpl.t(false)
    composerImpl.t(false)
    return context
}

/**
 * Gets an i2.j_2 from d5_2.a with an empty inputs array and a saver chosen from i2.j_2.d.g, then
 * sets its c field from composerImpl.m(i2.p_2.a) on every call.
 */
fun LocalTextToolbar(composer: z1.n_2): i2.j_2 {
    val composerImpl = composer as z1.r_2
    composerImpl.U(15454635)
    val inputs = arrayOfNulls<Any>(0)
    val saver: i2.q_2 = when (i2.j_2.d.g) {
        8 -> k0_2.x_3
        else -> i2.j_2.e
    }
    val holder = d5_2.a(inputs, saver, null, i2.k_2.r, composerImpl, 4) as i2.j_2
    holder.c = composerImpl.m(i2.p_2.a) as i2.m_2?
    composerImpl.t(false)
    return holder
}

/**
 * Reports all of a.g as one full extract: startOffset 0, partialStartOffset -1 (the Android value
 * for full rather than partial text) and partialEndOffset equal to the text length. flags is 1
 * (ExtractedText.FLAG_SINGLE_LINE) only when there is no newline. Example: "ab\ncd" gives
 * partialEndOffset 5 and flags 0.
 */
fun y_2.rememberTextInputConnection(): ExtractedText {
    val extractedText = ExtractedText()

    val text = this.a.g
    extractedText.text = text
    extractedText.startOffset = 0
    extractedText.partialEndOffset = text.length
    extractedText.partialStartOffset = -1
    val selection = this.b
    extractedText.selectionStart = b0_2.e(selection)
    extractedText.selectionEnd = b0_2.d(selection)
    extractedText.flags = if (!this.a.g.contains('\n')) 1 else 0

    return extractedText
}
