package app.home2

import androidx.compose.runtime.Composable

// Content that ignores the list it is given and draws nothing
val emptyListContent: @Composable (List<TabPosition>) -> Unit = { }

// Indicator that ignores the tab positions and draws nothing
val emptyIndicator: @Composable (List<TabPosition>) -> Unit = { tabPositions -> }
