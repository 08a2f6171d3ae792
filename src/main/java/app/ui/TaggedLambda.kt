/*
 * Packs up to five captured values and a tag into a one-argument function, and invoke picks the
 * behaviour by tag. Tags 0 and 2 run runEffect and return a DisposeLambdaRunnable, tag 1 draws a
 * cursor line, and tag 3 forwards an entry together with the entries since the previous call. Tag
 * 4 computes a transition with a stored z index, tag 5 fills a grid scope, and every other tag
 * starts a ToggleTask. What each arg slot holds depends on the tag, so callers must supply values
 * in the order that branch casts them.
 */
package app.ui

import android.os.Bundle
import android.view.WindowManager

import c4.s_2
import c4.v_2

import app.meme.ui.i8_2
import app.meme.ui.t6_2

import app.ui2.w0_2
import app.ui2.w_2
import app.ui2.x0_2

import g3.j0_2

import grid.GridComposables
import grid.GridItemContent

import kotlin.jvm.internal.Ref

import m3.a0_2

import r1.h2_2
import r1.i2_2
import r1.s1_2

import app.graphics.g0_2

import s3.q_2
import s3.y_2

import toggle.ToggleState
import toggle.ToggleTask

import ui.recomposer.m0_2
import ui.recomposer.m3_2

class TaggedLambda(
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val arg4: Any?,
    val arg5: Any?,
    val tag: Int
) : (Any?) -> Any? {

    /**
     * Stores onDismiss in arg2, testTag in arg3, properties in arg4 and layoutDirection in arg5
     * with tag 2, which are the slots runEffect's popup branch reads back.
     */
    constructor(
        popup: s_2?,
        onDismiss: Function0<*>?,
        properties: v_2?,
        testTag: String?,
        layoutDirection: z3.l_2?
    ) : this(popup, onDismiss, testTag, properties, layoutDirection, 2)

    /**
     * Tag 0 registers with the registry and stores the launcher on the holder, and every other tag
     * takes the popup branch. Both return a DisposeLambdaRunnable holding the object they changed.
     */
    fun runEffect(): m0_2 {
        when (tag) {
            0 -> {
                val holder = arg1 as CategoryVelsaliaRef
                val registry = arg2 as androidx.activity.result.g_2
                val key = arg3 as String?
                val contract = arg4 as e.a_2?
                val currentOnResult = arg5 as m3_2?
                holder.launcher = registry.d(key, contract, ResultForwarder(0, currentOnResult))
                return DisposeLambdaRunnable(0, holder)
            }
            else -> {
                val popup = arg1 as s_2
                val params: WindowManager.LayoutParams = popup.K0
                // The view is added to J0 with K0 before j is called with the dismiss callback,
                // properties, test tag and direction.
                popup.J0.addView(popup, params)
                popup.j(arg2 as Function0<*>?, arg4 as v_2?, arg3 as String?, arg5 as z3.l_2?)
                return DisposeLambdaRunnable(9, popup)
            }
        }
    }

    override fun invoke(p1: Any?): Any? {
        when (tag) {
            0 -> return runEffect()
            1 -> {
                val drawScope = p1 as j0_2
                drawScope.a()
                // The alpha read from arg1 is clamped to 0..1, and nothing is drawn when it is
                // exactly 0.
                val alpha = ((arg1 as e1.d_2).d() as Number).toFloat().coerceIn(0.0f, 1.0f)
                if (alpha != 0.0f) {
                    val offsetMapping = arg2 as q_2
                    val selection = (arg3 as y_2).b
                    // The high 32 bits of the packed selection give the start offset, which
                    // offsetMapping.b maps before the lookup; without a layout result the rect is
                    // all zeros.
                    val start = (selection shr 32).toInt()
                    val transformedStart = offsetMapping.b(start)
                    val layoutState: i2_2? = (arg4 as h2_2).d()
                    val layoutResult: a0_2? = layoutState?.a
                    val cursorRect: q2.d_2 = if (layoutResult != null) {
                        layoutResult.c(transformedStart)
                    } else {
                        q2.d_2(0.0f, 0.0f, 0.0f, 0.0f)
                    }
                    val cursorWidth = drawScope.V(s1_2.b)
                    // Example: a cursorWidth of 2 and an upper bound of 100 from q2.f_2.d keep x
                    // within 1..99, so a rect at 99.5 draws at 99 and one at -3 draws at 1. When
                    // the bound is below the width, coerceAtLeast runs last and x becomes
                    // halfWidth.
                    val halfWidth = cursorWidth / 2
                    // Keep the cursor line fully inside the drawing area.
                    val x = (cursorRect.a + halfWidth)
                        .coerceAtMost(q2.f_2.d(drawScope.g.f()) - halfWidth)
                        .coerceAtLeast(halfWidth)
                    val top = i8_2.f(x, cursorRect.b)
                    val bottom = i8_2.f(x, cursorRect.d)
                    val brush = arg5 as g0_2?
                    drawScope.c(brush, top, bottom, cursorWidth, 0, alpha, null, t2.g_2.b)
                }
                return Unit
            }
            2 -> return runEffect()
            3 -> {
                val entry = p1 as e8.l_2
                (arg1 as Ref.BooleanRef).element = true
                val entries = arg2 as List<*>
                val index = entries.indexOf(entry)
                val navigatorEntries: List<*>
                // Example: lastIndex 1 and the entry at index 3 give entries 1..3 and set
                // lastIndex to 4. An entry found before lastIndex - 1 makes subList throw
                // IllegalArgumentException. A missing entry sends an empty list and leaves
                // lastIndex unchanged.
                if (index != -1) {
                    val lastIndex = arg3 as Ref.IntRef
                    val from = lastIndex.element
                    val to = index + 1
                    navigatorEntries = entries.subList(from, to)
                    lastIndex.element = to
                } else {
                    navigatorEntries = emptyList<Any?>()
                }
                (arg4 as e8.q_2).a(entry.r, arg5 as Bundle?, entry, navigatorEntries)
                return Unit
            }
            4 -> {
                val visibleEntries = (arg5 as m3_2).value as List<*>
                val transitionScope = p1 as w_2
                val transform: d1.n0_2
                // The z index changes only when a() is in the visible list; otherwise a default
                // transform with w0_2.b, x0_2.b and z 0 is returned.
                if (visibleEntries.contains(transitionScope.a())) {
                    val zIndices = arg1 as MutableMap<Any?, Any?>
                    var zIndex = 0.0f
                    // The value stored under a()'s key is read, and 0 is recorded the first time
                    // that key is seen. If c() has a different key, the value moves down by 1 when
                    // arg2's c flag is true and up by 1 otherwise, then is stored under c()'s key.
                    // Example: a seen for the first time with the flag false gives c the value 1.
                    val storedIndex = zIndices[(transitionScope.a() as e8.l_2).Z] as Float?
                    if (storedIndex != null) {
                        zIndex = storedIndex
                    } else {
                        zIndices[(transitionScope.a() as e8.l_2).Z] = 0.0f
                    }
                    if ((transitionScope.c() as e8.l_2).Z != (transitionScope.a() as e8.l_2).Z) {
                        if ((arg2 as androidx.navigation.compose.i_2).c.value as Boolean) {
                            zIndex -= 1.0f
                        } else {
                            zIndex += 1.0f
                        }
                    }
                    zIndices[(transitionScope.c() as e8.l_2).Z] = zIndex
                    transform = d1.n0_2(
                        (arg3 as Function1<Any?, Any?>).invoke(transitionScope) as w0_2?,
                        (arg4 as Function1<Any?, Any?>).invoke(transitionScope) as x0_2?,
                        zIndex,
                        8
                    )
                } else {
                    transform = d1.n0_2(w0_2.b, x0_2.b, 0.0f, 12)
                }
                return transform
            }
            5 -> {
                val gridScope = p1 as m1.a0_2
                // The header goes in before the items. The item count and the key factory both
                // come from arg1, while arg2's list goes to GridItemContent alongside it.
                m1.a0_2.b(gridScope, GridComposables.header)
                val items = arg1 as List<*>
                val size = items.size
                val keyFactory = d1.x_2(9, items)
                val itemContent = GridItemContent(
                    arg2 as List<*>?,
                    items,
                    arg3 as Function1<*, *>?,
                    arg4 as g0_2?,
                    arg5 as g0_2?,
                    0
                )
                m1.a0_2.a(gridScope, size, keyFactory, h2.a_2(itemContent, true, -673212890))
                return Unit
            }
            else -> {
                // For any tag outside 0 to 5, p1 must be a Boolean; it goes into a new ToggleTask
                // with arg2 to arg5, which is passed to t6_2.o with arg1.
                val enabled = p1 as Boolean
                t6_2.o(
                    arg1 as lu.g0_2?, null, 0,
                    ToggleTask(enabled, arg2 as Function0<*>?, arg3 as ToggleState?, arg4 as TaskTarget?, arg5 as Function0<*>?, null),
                    3
                )
                return Unit
            }
        }
    }

}
