/*
 * Acts as one two-argument function that switches on kind, with first holding the single captured
 * value the chosen case needs. Each case casts its arguments and first to the types it expects,
 * and a mismatch throws ClassCastException. Composable cases 9, 12 and 14 to 17 share
 * renderContent, change-set cases 5 to 7 share handleChanges, and cases 1 and 2 share
 * resolveOffset; each of these helpers switches on kind again. The remaining cases write bytes to
 * a stream, compare exit states, build modifiers, update paging hints or navigate. Any unlisted
 * kind falls through to updateValue.
 */
package app.ui2

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.meme.ui.MemeUtilsKt
import app.selnetor.SelneTorKeys
import app.nav.route.FeatureRoute
import app.navigation2.NavigationEvent
import app.navigation2.RouteTarget
import app.ui.screens.BackButtonHolder
import app.meme.ui.b6_2
import app.meme.ui.i8_2
import app.meme.ui.p6
import app.meme.ui.w6_2
import app.meme.ui.z5_2
import app.ui2.o0_2
import app.ui2.x0_2
import app.paging.v4_2
import java.io.OutputStream
import kotlin.coroutines.Continuation
import r1.p1_2
import x1.d2_2
import x1.g5_2
import ui.recomposer.f2_2
import ui.recomposer.z1_2

@Suppress("UNCHECKED_CAST")
class DispatchFunction(
    val kind: Int,
    val first: Any?
) : Function2<Any?, Any?, Any?> {

    override fun invoke(a: Any?, b: Any?): Any? = when (kind) {
        9 -> renderContent(a as z1.n_2, (b as Number).toInt())
        11 -> {
            // The stream is read from the ref's element on every call, so a later reassignment is
            // picked up. Only the first length bytes of buffer are written, and true is returned
            // unless write throws.
            val buffer = a as ByteArray
            val length = (b as Number).toInt()
            ((first as kotlin.jvm.internal.Ref.ObjectRef<*>).element as OutputStream).write(buffer, 0, length)
            true
        }
        0 -> {
            val initial = a as o0_2
            val target = b as o0_2
            // The result is true only when both states are PostExit and first's a.d flag is false.
            // For example, PostExit to any other state yields false.
            val postExit = o0_2.PostExit
            initial == postExit && target == postExit && !(first as x0_2).a.d
        }
        1 -> z3.i_2(resolveOffset((a as z3.k_2).a, b as z3.l_2))
        2 -> z3.i_2(resolveOffset((a as z3.k_2).a, b as z3.l_2))
        // The casts of a and b act only as type checks, and this case always returns null.
        3 -> {
            a as i2.e_2
            (b as Number).toLong()
            aa.c_2.v(first)
            t1.m0_2.a
            null
        }
        4 -> {
            a as b3.u_2
            val offset = (b as q2.c_2).a
            (first as p1_2).g(offset)
            Unit
        }
        5 -> {
            b as j2.i_2
            handleChanges(a as Set<Any?>)
        }
        6 -> {
            b as j2.i_2
            handleChanges(a as Set<Any?>)
        }
        7 -> {
            b as j2.i_2
            handleChanges(a as Set<Any?>)
        }
        8 -> {
            val modifier = a as l2.p_2
            var element: l2.p_2 = b as l2.n_2
            // An l2.j_2 element is expanded first. Its c factory is called with l2.m_2.b, the
            // captured composer and 0, and the result goes through z5_2.c before being handed to
            // modifier.j.
            if (element is l2.j_2) {
                val factory = element.c as Function3<l2.p_2, z1.n_2, Int, l2.p_2>
                val composer = first as z1.n_2
                element = z5_2.c(composer, factory.invoke(l2.m_2.b, composer, 0))
            }
            modifier.j(element)
        }
        10 -> {
            val prependHint = a as f8.i0_2
            val appendHint = b as f8.i0_2
            val hint = first as v4_2
            // The two checks are independent, so the hint can be stored on both sides, one side or
            // neither. When stored, the hint is also passed to that side's b.i.
            if (p6.t(hint, prependHint.a, f8.q0_2.PREPEND)) {
                prependHint.a = hint
                prependHint.b.i(hint)
            }
            if (p6.t(hint, appendHint.a, f8.q0_2.APPEND)) {
                appendHint.a = hint
                appendHint.b.i(hint)
            }
            Unit
        }
        12 -> renderContent(a as z1.n_2, (b as Number).toInt())
        13 -> {
            a as e8.e0_2
            val event = b as NavigationEvent
            val target = event.target
            // Events whose target is not a RouteTarget are ignored and return Unit.
            if (target is RouteTarget) {
                val options = event.options
                // The value starts at 0 with clearBackStack and -1 without it. popToStart then
                // overrides it with the start destination's z0 and makes the pop inclusive.
                var popUpToId = if (options.clearBackStack) 0 else -1
                val singleTop = options.singleTop
                val inclusive: Boolean
                if (options.popToStart) {
                    // This throws NullPointerException if f returns null.
                    val startDestination = (first as e8.q_2).f()!!
                    popUpToId = startDestination.z0
                    inclusive = true
                } else {
                    inclusive = false
                }
                val navController = first as e8.q_2
                // Every RouteTarget reaching this point is cast to FeatureRoute, and any other
                // subtype throws.
                val route = (target as FeatureRoute).route
                val navOptions = e8.h0_2(singleTop, false, popUpToId, inclusive, false, -1, -1, -1, -1)
                e8.z_2.B0
                val uri = Uri.parse(yi.j_2.m(route))
                val request = xf.o_2(uri, null, null, 13)
                // An unset graph or a request with no matching destination both end in
                // IllegalArgumentException, before anything is navigated.
                val graph = navController.c
                    ?: throw IllegalArgumentException(
                        "Cannot navigate to " + request +
                            ". Navigation graph has not been set for NavController " + navController + "."
                    )
                val match = graph.z(request)
                    ?: throw IllegalArgumentException(
                        "Navigation destination that matches request " + request +
                            " cannot be found in the navigation graph " + navController.c
                    )
                val destination = match.g
                // When the destination yields no arguments for the match, an empty Bundle is used.
                val bundle = destination.o(match.r) ?: Bundle()
                // The request's uri, type and action are copied into an Intent, which is stored
                // under the deep-link intent key before k navigates.
                val intent = Intent()
                intent.setDataAndType(request.r as Uri?, request.X as String?)
                intent.action = request.y as String?
                bundle.putParcelable("android-support-nav:controller:deepLinkIntent", intent)
                navController.k(destination, bundle, navOptions)
            }
            Unit
        }
        14 -> renderContent(a as z1.n_2, (b as Number).toInt())
        15 -> renderContent(a as z1.n_2, (b as Number).toInt())
        16 -> renderContent(a as z1.n_2, (b as Number).toInt())
        17 -> renderContent(a as z1.n_2, (b as Number).toInt())
        else -> updateValue(a as String?, b as Int?)
    }

    fun resolveOffset(size: Long, direction: z3.l_2): Long = when (kind) {
        // Kind 1 keeps only the low 32 bits of size. For example, 0x100000005 becomes 5, which
        // goes to first.a and then into i8_2.c with 0. Other kinds pass the full size and
        // direction to l2.g_2.a.
        1 -> i8_2.c(0, (first as l2.f_2).a(0, (size and 0xffffffffL).toInt()))
        else -> (first as l2.g_2).a(0L, size, direction)
    }

    fun handleChanges(changes: Set<Any?>) {
        when (kind) {
            5 -> {
                var continuation: Continuation<Unit>? = null
                val recomposer = first as f2_2
                // Changes are queued only while the state compares at or above Idle. A j2.h0_2 is
                // added only when its c(1) is true, and all other values are added
                // unconditionally.
                synchronized(recomposer.b) {
                    if ((recomposer.r.value as z1_2).compareTo(z1_2.Idle) >= 0) {
                        // For a b2.c_2, the loop reads its backing array r up to count g instead
                        // of iterating the set.
                        if (changes is b2.c_2<*>) {
                            val values = changes.r
                            val size = changes.g
                            for (i in 0 until size) {
                                val value = values[i] as Any
                                if (value !is j2.h0_2 || value.c(1)) {
                                    recomposer.g.add(value)
                                }
                            }
                        } else {
                            for (value in changes) {
                                if (value is j2.h0_2 && !value.c(1)) {
                                    continue
                                }
                                recomposer.g.add(value)
                            }
                        }
                        // The continuation is taken inside the lock but resumed below, after b is
                        // released, so resumed code does not run while the lock is held.
                        continuation = recomposer.u()
                    }
                }
                continuation?.resumeWith(Result.success(Unit))
            }
            6 -> (first as nu.k_2).r(changes)
            else -> {
                // Pending changes accumulate in the atomic reference observer.b without locking.
                // An empty slot takes the set itself, a single set becomes a two-element list, and
                // a list gets the new set prepended. For example, [S1, S2] plus S3 gives [S3, S1,
                // S2].
                val observer = first as j2.a0_2
                // When another thread replaces the pending value, the inner retry stops and this
                // loop rebuilds the collection from the fresh value.
                while (true) {
                    val pending = observer.b
                    val old = pending.get()
                    val collection: Collection<*>
                    if (old == null) {
                        collection = changes
                    } else if (old is Set<*>) {
                        collection = listOf(old, changes)
                    } else {
                        if (old !is List<*>) {
                            z1.s_2.g("Unexpected notification")
                            throw NullPointerException()
                        }
                        collection = listOf<Any?>(changes) + old
                    }
                    // Retry the swap while the pending value is still the one read above.
                    do {
                        if (pending.compareAndSet(old, collection)) {
                            // After a successful swap, observer.a is invoked only when j2.a0_2.a
                            // reports true, and the method returns either way.
                            if (j2.a0_2.a(observer)) {
                                observer.a.invoke(e1.j0_2(16, observer))
                            }
                            return
                        }
                    } while (pending.get() === old)
                }
            }
        }
    }

    fun renderContent(
        it: z1.n_2,
        changed: Int
    ) {
        // Skip when nothing changed and the composer may skip this group.
        if ((changed and 0xb) == 2) {
            val composerImpl = it as z1.r_2
            // This uses mask 0xb, where ComposableWrapper.render uses 3.
            if (composerImpl.B()) {
                composerImpl.P()
                return
            }
        }
        when (kind) {
            9 -> (first as androidx.compose.ui.platform.a_2).a(it, 8)
            12 -> cq.a_2.i(first as g5_2, null, BackButtonHolder.content, it, 390, 2)
            14 -> b4.j_2.b(
                r2.m0_2(23, first as w0.q_2),
                androidx.compose.foundation.layout.c_2.c,
                null,
                it,
                48,
                4
            )
            15 -> w6_2.d(false, first as l2.p_2, it, 6, 0)
            16 -> b6_2.b(first as d2_2, null, it, 0, 2)
            else -> {
                // This branch handles kind 17 and any other kind routed here. The callback is
                // built from state by r1.l_2 only when K returns the empty sentinel z1.m_2.g, and
                // it is stored with g0. Later passes reuse the stored value, and U and t(false)
                // bracket this lookup.
                val composerImpl = it as z1.r_2
                composerImpl.U(-1964444174)
                val state = first as z1.f1_2
                var remembered = composerImpl.K()
                if (remembered === z1.m_2.g) {
                    remembered = r1.l_2(state, 4)
                    composerImpl.g0(remembered)
                }
                val onClick = remembered as Function0<Unit>
                composerImpl.t(false)
                com.facebook.imagepipeline.nativecode.c_2.f(
                    onClick, null, false, null, null, null, null, null,
                    null, SelneTorKeys.content, composerImpl, 805306374, 510
                )
            }
        }
    }

    fun updateValue(
        prev: String?,
        next: Int?
    ) {
        // prev is not used, and first may be null when it is wrapped into a ListAction of kind 2.
        MemeUtilsKt.runAction(ListAction(2, next, first as List<*>?))
    }

}
