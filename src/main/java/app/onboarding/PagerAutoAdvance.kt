/*
 * Moves the pager forward one page. When it leaves page 1, it sets the flag, so later
 * AutoAdvanceScheduler calls return at once.
 */
package app.onboarding

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState

suspend fun PagerAutoAdvance(pagerState: PagerState, autoAdvanceFlag: MutableState<Boolean>) {
    if (pagerState.currentPage == 1) {
        autoAdvanceFlag.value = true
    }
    pagerState.scrollToPage(pagerState.currentPage + 1)
}
