/*
 * Holds a selected tab index, a modifier, colours, edge padding and the indicator, tab and divider
 * content, and forwards each one by name to ScrollableTabRow when rendered.
 */
package app.home2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

class TabRowWithModifier(
    private val selectedTab: Int,
    private val modifier: Modifier,
    private val containerColor: Color,
    private val contentColor: Color,
    private val edgePadding: Dp,
    private val indicator: @Composable (tabPositions: List<TabPosition>) -> Unit,
    private val tabs: @Composable () -> Unit,
    private val divider: @Composable () -> Unit
)
{
    @Composable
    fun render() {
        // Nothing is transformed here; the stored values pass through unchanged on each render.
        ScrollableTabRow(
            selectedTabIndex = selectedTab,
            modifier = modifier,
            containerColor = containerColor,
            contentColor = contentColor,
            edgePadding = edgePadding,
            indicator = indicator,
            tabs = tabs,
            divider = divider,
        )
    }
}
