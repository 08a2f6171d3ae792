/*
 * Scrolls a state by a fixed amount inside a coroutine, using value when isBottomSheet is true and
 * delta otherwise. scrollState must be a ScrollableState; null or any other type makes the cast
 * throw.
 */
package app.core.callbacks

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.scrollBy
import kotlinx.coroutines.CoroutineScope

class ScrollByCoroutine(
    @JvmField val isBottomSheet: Boolean,
    @JvmField val scrollState: ScrollTargetState?,
    @JvmField val value: Float,
    @JvmField val delta: Float
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (isBottomSheet) {
            (scrollState as ScrollableState).scrollBy(this.value)
        } else {
            (scrollState as ScrollableState).scrollBy(this.delta)
        }
    }
}
