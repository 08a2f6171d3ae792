/*
 * Places five groups of measured children inside a placement scope. Every child in one group goes
 * to the same pair of coordinates taken from the constructor, so children in a group overlap. A
 * missing leftWidth, rightWidth or title falls back to 0.
 */
package app.video

import java.util.ArrayList
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import layout.PlacementScope
import layout.Placeable
import scaffold.FabPlacement

/**
 * Implements Function1; places each group of items in the layout.
 */
class MeasureItemsLambda(
    leftItems: ArrayList<Placeable>,
    rightItems: ArrayList<Placeable>,
    centerItems: ArrayList<Placeable>,
    topItems: ArrayList<Placeable>,
    bottomItems: ArrayList<Placeable>,
    val width: Int,
    val height: Int,
    val padding: Int,
    val leftWidth: Int?,
    val title: FabPlacement?,
    val rightWidth: Int?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * The mutable lists from the constructor are exposed read-only; the lambda only iterates over
     * them.
     */
    val leftItems: List<Placeable> = leftItems
    val rightItems: List<Placeable> = rightItems
    val centerItems: List<Placeable> = centerItems
    val topItems: List<Placeable> = topItems
    val bottomItems: List<Placeable> = bottomItems

    override fun invoke(p1: Any?): Any? {
        val layout = p1 as PlacementScope

        // Passes 0 and the width argument as the two coordinates.
        leftItems.forEach { placeable -> PlacementScope.place(layout, placeable, 0, width) }

        rightItems.forEach { placeable -> PlacementScope.place(layout, placeable, 0, 0) }

        // With height 800 and padding 56, the second coordinate is 744.
        centerItems.forEach { placeable ->
            PlacementScope.place(
                layout,
                placeable,
                0,
                height - padding
            )
        }

        // A null leftWidth counts as 0, so with height 800 the second coordinate is 800.
        topItems.forEach { placeable ->
            PlacementScope.place(
                layout,
                placeable,
                0,
                height - (leftWidth ?: 0)
            )
        }

        // Uses the title's left value as the first coordinate, or 0 with no title; with rightWidth
        // 64 and height 800 the second coordinate is 736.
        bottomItems.forEach { placeable ->
            PlacementScope.place(
                layout,
                placeable,
                (title?.left ?: 0),
                height - (rightWidth ?: 0)
            )
        }

        return Unit
    }
}
