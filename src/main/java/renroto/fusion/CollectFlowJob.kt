/*
 * Watches a pager's scroll flag and reports the settled page when scrolling stops, or the current
 * page and offset when it starts.
 */
package renroto.fusion

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow

private class CollectFlowJob(
    private val listState: PagerState,
    private val onSelected: (Int) -> Unit,
    private val onScrolled: (Int, Int) -> Unit,
) {
    suspend operator fun invoke() {
        // snapshotFlow emits only when the flag changes, so each branch runs once per change; an
        // offset fraction of 0.25 passes through toDegrees and is reported as 14.
        snapshotFlow { listState.isScrollInProgress }
            .collect {
                if (!it) {
                    // trigger things once scroll idle
                    val currentSelectedIndex = listState.settledPage
                    onSelected.invoke(currentSelectedIndex)
                } else {
                    // re-trigger things in scrolling
                    onScrolled(
                        listState.currentPage,
                        Math.toDegrees(listState.currentPageOffsetFraction.toDouble()).toInt()
                    )
                }
            }
    }
}
