/*
 * Bundles five unrelated one-argument callbacks into one class. Each constructor fixes kind and
 * spreads its arguments over primary, flag, secondary and tertiary. invoke then casts p1 and those
 * fields back to the types its kind branch expects. Kind 1 places item handles, kind 2 draws
 * content plus an optional shape, kind 3 rebuilds a style pair, kind 4 registers list items and
 * kind 5 inspects a type head.
 */
package app.core.callbacks

import actions.ActionLambda
import canvas.Drawing
import composable.ComposableBlock
import drawing.ContentScope
import editor.StyleController
import graphics.Fill
import graphics.ShapeOutline
import graphics.SolidFill
import indexing.IndexedKeyLambda
import keys.ItemTypeLambda
import kotlin.jvm.internal.Lambda
import layout.PlaceableScope
import lazylist.ItemHandle
import lazylist.ItemInterval
import lazylist.ItemScope
import lazylist.ItemScopeImpl
import refinement.DefaultTypeRefiner
import refinement.TypeRefiner
import rows.ItemContentLambda
import state.ValueHolder
import styles.DefaultStyleValue
import styles.Style
import styles.StyleKey
import styles.StyleState
import styles.StyleValue
import types.TypeHead
import types.TypeOwner

/**
 * Merged callback lambda; [kind] selects which callback body runs.
 */
class MultiKindLambda private constructor(
    val kind: Int,
    val primary: Any?,
    val flag: Boolean,
    val secondary: Any?,
    val tertiary: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Kind 3 with flag false: invoke always writes this key with the default style value into the
     * base style, never the overlay.
     */
    constructor(secondary: Any?, controller: StyleController) :
        this(3, controller, false, secondary, DefaultStyleValue.INSTANCE)

    /**
     * Kind 1: the holder goes to primary, the handle list to secondary and the current handle to
     * tertiary.
     */
    constructor(handles: ArrayList<*>, current: ItemHandle?, flag: Boolean, holder: ValueHolder) :
        this(1, holder, flag, handles, current)

    /**
     * Kind 5: the head goes to secondary, the owner to primary and the list to tertiary.
     */
    constructor(list: List<*>, owner: TypeOwner, head: TypeHead, flag: Boolean) :
        this(5, owner, flag, head, list)

    /**
     * Kind 2: the visibility check goes to primary, and the outline and fill go to secondary and
     * tertiary; flag turns on mirroring.
     */
    constructor(visible: Function0<*>, flag: Boolean, outline: ShapeOutline, fill: SolidFill) :
        this(2, visible, flag, outline, fill)

    constructor(flag: Boolean, items: List<*>, header: Function0<*>, key: Function1<*, *>) :
        this(4, header, flag, items, key)

    override fun invoke(p1: Any?): Any? =
        when (kind) {
            1 -> {
                val target = p1 as PlaceableScope
                (secondary as List<*>).forEach { keepAliveLayer ->
                    val layer = keepAliveLayer as ItemHandle
                    // Every handle except the current one is placed first, so the current handle
                    // is always placed last, whether or not it is in the list; a null current
                    // handle adds nothing.
                    if (layer !== tertiary) {
                        layer.place(target)
                    }
                }
                (tertiary as ItemHandle?)?.place(target)
                (primary as ValueHolder).value
                Unit
            }

            2 -> {
                val graphics = p1 as ContentScope
                // The content is drawn before the shape, so the shape lies over it. When the check
                // returns false, only the content is drawn.
                graphics.drawContent()
                if ((primary as Function0<*>).invoke() as Boolean) {
                    if (flag) {
                        val outline = secondary as ShapeOutline
                        val fill = tertiary as Fill
                        val canvasState = graphics.canvasState
                        val size = canvasState.size()
                        val context = canvasState.context
                        val previousSize = context.currentSize()
                        // The save and the size snapshot pair with the two restore calls below, so
                        // the mirror transform applies to this one shape only.
                        context.canvas().save()
                        // Mirrored horizontally around the drawing area.
                        context.transform.scale(-1.0f, 1.0f, size)
                        Drawing.drawShape(graphics, outline, fill)
                        context.canvas().restore()
                        context.restoreSize(previousSize)
                    } else {
                        Drawing.drawShape(graphics, secondary as ShapeOutline, tertiary as Fill)
                    }
                }
                Unit
            }

            3 -> {
                val rawProvided = p1 as StyleState?
                var baseStyle = rawProvided?.base ?: Style.EMPTY
                var overlayStyle = rawProvided?.overlay ?: Style.EMPTY
                if (flag) {
                    overlayStyle = overlayStyle.with(secondary as StyleKey, tertiary as StyleValue)
                } else {
                    baseStyle = baseStyle.with(secondary as StyleKey, tertiary as StyleValue)
                }
                StyleController.update(primary as StyleController, rawProvided, baseStyle, overlayStyle)
            }

            4 -> {
                val scope = p1 as ItemScope
                if (flag) {
                    val content = primary as Function0<*>
                    val item = ActionLambda(2, content)
                    ItemScope.addItem(
                        scope,
                        ComposableBlock(item, true, 1463175099),
                    )
                }

                val items = secondary as List<*>
                val key = tertiary as Function1<*, *>
                val contentProvider = ItemTypeLambda.INSTANCE
                // One interval covers the whole list: for three items, addInterval is called once
                // with count 3.
                val count = items.size
                val keyOrNull = IndexedKeyLambda(4, items, contentProvider)
                val itemContent = ItemContentLambda(1, items, key)
                val type = ComposableBlock(itemContent, true, -632812321)
                val scopeImpl = scope as ItemScopeImpl
                val rawContent = ItemInterval(null, keyOrNull, type)
                scopeImpl.intervals.addInterval(count, rawContent)
                Unit
            }

            else -> {
                val refiner = p1 as TypeRefiner
                // Returns null in every case. When the head has a declaration, a refiner that is
                // not a DefaultTypeRefiner raises a ClassCastException.
                val descriptor = (secondary as TypeHead).declaration()
                if (descriptor != null) {
                    // The refiner is expected to be the default implementation.
                    refiner as DefaultTypeRefiner
                }
                null
            }
        }
}
