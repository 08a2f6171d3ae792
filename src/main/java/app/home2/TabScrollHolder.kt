package app.home2

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

/**
 * Keeps the tab row's scroll state with the scope that animates it.
 */
internal class TabScrollHolder(
        val scrollState: ScrollState,
        val coroutineScope: CoroutineScope
) {
    public var pendingIndex: Int? = null
}
