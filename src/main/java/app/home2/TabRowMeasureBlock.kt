/*
 * Measures every tab to one shared height, the tallest intrinsic height among them, with a minimum
 * width, then sizes the row to the summed tab widths plus padding on both sides. Placement goes to
 * TabRowLayoutBlock, which receives the placeables, the sizes and the incoming constraints.
 */
package app.home2

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

class TabRowMeasureBlock(
    private val horizontalPadding: Dp,
    private val tabs: @Composable () -> Unit,
    private val dividerContent: @Composable () -> Unit,
    private val indicatorState: TabScrollHolder,
    private val selectedTab: Int,
    private val indicator: @Composable (List<TabPosition>) -> Unit
) : (SubcomposeMeasureScope, Constraints) -> MeasureResult {
    override fun invoke(layout: SubcomposeMeasureScope, constraints: Constraints): MeasureResult {
        val minWidth = layout.run { MinimumTabWidth.roundToPx() }
        // Holds the padding for one side only; it is doubled when the row width is summed below.
        val totalHorizontalPadding = layout.run { horizontalPadding.roundToPx() }

        val tabMeasurables = layout.subcompose(TabRowSlot.Tabs, tabs)
        val tabRowHeight = tabMeasurables.fold(0, { height, tabMeasurable ->
            maxOf(height, tabMeasurable.maxIntrinsicHeight(Int.MAX_VALUE))
        })

        // Max width stays from the incoming constraints, so a tab can be wider than the minimum
        // but never narrower.
        val modifiedConstraint = constraints.copy(
            minWidth = minWidth,
            minHeight = tabRowHeight,
            maxHeight = tabRowHeight
        )

        val tabPlaceables = tabMeasurables.map {
            it.measure(modifiedConstraint)
        }

        // Example: 32 px padding and tabs 180, 200 and 180 px wide give 64 + 560 = 624; with no
        // tabs the row is 64 wide and 0 high.
        val tabRowWidth = tabPlaceables.fold(totalHorizontalPadding * 2) { sum, tabPlaceable -> sum + tabPlaceable.width }

        return layout.layout(tabRowWidth, tabRowHeight,
            placementBlock = TabRowLayoutBlock(
                totalHorizontalPadding,
                tabPlaceables,
                layout,
                dividerContent,
                indicatorState,
                selectedTab,
                constraints,
                tabRowWidth,
                tabRowHeight,
                indicator
        ))
    }
}
