/*
 * Places the measured tabs edge to edge after a start padding, records each one's offset and width
 * in dp, then draws the divider along the bottom and the indicator over the whole row using those
 * positions. When the selected index differs from the one cached in the shared TabScrollHolder, it
 * updates the cache and animates the scroll so the selected tab is centred as far as the row
 * allows.
 */
package app.home2

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

class TabRowLayoutBlock(
    private val horizontalPadding: Int,
    private val tabs: List<Placeable>,
    private val density: SubcomposeMeasureScope,
    private val dividerContent: @Composable () -> Unit,
    private val indicatorState: TabScrollHolder,
    private val selectedTab: Int,
    private val constraints: Constraints,
    private val layoutWidth: Int,
    private val layoutHeight: Int,
    private val indicator: @Composable (List<TabPosition>) -> Unit
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(layout: Placeable.PlacementScope) {
        with(layout) {
            val tabPositions = mutableListOf<TabPosition>()
            var tabLeft = horizontalPadding

            tabs.forEach {
                it.placeRelative(tabLeft, 0)
                // Stored in dp, so the scroll step below converts back to pixels with roundToPx,
                // which may differ from the placed pixels by rounding.
                val tabPosition = TabPosition(
                    /* left = */ with(density) { tabLeft.toDp() }.value,
                    /* width = */ with(density) { it.width.toDp() }.value
                )
                tabPositions.add(tabPosition)
                tabLeft += it.width
            }

            // subcomposing the divider and measuring it to the size of the Row - placing at the bottom
            this@TabRowLayoutBlock.density.subcompose(TabRowSlot.Divider, dividerContent).forEach {
                // Width is fixed to the row width, while height may range from zero up to the
                // incoming max height.
                val dividerPlaceable = it.measure(
                    constraints.copy(
                        minWidth = layoutWidth,
                        maxWidth = layoutWidth,
                        minHeight = 0
                    )
                )
                dividerPlaceable.placeRelative(0, layoutHeight - dividerPlaceable.height)
            }

            // subcomposing the indicator and placing it on the screen
            this@TabRowLayoutBlock.density.subcompose(TabRowSlot.Indicator) { indicator(tabPositions) }.forEach {
                it.measure(Constraints.fixed(layoutWidth, layoutHeight)).placeRelative(0, 0)
            }

            // scrolls the row so that a newly selected tab ends up centred
            if (indicatorState.cachedIndex != selectedTab) {
                // Caching before the bounds check means an index with no tab is remembered too, so
                // scrolling is attempted again only when the selection changes.
                indicatorState.cachedIndex = selectedTab
                val selectedPosition = tabPositions.getOrNull(selectedTab)
                if (selectedPosition != null) {
                    // last() cannot throw here, since a non-null selected position means the list
                    // has entries.
                    val lastPosition = tabPositions.last()
                    val rightEdge = with(density) { (lastPosition.left + lastPosition.width).dp.roundToPx() } + horizontalPadding
                    val scrollState = indicatorState.scrollState
                    // rightEdge equals the full row width, so subtracting the maximum scroll
                    // leaves the viewport width. Example: rightEdge 1000 and maxValue 600 give
                    // 400; a tab at left 500 with width 100 targets 500 - (200 - 50) = 350, which
                    // lies within 0..600.
                    val visibleWidth = rightEdge - scrollState.maxValue
                    val targetPosition = with(density) { selectedPosition.left.dp.roundToPx() } -
                            (visibleWidth / 2 - with(density) { selectedPosition.width.dp.roundToPx() } / 2)
                    val scrollTo = targetPosition.coerceIn(0, (rightEdge - visibleWidth).coerceAtLeast(0))
                    if (scrollState.value != scrollTo) {
                        indicatorState.coroutineScope.launch {
                            indicatorState.scrollState.animateScrollTo(scrollTo)
                        }
                    }
                }
            }
        }
    }
}
