/*
 * Launches one delayed pager advance unless the shared flag is already set. After waiting 3000 ms,
 * it starts PagerAutoAdvance in the given scope and returns without waiting for the scroll.
 */
package app.onboarding

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun AutoAdvanceScheduler(
    scope: CoroutineScope,
    autoAdvanceFlag: MutableState<Boolean>,
    pagerState: PagerState
) {
    if (autoAdvanceFlag.value) return
    delay(3000)
    scope.launch { PagerAutoAdvance(pagerState, autoAdvanceFlag) }
}
