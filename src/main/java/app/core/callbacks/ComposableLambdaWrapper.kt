/*
 * Implements a three-argument function whose integer type picks one of several composable bodies.
 * Types 0 to 2 build a modifier through compose, and type 3 attaches a typeface span to a
 * Spannable. Types 4, 6, 7 and 8 lay out a row, a box, a column and a box, while type 5 and all
 * unlisted values go to renderBottomSheet. The untyped fields first and second carry each body's
 * inputs and are cast where used, so what is stored in them must match the type the instance was
 * built with. Each body keeps values in composer slots, storing a new one only when a key changed
 * or the slot still holds the sentinel in empty.
 */
package app.core.callbacks

import android.graphics.Typeface
import android.text.Spannable
import app.draw.ShapeDrawLambda
import app.face2.DetectedFace
import app.faces.FaceButtonContents
import app.meme.ui.AppUtils
import app.meme.ui.IconTextButton
import app.selnetor.SelneTorContents
import app.selnetor.MemeTextState
import app.selnetor.NullableCallbackRunner
import app.search.SearchTab
import app.theme.TextStyles
import app.ui.ButtonContent
import app.widgets.IconButtonHolder
import com.garviria.aimeme.R
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Lambda

/**
 * Several composable lambdas merged into one class; [type] selects which body runs.
 */
@Suppress("UNCHECKED_CAST")
class ComposableLambdaWrapper(
    @JvmField val type: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Returns a modifier for types 0 and 1, and the last branch serves every other type; invoke
     * only calls this for 0, 1 and 2. Each remember block follows one pattern: read the slot with
     * K, then build and store a new value with g0 only when a key changed or the slot is identical
     * to empty.
     */
    fun compose(modifier: l2.p_2, composer: z1.n_2): l2.p_2 {
        // Sentinel for a slot that has never been written; slots are compared to it by identity
        // (===), not equality.
        val empty = z1.m_2.g
        return when (this.type) {
            0 -> {
                val composerImpl = composer as z1.r_2
                composerImpl.U(-353972293)
                // A null first falls back to DefaultIndicationProvider, so type 0 accepts either a
                // provider or null; second must be the i1.l_2 value that rememberInstance takes.
                val holder = first as IndicationProvider?
                val renderer = (holder ?: DefaultIndicationProvider).rememberInstance(second as i1.l_2, composerImpl)
                composerImpl.U(1157296644)
                val changed = composerImpl.g(renderer)
                var remembered = composerImpl.K()
                // The modifier is rebuilt only when g reports the renderer changed; otherwise the
                // stored IndicationRendererModifier is reused across recompositions.
                if (changed || remembered === empty) {
                    remembered = IndicationRendererModifier(renderer)
                    composerImpl.g0(remembered)
                }
                composerImpl.t(false)
                val result = remembered as IndicationRendererModifier
                composerImpl.t(false)
                result
            }

            1 -> {
                val composerImpl = composer as z1.r_2
                composerImpl.U(-102778667)
                composerImpl.U(773894976)
                composerImpl.U(-492369756)
                // The coroutine scope is built once with EmptyCoroutineContext, wrapped in z1.c0_2
                // and stored; later passes reuse that wrapper and read its g field.
                var scopeHolder = composerImpl.K()
                if (scopeHolder === empty) {
                    val coroutineScope = z1.s_2.h(EmptyCoroutineContext, composerImpl)
                    val canceller = z1.c0_2(coroutineScope)
                    composerImpl.g0(canceller)
                    scopeHolder = canceller
                }
                composerImpl.t(false)
                val scope = (scopeHolder as z1.c0_2).g
                composerImpl.t(false)
                composerImpl.U(-492369756)
                var stateHolder = composerImpl.K()
                // The state holder starts out holding null and is created only on the first pass,
                // so whatever is written to it survives recomposition.
                if (stateHolder === empty) {
                    stateHolder = cq.a_2.x(null, z1.p3_2.a)
                    composerImpl.g0(stateHolder)
                }
                composerImpl.t(false)
                val state = stateHolder as z1.f1_2
                // first must be a one-argument function; it passes through cq.a_2.B on every pass
                // rather than being stored once, so r1.a2_2 gets the value produced from the
                // current callback.
                val currentState = cq.a_2.B(first as Function1<*, *>, composerImpl)
                val key = second as i1.m_2
                composerImpl.U(922652220)
                // Uses or rather than ||, so g runs for both state and key on every pass; a change
                // in either one builds a new ComposeEffectLambda.
                val changed = composerImpl.g(state) or composerImpl.g(key)
                var remembered = composerImpl.K()
                if (changed || remembered === empty) {
                    remembered = ComposeEffectLambda(13, state, key)
                    composerImpl.g0(remembered)
                }
                val syncFunc = remembered as Function1<*, *>
                composerImpl.t(false)
                z1.s_2.a(key, syncFunc, composerImpl)
                // The returned modifier is keyed on key and wraps the scope, the state holder, key
                // and the current callback together.
                val result = b3.i0_2.a(l2.m_2.b, key, r1.a2_2(scope, state, key, currentState, null))
                composerImpl.t(false)
                result
            }

            else -> {
                val composerImpl = composer as z1.r_2
                composerImpl.U(759876635)
                val sourceFunc = first as Function0<*>
                val animationSpec = t1.j0_2.a
                composerImpl.U(-1589795249)
                composerImpl.U(-492369756)
                var derived = composerImpl.K()
                if (derived === empty) {
                    // sourceFunc is captured only on the first pass; a different Function0
                    // supplied on a later pass does not replace it.
                    derived = cq.a_2.p(sourceFunc)
                    composerImpl.g0(derived)
                }
                composerImpl.t(false)
                val stateObj = derived as z1.m3_2
                composerImpl.U(-492369756)
                var animatable = composerImpl.K()
                if (animatable === empty) {
                    // The animatable is seeded from the a component of the derived value at
                    // creation time, with t1.j0_2.c wrapped the same way as its third argument;
                    // later value changes do not rebuild it.
                    val initialValue = (stateObj.value as q2.c_2).a
                    val initialOffset = q2.c_2(initialValue)
                    val converter = t1.j0_2.b
                    val threshold = t1.j0_2.c
                    val thresholdOffset = q2.c_2(threshold)
                    animatable = e1.d_2(initialOffset, converter, thresholdOffset, 8)
                    composerImpl.g0(animatable)
                }
                composerImpl.t(false)
                val flow = animatable as e1.d_2
                // Launched under the constant key Unit, so t1.i0_2 is started once for this slot
                // and is not restarted by recomposition.
                z1.s_2.c(Unit, t1.i0_2(stateObj, flow, null), composerImpl)
                val mergedFlow = flow.c
                composerImpl.t(false)
                val uiBuilder = second as Function1<Any?, Any?>
                composerImpl.U(1227294510)
                val changed = composerImpl.g(mergedFlow)
                var remembered = composerImpl.K()
                // The function handed to uiBuilder is rebuilt only when flow.c gives a different
                // object than on the previous pass.
                if (changed || remembered === empty) {
                    remembered = k1.p_2(mergedFlow, 4)
                    composerImpl.g0(remembered)
                }
                val uiInput = remembered as Function0<*>
                composerImpl.t(false)
                // second must map that Function0 to an l2.p_2; whatever it returns is the branch
                // result, and any other type throws here.
                val result = uiBuilder.invoke(uiInput) as l2.p_2
                composerImpl.t(false)
                result
            }
        }
    }

    /**
     * Type 5 shows DeleteFaceSection with first as a DetectedFace; every other type shows
     * NorvaTecScreen with first and second as Function0.
     */
    fun renderBottomSheet(action: j1.z_2, composer: z1.n_2, changed: Int) {
        when (this.type) {
            5 -> {
                // When the mask test passes and composerImpl.B() returns true, P() is called and
                // nothing is emitted; both branches use the same check.
                if ((changed and 81) == 16) {
                    val composerImpl = composer as z1.r_2
                    if (composerImpl.B()) {
                        composerImpl.P()
                        return
                    }
                }
                // The section's modifier combines the fill modifier, the platform value t_2.D0 and
                // j1.o0_2(9) through cm.z5_2.b.
                val layoutStyle = cm.z5_2.b(
                    androidx.compose.foundation.layout.c_2.a,
                    androidx.compose.ui.platform.t_2.D0,
                    j1.o0_2(9)
                )
                AppUtils.DeleteFaceSection(first as DetectedFace, layoutStyle, second as Function0<*>, composer, 8, 0)
            }

            else -> {
                if ((changed and 81) == 16) {
                    val composerImpl = composer as z1.r_2
                    if (composerImpl.B()) {
                        composerImpl.P()
                        return
                    }
                }
                // Every type other than 5 lands here, including values that invoke sends through
                // its else branch, such as 9 or -1.
                AppUtils.NorvaTecScreen(null, first as Function0<*>, second as Function0<*>, composer, 0, 1)
            }
        }
    }

    /**
     * Dispatches on type. The arguments arrive untyped and are cast per branch, and a3 must be a
     * Number wherever it is read. Compose branches return the modifier, and all others return
     * Unit.
     */
    override fun invoke(a1: Any?, a2: Any?, a3: Any?): Any? {
        val empty = z1.m_2.g
        val modifierCompanion = l2.m_2.b
        when (this.type) {
            0, 1, 2 -> {
                return this.compose(a1 as l2.p_2, a2 as z1.n_2)
            }

            5 -> {
                this.renderBottomSheet(a1 as j1.z_2, a2 as z1.n_2, (a3 as Number).toInt())
                return Unit
            }

            3 -> {
                // Type 3 asks the resolver in second for a Typeface built from the span's family,
                // weight and style, then applies it to source between start and end.
                val spanInfo = a1 as m3.w_2
                val start = (a2 as Number).toInt()
                val end = (a3 as Number).toInt()
                val source = first as Spannable
                val resolver = second as Function4<Any?, Any?, Any?, Any?, Any?>
                val safeFamily = spanInfo.f
                // A missing weight falls back to r3.d0_2.Z.
                val safeWeight = spanInfo.c ?: r3.d0_2.Z

                // Missing values default to 0 for the weight and 1 for the style; a span with only
                // a family set resolves with r3.z_2(0) and r3.a0_2(1).
                val wInt = spanInfo.d?.a ?: 0
                val weightVal = r3.z_2(wInt)

                val sInt = spanInfo.e?.a ?: 1
                val styleVal = r3.a0_2(sInt)

                // The resolver must return a Typeface; any other result throws ClassCastException
                // here.
                val platformTf = resolver.invoke(safeFamily, safeWeight, weightVal, styleVal) as Typeface
                val tfSpan = p3.m_2(platformTf)

                // Standard Spannable implementations throw if end is before start or either offset
                // lies outside the text.
                source.setSpan(tfSpan, start, end, 33)
                return Unit
            }

            4 -> {
                // Type 4 places two tab buttons side by side; first is the active SearchTab or
                // null, and second is the callback that receives the tapped tab.
                val col = a1 as j1.f1_2
                val c = a2 as z1.n_2
                val flag = (a3 as Number).toInt()

                // If the mask test passes and B() is true, P() is called and the row is not
                // emitted.
                if ((flag and 81) == 16 && (c as z1.r_2).B()) {
                    (c as z1.r_2).P()
                } else {
                    val fillModifier = androidx.compose.foundation.layout.c_2.a
                    val arrangement = j1.l_2.e
                    val activeMode = first as SearchTab?
                    val navCb = second as Function1<Any?, Any?>
                    val composerImpl = c as z1.r_2
                    // Row layout
                    composerImpl.U(693286680)
                    // Row measure policy built from arrangement j1.l_2.e and alignment l2.a_2.C0.
                    val measurePolicy = j1.e1_2.a(arrangement, l2.a_2.C0, composerImpl)
                    composerImpl.U(-1323940314)
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.p()
                    val nodeFactory = g3.k_2.b
                    val materializer = androidx.compose.ui.layout.a_2.i(fillModifier)
                    // The node setup here is repeated in types 6, 7 and 8. It throws unless
                    // composerImpl.a is a z1.e_2, then passes nodeFactory to o when O is true and
                    // calls j0 otherwise, and finally writes the measure policy and local map.
                    if (composerImpl.a !is z1.e_2) {
                        c0.q_2.g()
                        throw NullPointerException()
                    }
                    composerImpl.X()
                    if (composerImpl.O) {
                        composerImpl.o(nodeFactory)
                    } else {
                        composerImpl.j0()
                    }
                    d0.g_2.s(composerImpl, measurePolicy, g3.k_2.f)
                    d0.g_2.s(composerImpl, localMap, g3.k_2.e)
                    val setKeyHash = g3.k_2.i
                    // The key hash is written only when O is true or the slot differs from
                    // compositeKeyHash.
                    if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
                        aa.c_2.t(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                    }
                    com.google.android.material.datepicker.f_2.s(composerImpl, materializer, composerImpl, 0, 2058660585)

                    // A null activeMode equals neither tab, so both buttons get false here.
                    val isFirst = activeMode == SearchTab.MemeFeed
                    composerImpl.U(-1062032328)
                    val firstChanged = composerImpl.i(navCb)
                    var firstRemembered = composerImpl.K()
                    // Each click lambda is keyed on navCb alone, so a new callback instance
                    // rebuilds both; the tab each one sends is fixed.
                    if (firstChanged || firstRemembered === empty) {
                        firstRemembered = { navCb.invoke(SearchTab.MemeFeed) }
                        composerImpl.g0(firstRemembered)
                    }
                    val firstClick = firstRemembered as Function0<*>
                    composerImpl.t(false)
                    IconTextButton(isFirst, R.drawable.ic_home, "Home", firstClick, null, composerImpl, 384, 16)
                    // Fixed 64f gap between the Home and My Memes buttons.
                    androidx.compose.foundation.layout.a_2.d(
                        androidx.compose.foundation.layout.c_2.h(modifierCompanion, 64f),
                        composerImpl
                    )
                    val isSecond = activeMode == SearchTab.UserMemes
                    composerImpl.U(-1062031954)
                    val secondChanged = composerImpl.i(navCb)
                    var secondRemembered = composerImpl.K()
                    if (secondChanged || secondRemembered === empty) {
                        secondRemembered = { navCb.invoke(SearchTab.UserMemes) }
                        composerImpl.g0(secondRemembered)
                    }
                    val secondClick = secondRemembered as Function0<*>
                    composerImpl.t(false)
                    IconTextButton(isSecond, R.drawable.ic_grid, "My Memes", secondClick, null, composerImpl, 384, 16)
                    composerImpl.t(false)
                    composerImpl.t(true)
                    composerImpl.t(false)
                    composerImpl.t(false)
                }
                return Unit
            }

            6 -> {
                // Type 6 draws the face_selected_state image with a remembered draw lambda and
                // places a button over it; first is the r2.g0_2 value for ShapeDrawLambda, and
                // second runs on click.
                val colScope = a1 as k1.b_2
                val innerComposer = a2 as z1.n_2
                val mask = (a3 as Number).toInt()

                if ((mask and 81) == 16 && (innerComposer as z1.r_2).B()) {
                    (innerComposer as z1.r_2).P()
                } else {
                    // Padding of 6f from a_2.p is applied first, then c_2.d with 64f wraps it.
                    val boxModifier = androidx.compose.foundation.layout.c_2.d(
                        androidx.compose.foundation.layout.a_2.p(modifierCompanion, 6f, 0.0f, 2),
                        64f
                    )
                    val alignment = l2.a_2.Y
                    val settings = first as r2.g0_2
                    val firstTask = second as Function0<*>
                    val composerImpl = innerComposer as z1.r_2
                    // Box layout
                    composerImpl.U(733328855)
                    // Box measure policy using alignment l2.a_2.Y, with false passed as the second
                    // argument.
                    val measurePolicy = j1.r_2.c(alignment, false, composerImpl)
                    composerImpl.U(-1323940314)
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.p()
                    val nodeFactory = g3.k_2.b
                    val materializer = androidx.compose.ui.layout.a_2.i(boxModifier)
                    if (composerImpl.a !is z1.e_2) {
                        c0.q_2.g()
                        throw NullPointerException()
                    }
                    composerImpl.X()
                    if (composerImpl.O) {
                        composerImpl.o(nodeFactory)
                    } else {
                        composerImpl.j0()
                    }
                    d0.g_2.s(composerImpl, measurePolicy, g3.k_2.f)
                    d0.g_2.s(composerImpl, localMap, g3.k_2.e)
                    val setKeyHash = g3.k_2.i
                    if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
                        aa.c_2.t(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                    }
                    com.google.android.material.datepicker.f_2.s(composerImpl, materializer, composerImpl, 0, 2058660585)

                    val painter = cm.i8_2.C(R.drawable.face_selected_state, composerImpl)
                    val alphaModifier = androidx.compose.ui.graphics.a_2.n(
                        modifierCompanion, 0.0f, 0.0f, 0.99f, 0.0f, 0.0f, null, false, 131067
                    )
                    composerImpl.U(820942451)
                    val settingsChanged = composerImpl.g(settings)
                    var drawRemembered = composerImpl.K()
                    // The draw lambda is rebuilt only when settings changes, and it is always
                    // given 11 as its second argument.
                    if (settingsChanged || drawRemembered === empty) {
                        drawRemembered = ShapeDrawLambda(settings, 11)
                        composerImpl.g0(drawRemembered)
                    }
                    val sliderAction = drawRemembered as Function1<*, *>
                    composerImpl.t(false)
                    // The image gets the alpha modifier with the draw lambda chained on through
                    // draw.a_2.e, so a new lambda changes only that part of the chain.
                    x1.k2_2.a(
                        painter,
                        null,
                        androidx.compose.ui.draw.a_2.e(alphaModifier, sliderAction),
                        0L,
                        composerImpl,
                        56,
                        8
                    )
                    composerImpl.U(820942810)
                    val taskChanged = composerImpl.i(firstTask)
                    var clickRemembered = composerImpl.K()
                    // The click wrapper is rebuilt when i reports firstTask changed, so a click
                    // runs the current task.
                    if (taskChanged || clickRemembered === empty) {
                        clickRemembered = { firstTask.invoke() }
                        composerImpl.g0(clickRemembered)
                    }
                    val listeners = clickRemembered as Function0<*>
                    composerImpl.t(false)
                    // The button content comes from FaceButtonContents.content, and the masks
                    // 196608 and 30 are passed through as given.
                    ButtonContent(listeners, null, false, null, null, FaceButtonContents.content, composerImpl, 196608, 30)
                    composerImpl.t(false)
                    composerImpl.t(true)
                    composerImpl.t(false)
                    composerImpl.t(false)
                }
                return Unit
            }

            7 -> {
                // Type 7 shows a progress column; first and second are lists, and only their sizes
                // feed the caption.
                val itemScope = a1 as m1.l_2
                val innerComposer = a2 as z1.n_2
                val mask = (a3 as Number).toInt()

                if ((mask and 81) == 16 && (innerComposer as z1.r_2).B()) {
                    (innerComposer as z1.r_2).P()
                } else {
                    val fillModifier = androidx.compose.foundation.layout.c_2.a
                    val alignment = l2.a_2.G0
                    val completed = first as List<*>
                    val total = second as List<*>
                    val composerImpl = innerComposer as z1.r_2
                    // Column layout
                    composerImpl.U(-483455358)
                    // Column measure policy built from arrangement j1.l_2.c and alignment
                    // l2.a_2.G0.
                    val measurePolicy = j1.y_2.a(j1.l_2.c, alignment, composerImpl)
                    composerImpl.U(-1323940314)
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.p()
                    val nodeFactory = g3.k_2.b
                    val materializer = androidx.compose.ui.layout.a_2.i(fillModifier)
                    if (composerImpl.a !is z1.e_2) {
                        c0.q_2.g()
                        throw NullPointerException()
                    }
                    composerImpl.X()
                    if (composerImpl.O) {
                        composerImpl.o(nodeFactory)
                    } else {
                        composerImpl.j0()
                    }
                    d0.g_2.s(composerImpl, measurePolicy, g3.k_2.f)
                    d0.g_2.s(composerImpl, localMap, g3.k_2.e)
                    val setKeyHash = g3.k_2.i
                    if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
                        aa.c_2.t(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                    }
                    com.google.android.material.datepicker.f_2.s(composerImpl, materializer, composerImpl, 0, 2058660585)

                    // spacing is used both above the 38f element and below the caption, so the
                    // content sits between equal 16f gaps, with 8f between the two items.
                    val spacing = 16f
                    androidx.compose.foundation.layout.a_2.d(
                        androidx.compose.foundation.layout.c_2.d(modifierCompanion, spacing),
                        composerImpl
                    )
                    // The 38f element takes the q colour from the colour local x1.n1_2.a.
                    x1.g4_2.c(
                        androidx.compose.foundation.layout.c_2.d(modifierCompanion, 38f),
                        (composerImpl.m(x1.n1_2.a) as x1.l1_2).q,
                        0.0f,
                        0L,
                        0,
                        composerImpl,
                        6,
                        28
                    )
                    androidx.compose.foundation.layout.a_2.d(
                        androidx.compose.foundation.layout.c_2.d(modifierCompanion, 8f),
                        composerImpl
                    )
                    // Only list sizes are shown: with 3 completed and 5 total the caption reads
                    // "3/5 memes generating...", drawn in TextStyles.progressText.
                    x1.z5_2.b(
                        "${completed.size}/${total.size} memes generating...",
                        fillModifier, 0L, 0L, null, null, null, 0L, null, x3.g_2(3), 0L, 0, false, 0, 0, null,
                        TextStyles.progressText, composerImpl, 48, 0, 65020
                    )
                    androidx.compose.foundation.layout.a_2.d(
                        androidx.compose.foundation.layout.c_2.d(modifierCompanion, spacing),
                        composerImpl
                    )
                    composerImpl.t(false)
                    composerImpl.t(true)
                    composerImpl.t(false)
                    composerImpl.t(false)
                }
                return Unit
            }

            8 -> {
                // Type 8 renders a text box whose content is the function in a1, followed by a
                // hint when first is null or a settings icon button when first holds a
                // MemeTextState.
                val rowScope = a1 as Function2<Any?, Any?, Any?>
                val c = a2 as z1.n_2
                var forceFlag = (a3 as Number).toInt()

                // If the bits under mask 14 are clear, they are filled with 4 when i(rowScope) is
                // true and 2 otherwise. With a3 = 16 and i false, forceFlag becomes 18, so the 91
                // test matches and B() decides; with a3 = 0 it becomes 4 or 2, and the body is
                // emitted.
                if ((forceFlag and 14) == 0) {
                    forceFlag = forceFlag or if ((c as z1.r_2).i(rowScope)) 4 else 2
                }
                if ((forceFlag and 91) == 18 && (c as z1.r_2).B()) {
                    (c as z1.r_2).P()
                } else {
                    val colorLocal = x1.n1_2.a
                    val composerImpl = c as z1.r_2
                    // The background takes the p colour from the colour local with r2.g0_2.a, then
                    // a_2.o adds 16f and 20f around it.
                    val boxModifier = androidx.compose.foundation.layout.a_2.o(
                        androidx.compose.foundation.a_2.d(
                            modifierCompanion,
                            (composerImpl.m(colorLocal) as x1.l1_2).p,
                            r2.g0_2.a
                        ),
                        16f,
                        20f
                    )
                    val currentState = first as MemeTextState?
                    val settingsClick = second as Function1<*, *>
                    // Box layout
                    composerImpl.U(733328855)
                    val measurePolicy = j1.r_2.c(l2.a_2.g, false, composerImpl)
                    composerImpl.U(-1323940314)
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.p()
                    val nodeFactory = g3.k_2.b
                    val materializer = androidx.compose.ui.layout.a_2.i(boxModifier)
                    if (composerImpl.a !is z1.e_2) {
                        c0.q_2.g()
                        throw NullPointerException()
                    }
                    composerImpl.X()
                    if (composerImpl.O) {
                        composerImpl.o(nodeFactory)
                    } else {
                        composerImpl.j0()
                    }
                    d0.g_2.s(composerImpl, measurePolicy, g3.k_2.f)
                    d0.g_2.s(composerImpl, localMap, g3.k_2.e)
                    val setKeyHash = g3.k_2.i
                    if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
                        aa.c_2.t(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                    }
                    com.google.android.material.datepicker.f_2.s(composerImpl, materializer, composerImpl, 0, 2058660585)

                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    // The content function gets only the bits of the adjusted flag under mask 14.
                    rowScope.invoke(composerImpl, forceFlag and 14)
                    composerImpl.U(1084869525)
                    // Exactly one of the hint or the button appears. Each has its own U and t
                    // pair, which runs even when its condition is false.
                    if (currentState == null) {
                        val style = TextStyles.placeholderText
                        // The hint colour is the local's q colour with 0.6f passed to r2.q_2.b.
                        val hintColor = r2.q_2.b((composerImpl.m(colorLocal) as x1.l1_2).q, 0.6f)
                        x1.z5_2.b(
                            "Type here to add text to your meme",
                            boxScope.a(modifierCompanion, l2.a_2.X),
                            hintColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            style, composerImpl, 6, 0, 65528
                        )
                    }
                    composerImpl.t(false)
                    composerImpl.U(-1964446049)
                    if (currentState != null) {
                        val shape = q1.f_2.a
                        val b = boxScope.a(
                            androidx.compose.foundation.layout.c_2.d(modifierCompanion, 30f),
                            l2.a_2.Z
                        )
                        composerImpl.U(1084870259)
                        // Uses or so that both g(currentState) and i(settingsClick) run; either
                        // change builds a new NullableCallbackRunner.
                        val changed = composerImpl.g(currentState) or composerImpl.i(settingsClick)
                        var remembered = composerImpl.K()
                        if (changed || remembered === empty) {
                            remembered = NullableCallbackRunner(currentState, settingsClick)
                            composerImpl.g0(remembered)
                        }
                        val settingsOnClick = remembered as Function0<*>
                        composerImpl.t(false)
                        // The click is attached through a_2.i on the 30f modifier aligned to
                        // l2.a_2.Z, with shape q1.f_2.a and SelneTorContents.iconContent inside.
                        IconButtonHolder(
                            androidx.compose.foundation.a_2.i(b, settingsOnClick, 7),
                            shape,
                            null,
                            null,
                            null,
                            SelneTorContents.iconContent,
                            composerImpl,
                            196608,
                            28
                        )
                    }
                    composerImpl.t(false)
                    composerImpl.t(false)
                    composerImpl.t(true)
                    composerImpl.t(false)
                    composerImpl.t(false)
                }
                return Unit
            }

            else -> {
                // Types above 8 and negative values come here, and renderBottomSheet shows
                // NorvaTecScreen for them.
                this.renderBottomSheet(a1 as j1.z_2, a2 as z1.n_2, (a3 as Number).toInt())
                return Unit
            }
        }
    }
}
