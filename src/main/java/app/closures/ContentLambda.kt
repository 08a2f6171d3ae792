/*
 * Renders one of several Compose UI pieces from one four-argument closure, and its kind code picks
 * the piece: meme cards in a list, text or icon tabs, face pages, meme pages in a pager, or a
 * whole screen layout. Each instance holds three untyped slots, items, state and callback. Their
 * meaning depends on kind and they are cast only at use, so a kind paired with the wrong slot
 * types fails with ClassCastException. k is the entry point: it casts its arguments, forwards
 * kinds 0 and 3 to drawItem and kinds 1 and 2 to drawPage, and builds the screen itself for any
 * other kind. The drawing methods share skip checks on changed-flag bits, click handlers kept in
 * composer slots, and hand-built box nodes.
 */
package app.closures

import actions.ScreenActionLambda
import androidx.compose.foundation.layout.FillElement
import androidx.compose.ui.ZIndexElement
import androidx.navigation.compose.s_2
import callbacks.PageLayerLambda
import callbacks.ValueClickLambda
import com.garviria.aimeme.R
import components.FacePage
import components.MemeItemCard
import components.PagerItemCard
import face.FaceItem
import handlers.PageClickLambda
import meme.MemeItem
import n1.i0_2
import n1.z_2
import scaffold.ScreenLayout
import screens.ScreenContentLambda
import theme.TabTextStyles
import toggles.ToggleLambda
import java.util.UUID
import ui.recomposer.f1_2
import ui.recomposer.m2_2
import ui.recomposer.n_2
import ui.recomposer.r_2

/**
 * Implements vr.m_2 through k; super(4) gives the lambda an arity of four, matching the four
 * parameters k receives.
 */
class ContentLambda : kotlin.jvm.internal.Lambda<Any>, vr.m_2 {
    /**
     * Fixed at construction and re-checked inside drawItem and drawPage, so one value selects both
     * the method and the layout branch within it.
     */
    val kind: Int
    /**
     * For kind 0 the slots hold a MemeItem list, the selected UUID and a click function; for kind
     * 3 a label list, the selected tab string and a click function; for the screen branch the
     * content, an l2.p_2 modifier and an action callback.
     */
    val items: Any?
    val state: Any?
    val callback: Any?

    constructor(items: Any?, state: Any?, callback: Any?, kind: Int) : super(4) {
        // Accepts any kind, so the caller must supply slot values whose types fit what that kind's
        // branch casts to.
        this.kind = kind
        this.items = items
        this.state = state
        this.callback = callback
    }

    constructor(list: List<*>, onItemSelected: Function1<*, *>, selectedTabId: String) : super(4) {
        // Tab-row form with kind 3; the selected tab string goes into state and the selection
        // callback into callback, not in argument order.
        this.kind = 3
        this.items = list
        this.callback = onItemSelected
        this.state = selectedTabId
    }

    constructor(pagerState: i0_2, faces: List<*>, booleanState: f1_2) : super(4) {
        // Face-pager form with kind 1; the pager state goes into state, the face list into items
        // and the boolean state object into callback.
        this.kind = 1
        this.state = pagerState
        this.items = faces
        this.callback = booleanState
    }

    override fun k(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (this.kind) {
            0 -> {
                drawItem(p1 as k1.b_2, (p2 as Number).toInt(), p3 as n_2, (p4 as Number).toInt())
                return Unit
            }

            // Kinds 1 and 2 share drawPage, which branches on kind again to choose between a face
            // page and a meme card.
            1 -> {
                drawPage(p1 as z_2, (p2 as Number).toInt(), p3 as n_2, (p4 as Number).toInt())
                return Unit
            }

            2 -> {
                drawPage(p1 as z_2, (p2 as Number).toInt(), p3 as n_2, (p4 as Number).toInt())
                return Unit
            }

            3 -> {
                drawItem(p1 as k1.b_2, (p2 as Number).toInt(), p3 as n_2, (p4 as Number).toInt())
                return Unit
            }

            else -> {
                // In the screen branch only the third and fourth arguments are read; the first two
                // are ignored.
                val composer = p3 as n_2
                val flags = (p4 as Number).toInt()
                // With flags = 128, (128 and 0x281) is 128, so when B() is true P() runs and no
                // layout is built; any set bit 1 or 512 forces the layout to be drawn.
                if ((flags and 0x281) == 128 && (composer as r_2).B()) {
                    (composer as r_2).P()
                } else {
                    val content = this.items
                    // The body wraps items in ScreenContentLambda kind 2 under a fixed group key
                    // before cm.t6_2.p receives it.
                    val body = cm.t6_2.p(cq.a_2.m(composer, -1355489888, ScreenContentLambda(2, content)), composer)
                    val modifier = this.state
                    // The trailing slot is built only when items is non-null and pairs the state
                    // slot, cast to l2.p_2, with the same content; a null items passes null
                    // instead.
                    val trailing = if (content != null) {
                        cq.a_2.m(composer, 1132079352, s_2(2, modifier as l2.p_2, content))
                    } else {
                        null
                    }
                    // The callback reaches the layout wrapped in ScreenActionLambda kind 13, and
                    // the state slot also serves as the layout's modifier argument.
                    ScreenLayout.draw(
                        ScreenActionLambda(13, this.callback),
                        modifier as l2.p_2,
                        null,
                        null,
                        null,
                        null,
                        body,
                        null,
                        false,
                        null,
                        R.drawable.tom_and_jerry,
                        trailing,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        13244
                    )
                }
                return Unit
            }
        }
    }

    /**
     * Draws the entry at index: kind 0 draws a meme card and every other kind a tab cell. Both
     * read items[index], so index must lie within items or the list access throws.
     */
    fun drawItem(scope: k1.b_2, index: Int, composer: n_2, changed: Int) {
        val modifierCompanion = l2.m_2.b
        val items = this.items
        val state = this.state
        val callback = this.callback
        when (this.kind) {
            0 -> {
                // When bits 1 to 3 of changed are all zero they are filled from g(scope) with 4 or
                // 2; bits 4 to 6 are filled likewise from e(index) with 32 or 16.
                var flags = if ((changed and 0xe) == 0) {
                    changed or (if ((composer as r_2).g(scope)) 4 else 2)
                } else {
                    changed
                }
                if ((changed and 0x70) == 0) {
                    flags = flags or (if ((composer as r_2).e(index)) 32 else 16)
                }
                // Skip when nothing changed and the composer allows skipping
                if ((flags and 0x2db) == 146) {
                    // With changed = 128 and both checks false, flags becomes 128 or 2 or 16 =
                    // 146, and 146 and 0x2db is 146, so this check runs; with changed = 0 flags is
                    // 18 and drawing always proceeds.
                    val skipping = composer as r_2
                    if (skipping.B()) {
                        skipping.P()
                        return
                    }
                }
                // The card counts as selected when the item's id equals the UUID in state; a state
                // that is not a UUID throws at the cast.
                val item = (items as List<*>)[index] as MemeItem
                // The modifier adds 4f spacing and an ItemClickLambda built from callback and this
                // item, created afresh on each pass through this branch.
                MemeItemCard.draw(
                    item,
                    item.id == state as UUID,
                    androidx.compose.foundation.a_2.i(
                        androidx.compose.foundation.layout.a_2.p(modifierCompanion, 4f, 0.0f, 2),
                        ItemClickLambda(callback as Function1<*, *>, item, 1),
                        7
                    ),
                    composer,
                    8,
                    0
                )
                return
            }

            else -> {
                // Tab-cell branch; its flag filling and skip check are the same as in the kind 0
                // branch.
                var flags = if ((changed and 0xe) == 0) {
                    changed or (if ((composer as r_2).g(scope)) 4 else 2)
                } else {
                    changed
                }
                if ((changed and 0x70) == 0) {
                    flags = flags or (if ((composer as r_2).e(index)) 32 else 16)
                }
                // Skip when nothing changed and the composer allows skipping
                if ((flags and 0x2db) == 146) {
                    val skipping = composer as r_2
                    if (skipping.B()) {
                        skipping.P()
                        return
                    }
                }
                val label = (items as List<*>)[index] as String
                val labelFlags = flags and 0xe
                val tabModifier = androidx.compose.ui.draw.a_2.b(
                    androidx.compose.foundation.layout.c_2.b(modifierCompanion, 44f),
                    q1.f_2.a(12f)
                )
                val r_ = composer as r_2
                r_.U(883926340)
                val onItemSelected = callback as Function1<*, *>
                // ValueClickLambda is rebuilt only when i(onItemSelected) or g(label) reports
                // true, or when the slot read by K() holds the z1.m_2.g marker. Otherwise the
                // stored instance is reused, so the click handler stays the same object across
                // passes.
                val inputsChanged = r_.i(onItemSelected) or r_.g(label)
                var remembered = r_.K()
                if (inputsChanged || remembered == z1.m_2.g) {
                    remembered = ValueClickLambda(1, onItemSelected, label)
                    r_.g0(remembered)
                }
                val onClick = remembered as Function0<*>
                r_.t(false)
                val modifier = androidx.compose.foundation.a_2.i(tabModifier, onClick, 7)

                // Box layout node emitted by hand
                r_.U(733328855)
                // The box node uses a measure policy from l2.a_2.g; it is created with
                // o(nodeFactory) when O is true, otherwise j0() is called instead.
                val measurePolicy = j1.r_2.c(l2.a_2.g, false, r_)
                r_.U(-1323940314)
                val compositeKeyHash = r_.P
                val localMap = r_.p()
                val nodeFactory = g3.k_2.b
                val content = androidx.compose.ui.layout.a_2.i(modifier)
                // A composer whose a field is not a z1.e_2 ends here: c0.q_2.g() is called and a
                // NullPointerException is thrown.
                if (r_.a !is z1.e_2) {
                    c0.q_2.g()
                    throw NullPointerException()
                }
                r_.X()
                if (r_.O) {
                    r_.o(nodeFactory)
                } else {
                    r_.j0()
                }
                d0.g_2.s(r_, measurePolicy, g3.k_2.f)
                d0.g_2.s(r_, localMap, g3.k_2.e)
                val setCompositeKeyHash = g3.k_2.i
                // The key hash is written when O is true or when the value read by K() differs
                // from P.
                if (r_.O || r_.K() != compositeKeyHash) {
                    aa.c_2.t(compositeKeyHash, r_, compositeKeyHash, setCompositeKeyHash)
                }
                aa.c_2.r(0, content, m2_2(r_), r_, 2058660585)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                // This is an exact match on the raw label, while the selection tests below compare
                // the label after kotlin.text.v_2.R against the state string.
                val isRecent = label == "Recent"
                val centerAlignment = l2.a_2.Y
                // The "Recent" tab shows an icon instead of its label
                if (isRecent) {
                    r_.U(1470283329)
                    // The icon is history_selected when the processed label matches state through
                    // kotlin.text.r_2.h, otherwise history, and it is centred in the box.
                    x1.k2_2.a(
                        cm.i8_2.C(
                            if (kotlin.text.r_2.h(kotlin.text.v_2.R(label).toString(), state as String)) {
                                R.drawable.history_selected
                            } else {
                                R.drawable.history
                            },
                            r_
                        ),
                        null,
                        boxScope.a(
                            androidx.compose.foundation.layout.c_2.d(
                                androidx.compose.foundation.layout.a_2.q(modifierCompanion, 1f, 0.0f, 5f, 0.0f, 10),
                                20f
                            ),
                            centerAlignment
                        ),
                        0L,
                        r_,
                        56,
                        8
                    )
                    r_.t(false)
                } else {
                    r_.U(1470284000)
                    val trimmedLabel = kotlin.text.v_2.R(label).toString()
                    val selectedTabId = state as String
                    // Selected tabs use TabTextStyles.selected and color r2.q_2.c; other tabs use
                    // TabTextStyles.normal and a color read through m(x1.n1_2.a).
                    val textStyle = if (kotlin.text.r_2.h(trimmedLabel, selectedTabId)) {
                        TabTextStyles.selected
                    } else {
                        TabTextStyles.normal
                    }
                    r_.U(1470284301)
                    // The match is computed again here rather than reused from textStyle, inside
                    // its own group opened by U(1470284301) and closed by the t(false) below.
                    val textColor = if (kotlin.text.r_2.h(kotlin.text.v_2.R(label).toString(), selectedTabId)) {
                        r2.q_2.c
                    } else {
                        (r_.m(x1.n1_2.a) as x1.l1_2).q
                    }
                    r_.t(false)
                    x1.z5_2.b(
                        label,
                        androidx.compose.ui.draw.a_2.a(boxScope.a(modifierCompanion, centerAlignment), 1.0f),
                        textColor,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        textStyle,
                        r_,
                        (labelFlags shr 3) and 0xe,
                        0,
                        65528
                    )
                    r_.t(false)
                }
                // Closes the box node and its groups; both the icon path and the text path reach
                // this call.
                com.google.android.material.datepicker.f_2.t(r_, false, true, false, false)
                return
            }
        }
    }

    /**
     * Draws the given pager page: kind 1 draws a FacePage and every other kind a PagerItemCard,
     * each inside a hand-built box node.
     */
    fun drawPage(pagerScope: z_2, page: Int, composer: n_2, changed: Int) {
        val centerAlignment = l2.a_2.Y
        val modifierCompanion = l2.m_2.b
        val callback = this.callback
        val state = this.state
        val items = this.items
        when (this.kind) {
            1 -> {
                val fillMaxSize = androidx.compose.foundation.layout.c_2.a
                val pagerState = state as i0_2
                // The current page is drawn above its neighbours
                val zIndex = if (page == pagerState.e.b.g()) 1.0f else 0.0f
                val pageModifier = fillMaxSize.j(ZIndexElement(zIndex))
                val faces = items as List<*>
                val booleanState = callback as f1_2
                val r_ = composer as r_2

                // Box layout node emitted by hand
                r_.U(733328855)
                val measurePolicy = j1.r_2.c(centerAlignment, false, r_)
                r_.U(-1323940314)
                val compositeKeyHash = r_.P
                val localMap = r_.p()
                val nodeFactory = g3.k_2.b
                val content = androidx.compose.ui.layout.a_2.i(pageModifier)
                if (r_.a !is z1.e_2) {
                    c0.q_2.g()
                    throw NullPointerException()
                }
                r_.X()
                if (r_.O) {
                    r_.o(nodeFactory)
                } else {
                    r_.j0()
                }
                d0.g_2.s(r_, measurePolicy, g3.k_2.f)
                d0.g_2.s(r_, localMap, g3.k_2.e)
                val setCompositeKeyHash = g3.k_2.i
                if (r_.O || r_.K() != compositeKeyHash) {
                    aa.c_2.t(compositeKeyHash, r_, compositeKeyHash, setCompositeKeyHash)
                }
                com.google.android.material.datepicker.f_2.s(r_, content, r_, 0, 2058660585)
                val fillWidth = androidx.compose.foundation.layout.a_2.f(modifierCompanion, 1.0f)
                r_.U(-321535368)
                val stateChanged = r_.g(pagerState)
                val pageFlags = changed and 0x70
                // Example: changed = 0x20 makes (changed and 0x30) == 32, so the block is rebuilt;
                // changed = 0 gives 0 xor 0x30 = 48 > 32, so e(page) decides; changed = 0x10 gives
                // 32, not above 32, so only stateChanged or an empty slot rebuilds it.
                val inputsChanged = stateChanged or
                    (((pageFlags xor 0x30) > 32 && r_.e(page)) || (changed and 0x30) == 32)
                var rememberedLayer = r_.K()
                val empty = z1.m_2.g
                if (inputsChanged || rememberedLayer == empty) {
                    // PageLayerLambda captures pagerState and page, so a stale cached block would
                    // keep the old page; this is why both inputs are checked.
                    rememberedLayer = PageLayerLambda(pagerState, page, 0)
                    r_.g0(rememberedLayer)
                }
                val layerBlock = rememberedLayer as Function1<*, *>
                r_.t(false)
                val layeredModifier = androidx.compose.ui.graphics.a_2.m(fillWidth, layerBlock)
                // Unlike the other branch, this one indexes faces without a range check, so page
                // must lie within faces.
                val face = faces[page] as FaceItem
                val flag = booleanState.value as Boolean
                r_.U(-321533816)
                var rememberedToggle = r_.K()
                // The toggle is created only when the slot holds the empty marker and is never
                // rebuilt, so it keeps the booleanState from that first pass.
                if (rememberedToggle == empty) {
                    rememberedToggle = ToggleLambda(booleanState, 6)
                    r_.g0(rememberedToggle)
                }
                val onToggle = rememberedToggle as Function0<*>
                r_.t(false)
                // FacePage receives pageFlags or 0x30008 as its flags; for example, changed = 0x20
                // gives 0x30028.
                FacePage.draw(face, page, pagerState, flag, layeredModifier, onToggle, r_, pageFlags or 0x30008, 0)
                com.google.android.material.datepicker.f_2.t(r_, false, true, false, false)
                return
            }

            else -> {
                val pageItems = items as List<*>
                // With three items, page 3 or -1 draws nothing at all, not even the box, and the
                // method returns at once.
                if (page < pageItems.size && page >= 0) {
                    val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.a
                    val pagerState = state as i0_2
                    val onItemSelected = callback as Function1<*, *>
                    val r_ = composer as r_2

                    // Box layout node emitted by hand
                    r_.U(733328855)
                    val measurePolicy = j1.r_2.c(l2.a_2.g, false, r_)
                    r_.U(-1323940314)
                    val compositeKeyHash = r_.P
                    val localMap = r_.p()
                    val nodeFactory = g3.k_2.b
                    val content = androidx.compose.ui.layout.a_2.i(fillMaxSize)
                    if (r_.a !is z1.e_2) {
                        c0.q_2.g()
                        throw NullPointerException()
                    }
                    r_.X()
                    if (r_.O) {
                        r_.o(nodeFactory)
                    } else {
                        r_.j0()
                    }
                    d0.g_2.s(r_, measurePolicy, g3.k_2.f)
                    d0.g_2.s(r_, localMap, g3.k_2.e)
                    val setCompositeKeyHash = g3.k_2.i
                    if (r_.O || r_.K() != compositeKeyHash) {
                        aa.c_2.t(compositeKeyHash, r_, compositeKeyHash, setCompositeKeyHash)
                    }
                    com.google.android.material.datepicker.f_2.s(r_, content, r_, 0, 2058660585)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    // The card is selected when page equals pagerState.e.b.g(); PageClickLambda
                    // kind 3 receives the page, the item list and the selection callback.
                    PagerItemCard.draw(
                        pageItems[page] as MemeItem,
                        page == pagerState.e.b.g(),
                        boxScope.a(
                            androidx.compose.foundation.a_2.i(
                                modifierCompanion,
                                PageClickLambda(page, 3, pageItems, onItemSelected),
                                7
                            ),
                            centerAlignment
                        ),
                        r_,
                        8,
                        0
                    )
                    // Closes the box node; it runs only inside the range check, paired with the
                    // groups opened above.
                    com.google.android.material.datepicker.f_2.t(r_, false, true, false, false)
                }
                return
            }
        }
    }
}
