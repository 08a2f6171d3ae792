/*
 * Scrolls the pager to the face whose id, compared as a string, matches the selected pair's first
 * element, returning early with no pair and skipping the scroll when no face matches or that page
 * is already current.
 */
package renroto.fusion

import androidx.compose.foundation.pager.PagerState
import app.face2.DetectedFace

private class ScrollToSelectedJob(
    private val selectedPair: Pair<String, Number>?,
    private val items: List<DetectedFace>,
    private val pagerState: PagerState
) {
    suspend operator fun invoke() {
        val (faceId) = selectedPair ?: return
        val lastIndex = items.indexOfFirst {
            it.faceId.toString() == faceId
        }

        // After updating back, use new index to scroll to previous selected index
        if(lastIndex >= 0 && pagerState.currentPage != lastIndex) {
            pagerState.scrollToPage(lastIndex)
        }
    }
}
