/*
 * Hosts the scrollable tab row: it keeps one scroll state, coroutine scope and TabScrollHolder
 * across recompositions and hands them, with the tab, divider and indicator content, to a
 * SubcomposeLayout whose measure policy is TabRowMeasureBlock.
 */
package app.home2

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Dp

class TabRowScaffold(
    private val horizontalPadding: Dp,
    private val tabs: @Composable () -> Unit,
    private val divider: @Composable () -> Unit,
    private val selectedTab: Int,
    private val indicator: @Composable (List<TabPosition>) -> Unit
) {

    @Composable
    fun render() {
        val scrollState = rememberScrollState()
        val coroutineScope = rememberCoroutineScope()
        // Keyed on both values, so the holder and its cached selected index persist until either
        // one changes.
        val indicatorState = remember(scrollState, coroutineScope) {
            TabScrollHolder(scrollState, coroutineScope)
        }

        // horizontalScroll lets the row grow wider than the screen and scroll, and clipToBounds
        // hides what lies outside the visible area.
        SubcomposeLayout(
            Modifier.fillMaxWidth()
                .wrapContentSize(align = Alignment.CenterStart)
                .horizontalScroll(scrollState)
                .selectableGroup()
                .clipToBounds(),
            measurePolicy = TabRowMeasureBlock(
                horizontalPadding,
                tabs,
                divider,
                indicatorState,
                selectedTab,
                indicator
            )
        )
    }
}
