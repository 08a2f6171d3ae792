/*
 * Packs many unrelated zero-argument callbacks into one class: the integer kind chosen at
 * construction selects the behaviour, and each branch casts the captured arg and target to the
 * types that kind expects. invoke answers the kinds that produce a value and hands kinds 0x15 and
 * 0x16 to createSearchSource. Every other kind goes to invokeUnit, which runs a side effect, and
 * invoke then returns Unit. If a kind is paired with the wrong arg or target, a ClassCastException
 * is thrown when the callback runs, not when it is built.
 */
package app.core.callbacks

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri

import analytics.AnalyticsLogger

import camera.CameraState

import capture.CameraController

import app.meme.ui.i8_2
import app.meme.ui.t6_2

import com.garviria.aimeme.MainActivity
import com.garviria.selnetor.api.SelneTorFeatureEntry

import common.AppComponents
import common.AppScreens

import app.component.AppComponent
import di.ScreenComponent

import dm.y9_2

import gifdata.SearchSource

import gifsearch.GiphySearchViewModel
import gifsearch.TenorSearchViewModel

import inject.ComponentHolder

import java.util.UUID

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.ranges.IntRange

import selnetor.SelneTorDestination

import memetext.MemeTextUpdate
import memetext.MemeTextViewModel

import modules.ScreenModule

import navigation.AppNavigator

import tags.Tag
import tags.TagOption

import app.welcome.WelcomeViewModel

/**
 * Parameterless callback whose behaviour is selected by [kind]; [arg] and [target] are the
 * values it captured.
 */
class ActionLambda(val kind: Int, val arg: Any?, val target: Any?) :
    Lambda<Any?>(0), Function0<Any?> {

    /**
     * Fixes kind to 0xb, with the result holder as arg and the node as target, which matches the
     * casts in that branch of invokeUnit.
     */
    constructor(node: androidx.compose.ui.node.a_2, result: Ref.ObjectRef<Any?>) : this(0xb, result, node)

    override fun invoke(): Any? {
        return when (kind) {
            // Kinds 0x1 and 0x2 take the same steps over different types: read the value held by
            // arg, build a range from the target's IntRange and that value, then pass all three
            // on.
            0x1 -> {
                val textFieldSelectionManager = (arg as z1.m3_2<*>).value as m1.f_2
                val lambda = target as m1.k0_2
                val range = l1.t0_2(lambda.a.h.value as IntRange, textFieldSelectionManager)
                m1.j_2(lambda, textFieldSelectionManager, range)
            }
            0x2 -> {
                val textFieldSelectionManager = (arg as z1.m3_2<*>).value as n1.s_2
                val lambda = target as n1.i0_2
                val range = l1.t0_2(lambda.e.f.value as IntRange, textFieldSelectionManager)
                n1.u_2(lambda, textFieldSelectionManager, range)
            }
            0x3 -> {
                // Returns arg unchanged when it is non-null. Only a null arg falls back to a value
                // built from the target's D0() result, and the branch yields null when D0() is
                // also null.
                val bounds = arg as q2.d_2?
                if (bounds == null) {
                    val coordinates = (target as o1.g_2).D0()
                    if (coordinates != null) {
                        kotlin.jvm.internal.l_2.B(cq.a_2.E(coordinates.o()))
                    } else {
                        null
                    }
                } else {
                    bounds
                }
            }
            0x4 -> {
                // Calls the action held by arg with a value built from the target's e field, then
                // returns true once the call completes.
                val action = (arg as r1.h2_2).u
                val imeAction = (target as s3.n_2).e
                action.invoke(s3.m_2(imeAction))
                true
            }
            // Starts from q2.c_2.d as the result and replaces it only when every check passes:
            // manager.i() is non-null, the text is non-empty, the handle maps to a known branch,
            // and a layout and its text exist.
            0x5 -> {
                val manager = arg as t1.u0_2
                val size = ((target as z1.f1_2<Any?>).value as z3.k_2).a
                val position = manager.i()
                var result = q2.c_2.d
                if (position != null) {
                    val text = manager.d?.a?.a
                    if (text != null && text.g.length != 0) {
                        val handle = manager.n.value as r1.r0_2?
                        val branch = if (handle == null) -1 else t1.x0_2.`$SwitchMap$r1$r0_2`[handle.ordinal]
                        if (branch != -1) {
                            // Branches 1 and 2 take the upper 32 bits of manager.k().b, branch 3
                            // takes the lower 32 bits, and any other branch throws. For a packed
                            // value of 0x0000000500000009, the offset is 5 for branches 1 and 2
                            // and 9 for branch 3.
                            val packed: Long = if (branch != 1 && branch != 2) {
                                if (branch != 3) {
                                    throw hr.j_2(0)
                                }
                                manager.k().b and 0xffffffffL
                            } else {
                                manager.k().b shr 32
                            }
                            val offset = packed.toInt()
                            val layout = manager.d?.d()
                            if (layout != null) {
                                val layoutText = manager.d?.a?.a
                                if (layoutText != null) {
                                    manager.b.b(offset)
                                    // The offset is clamped into 0..text length before the line
                                    // lookup, so it stays in range: for text of length 4, an
                                    // offset of 7 becomes 4.
                                    val clamped = offset.coerceIn(0, layoutText.g.length)
                                    val x = q2.c_2.d(layout.d(position.a))
                                    val paragraph = layout.a
                                    val line = paragraph.f(clamped)
                                    val left = paragraph.h(line)
                                    val right = paragraph.i(line)
                                    // The two line ends are ordered with min and max, so the clamp
                                    // works whichever of h(line) and i(line) is larger.
                                    val coercedX = x.coerceIn(Math.min(left, right), Math.max(left, right))
                                    // too far from the line horizontally: no position
                                    result = if (Math.abs(x - coercedX) > (size shr 32).toInt() / 2) {
                                        q2.c_2.d
                                    } else {
                                        val top = paragraph.k(line)
                                        // The y passed is midway between top and d(line): with top
                                        // 10 and d(line) 30, (30 - 10) / 2 + 10 gives 20.
                                        i8_2.f(coercedX, (paragraph.d(line) - top) / 2 + top)
                                    }
                                }
                            }
                        }
                    }
                }
                // Wraps the result, either the default or the computed point, in q2.c_2 as the
                // callback's return value.
                q2.c_2(result)
            }
            0xf -> {
                y9_2.y(arg as Context, (target as k5.b_2).a)
            }
            // Builds a ScreenComponent from the application's root component wrapped in a
            // ComponentHolder, a new ScreenModule and the target. The cast fails unless the
            // holder's component is an AppComponent.
            0x11 -> {
                val application = (arg as MainActivity).application
                val component = AppComponents.fromApplication(application)
                val holder = ComponentHolder(component.root)
                ScreenComponent(holder.component as AppComponent, ScreenModule(), target as e8.e0_2)
            }
            0x14 -> {
                // Returns the Uri when there is one, otherwise the Bitmap from target, which may
                // also be null.
                val uri = arg as Uri?
                uri ?: (target as Bitmap?)
            }
            // Both search kinds go through createSearchSource, which picks the provider by kind.
            0x15 -> createSearchSource()
            0x16 -> createSearchSource()
            else -> {
                this.invokeUnit()
                Unit
            }
        }
    }

    /**
     * Any kind without its own branch here falls into the final branch and is treated as a
     * meme-text update. That includes the kinds that invoke answers itself.
     */
    fun invokeUnit() {
        when (this.kind) {
            // Stores into the shared ObjectRef the value g3.g_2.p returns for the IndicationNode
            // target. IndicationNode.b0 creates this kind and reads the ref once g3.g_2.w returns.
            0x0 -> {
                (arg as Ref.ObjectRef<Any?>).element = g3.g_2.p(target as IndicationNode, e3.v0_2.a)
            }
            0x6 -> {
                val composer = arg as z1.r_2
                z1.r_2.b(composer, null, null)
            }
            0x7 -> {
                val set = arg as b2.c_2
                val observer = target as z1.d0_2
                val values = set.r
                val size = set.g
                // Only the first g entries of r reach the observer, so slots beyond that count are
                // skipped.
                repeat(size) {
                    (observer as z1.x_2).z(values[it] as Any)
                }
            }
            0x8 -> {
                (arg as o2.c_2).I0.invoke(target as o2.d_2)
            }
            0x9 -> {
                (arg as Ref.ObjectRef<Any?>).element = (target as p2.p_2).D0()
            }
            // A g3.t1_2 node whose D() is true puts a new k3.j_2 into result, with y set. Its p0()
            // sets r on whatever k3.j_2 result holds, and every such node then writes into that
            // same instance through o0.
            0xb -> {
                val nodes = (target as androidx.compose.ui.node.a_2).P0
                val result = arg as Ref.ObjectRef<Any?>
                // visit every node carrying kind bit 8, flattening delegating nodes
                if ((nodes.e.X and 8) != 0) {
                    var node: l2.o_2? = nodes.d
                    while (node != null) {
                        if ((node.y and 8) != 0) {
                            var current: l2.o_2? = node
                            var pending: b2.h_2<l2.o_2>? = null
                            // current is the node being handled. After each node it is reassigned
                            // from g3.g_2.f(pending), and the loop ends once that yields null.
                            while (current != null) {
                                if (current is g3.t1_2) {
                                    if (current.D()) {
                                        val config = k3.j_2()
                                        result.element = config
                                        config.y = true
                                    }
                                    if (current.p0()) {
                                        (result.element as k3.j_2).r = true
                                    }
                                    current.o0(result.element as k3.j_2)
                                } else if ((current.y and 8) != 0 && current is g3.o_2) {
                                    // Among a delegating node's children that carry bit 8, a
                                    // single match becomes current directly. When a second match
                                    // appears, the first is moved into pending, along with every
                                    // later match; pending is created with room for 16.
                                    var child: l2.o_2? = current.H0
                                    var count = 0
                                    while (child != null) {
                                        if ((child.y and 8) != 0) {
                                            count++
                                            if (count == 1) {
                                                current = child
                                            } else {
                                                if (pending == null) {
                                                    pending = b2.h_2(arrayOfNulls<l2.o_2>(16))
                                                }
                                                if (current != null) {
                                                    pending.b(current)
                                                    current = null
                                                }
                                                pending.b(child)
                                            }
                                        }
                                        child = child.Z
                                    }
                                    if (count == 1) {
                                        // continue skips the reassignment from pending, so the
                                        // single matching child is handled next.
                                        continue
                                    }
                                }
                                current = g3.g_2.f(pending)
                            }
                        }
                        node = node.Y
                    }
                }
            }
            // Uses the lookahead's placement scope when there is one, otherwise the scope from
            // g3.g_2.z. When placeable.T0 is null the scope's e method is called; otherwise l is
            // called and also receives T0.
            0xc -> {
                val delegate = arg as g3.o0_2
                val lookahead = delegate.a().D0
                var placementScope: e3.w0_2? = lookahead?.A0
                if (placementScope == null) {
                    placementScope = g3.g_2.z(delegate.a).placementScope
                }
                val placeable = target as g3.m0_2
                val layerBlock = placeable.T0
                if (layerBlock == null) {
                    placementScope.e(delegate.a(), placeable.U0, placeable.V0)
                } else {
                    placementScope.l(delegate.a(), placeable.U0, placeable.V0, layerBlock)
                }
            }
            0xd -> {
                val coordinator = arg as g3.e1_2
                val canvas = target as r2.o_2
                coordinator.B0(canvas)
            }
            0xe -> {
                val index = arg as z1.v2_2
                // Advances the index by one and wraps at the target array's size, so with 3
                // entries, index 2 becomes 0. An empty array makes the modulo throw
                // ArithmeticException.
                index.i((index.g() + 0x1) % (target as Array<*>).size)
            }
            0x10 -> {
                (arg as androidx.navigation.compose.m_2).e(target as e8.l_2, false)
            }
            // Sets the state flag to true before passing y9_2.a() to arg's a method.
            0x12 -> {
                (target as z1.f1_2<Any?>).value = true
                (arg as c.m_2<Any?>).a(y9_2.a())
            }
            // On an Activity, resets the requested orientation to -1 (unspecified). Any exception
            // is logged under the CameraScreen tag, and the finally block finishes the camera
            // controller whether or not the reset succeeds.
            0x13 -> {
                try {
                    val context = arg as Context?
                    if (context is Activity) {
                        context.setRequestedOrientation(-0x1)
                    }
                } catch (ex: Exception) {
                    val tree = ov.c_2.a
                    tree.i("CameraScreen")
                    tree.d(ex)
                } finally {
                    ((target as CameraState).controller as CameraController).finish()
                }
            }
            // Navigates to the SelneTor input route for the captured UUID, with false as the
            // second Input argument.
            0x17 -> {
                AppScreens.navigate(
                    (arg as AppNavigator).navController,
                    SelneTorDestination.route(SelneTorFeatureEntry.Input(target as UUID, false))
                )
            }
            0x18 -> {
                val context = arg as Context
                val intent = Intent("android.intent.action.SEND")
                intent.setType("text/plain")
                intent.putExtra(
                    "android.intent.extra.TEXT",
                    "Your Face on Your Fave Memes \ud83d\ude0e Easy, Speedy and Free - Download Now https://get.app.example/download?utm_source=androidapp"
                )
                // The event is logged only after the chooser starts, so an exception from
                // startActivity skips the log.
                context.startActivity(Intent.createChooser(intent, "Share Our App"))
                (target as AnalyticsLogger).logEvent("Hamburger - Tap Share app")
            }
            // Kind used by ContentLambda's tag tabs: it passes the tapped option's value to the
            // captured selection callback.
            0x19 -> {
                (arg as Function1<Any?, Any?>).invoke((target as TagOption).value)
            }
            // Acts as a toggle: tapping the selected tag clears the state to null, and tapping any
            // other tag stores its name. A tag whose name is null also stores null.
            0x1a -> {
                val selected = target as z1.f1_2<Any?>
                val tagItem = arg as Tag
                val tagName: String?
                if (tagItem.name != selected.value as String?) {
                    tagName = tagItem.name
                } else {
                    tagName = null
                }
                selected.value = tagName
            }
            0x1b -> {
                ((arg as WelcomeViewModel).analyticsLogger as AnalyticsLogger).logEvent("Welcome - Tap Add your face")
                (target as z1.f1_2<Any?>).value = true
            }
            // The flag is cleared before the captured function runs, so the state is already false
            // during that call.
            0x1c -> {
                (target as z1.f1_2<Any?>).value = false
                (arg as Function0<*>).invoke()
            }
            else -> {
                // Starts a MemeTextUpdate for the view model and the current text list through
                // t6_2.o, passing it the value c_2.q returns for the view model.
                val viewModel = arg as MemeTextViewModel
                val memeTextState = (target as z1.f1_2<Any?>).value as List<Any?>
                t6_2.o(
                    com.facebook.imagepipeline.nativecode.c_2.q(viewModel),
                    null,
                    0,
                    MemeTextUpdate(viewModel, memeTextState, null),
                    3
                )
            }
        }
    }

    /**
     * Builds the request from the query string in target and the first entry of t3.f_2.a.a().g.
     * Kind 0x15 uses the Giphy view model's repository; any other kind uses the Tenor one, each
     * with its own provider label.
     */
    fun createSearchSource(): SearchSource {
        return when (this.kind) {
            0x15 -> {
                val viewModel = arg as GiphySearchViewModel
                viewModel.gifRepository.searchApi().search(m3.y_2.a(target as String, t3.f_2.a.a().g[0x0] as t3.c_2), "giphy")
            }
            else -> {
                val viewModel = arg as TenorSearchViewModel
                viewModel.gifRepository.searchApi().search(m3.y_2.a(target as String, t3.f_2.a.a().g[0x0] as t3.c_2), "tenor")
            }
        }
    }
}
