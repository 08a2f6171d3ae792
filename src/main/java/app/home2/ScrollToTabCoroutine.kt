/*
 * Returns a coroutine body that animates the holder's scroll to position tabIndex; from value 40,
 * tabIndex 3 scrolls by -37.
 */
package app.home2

import androidx.compose.foundation.gestures.animateScrollBy
import kotlinx.coroutines.CoroutineScope

internal fun scrollToTabCoroutine(
    tabsState: TabScrollHolder,
    tabIndex: Int,
): suspend CoroutineScope.() -> Unit = {
    val state = tabsState.scrollState
    state.animateScrollBy((tabIndex - state.value).toFloat(), TabIndicatorSpec)
}
