/*
 * Holds the tab row's size and animation constants, plus ScrollableTabRow, which wraps
 * ScrollableTabRowContent in a Surface carrying the container and content colors.
 */
package app.home2

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.material3.Surface
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal val TabPaddingStart = 0.dp

/**
 * TabHeight is also the default edgePadding of ScrollableTabRow, so rows get 52dp of edge padding
 * unless callers pass their own.
 */
internal val TabHeight = 52.dp

// Animation used when the row scrolls to bring the selected tab into view
internal val TabIndicatorSpec = tween<Float>(durationMillis = 250, easing = FastOutSlowInEasing)

/**
 * Indicator and divider default to empty lambdas, so nothing is drawn for them unless a caller
 * supplies one.
 */
@Composable
public fun ScrollableTabRow(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    containerColor: Color = TabRowDefaults.containerColor,
    contentColor: Color = TabRowDefaults.contentColor,
    edgePadding: Dp = TabHeight,
    indicator: @Composable (tabPositions: List<TabPosition>) -> Unit = {},
    divider: @Composable () -> Unit = {},
    tabs: @Composable () -> Unit,
) {
    Surface(modifier = modifier, color = containerColor, contentColor = contentColor) {
        ScrollableTabRowContent(selectedTabIndex, edgePadding, indicator, divider, tabs)
    }
}
