package app.home2

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The narrowest a tab of the scrollable row is measured (material3's scrollable row minimum). */
internal val MinimumTabWidth = 90.dp

/** The row's subcomposition slots: the tabs, then the divider and the indicator placed over them. */
internal enum class TabRowSlot { Tabs, Divider, Indicator }

/** The scrollable row inside [ScrollableTabRow]'s surface: the tabs with the edge padding, divider and indicator. */
@Composable
internal fun ScrollableTabRowContent(
    selectedTabIndex: Int,
    edgePadding: Dp,
    indicator: @Composable (tabPositions: List<TabPosition>) -> Unit,
    divider: @Composable () -> Unit,
    tabs: @Composable () -> Unit,
) {
    TabRowScaffold(edgePadding, tabs, divider, selectedTabIndex, indicator).render()
}
