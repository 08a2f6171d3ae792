/*
 * Returns a coroutine body that works out a page index from the categories and the selected id,
 * then animates the pager to that page; with a null pager it does nothing.
 */
package app.home2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import app.meme.model.VelsaliaCategory

/**
 * Example: ids [RECENT_ID, a, b] and a selected id that is not in the list give index 1, while a
 * null or empty list gives 0.
 */
@OptIn(ExperimentalFoundationApi::class)
internal fun findTabIndexCoroutine(
        pagerState: PagerState?,
        categories: State<List<VelsaliaCategory>?>,
        selectedCategoryId: State<String?>,
): suspend CoroutineScope.() -> Unit = {
    // Prefer the selected category, then the first category that is not the recent one
    val index = categories.value?.indexOfFirst { it.id == selectedCategoryId.value }?.takeIf { it != -1 }
        ?: categories.value?.indexOfFirst { it.id != "RECENT_ID" }?.takeIf { it != -1 }
        ?: 0
    pagerState?.animateScrollToPage(index)
}
