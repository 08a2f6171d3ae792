/*
 * Builds a coroutine body that observes the pager's current page through snapshotFlow and passes
 * each new page, with the category list read at that moment, to onCategoryPageChanged.
 */
package app.home2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import app.meme.model.VelsaliaCategory

/**
 * With a null pager the flow emits a single null page and then nothing more.
 */
@OptIn(ExperimentalFoundationApi::class)
internal fun collectTabsCoroutine(
        pagerState: PagerState?,
        categories: State<List<VelsaliaCategory>?>,
        viewModel: HomeViewModel,
): suspend CoroutineScope.() -> Unit = {
    snapshotFlow { pagerState?.currentPage }.collect { page ->
        viewModel.onCategoryPageChanged(categories.value, page)
    }
}
