package app.home2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.meme.model.Velsalia
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The meme feed tab: the categories as scrollable tabs (the own copy of material3's row in
 * ScrollableTabsKt) over a pager with one memeplate grid per
 * category. The pager's page is the selected category; on the first categories the pager moves
 * to the selected category (or the first one that is not "Recent"). A tap on a memeplate goes
 * through [HomeClickAdapter] (logs "Tap a velsalia" and opens face fusion).
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MemeFeed(viewModel: HomeViewModel, modifier: Modifier = Modifier) {
    // "Show home page" for this tab, once each time the tab is composed.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(Unit, block = remember(viewModel) { ShowHomePageAction(viewModel, null) } as suspend CoroutineScope.() -> Unit)
    val categoriesState = viewModel.categories.collectAsState()
    val selectedCategoryId = viewModel.selectedCategory.collectAsState()
    val categories = categoriesState.value.orEmpty()
    if (categories.isEmpty()) {
        Box(modifier = modifier)
        return
    }
    val pagerState = rememberPagerState { categories.size }
    val scope = rememberCoroutineScope()
    val onVelsaliaClick = remember(viewModel) { HomeClickAdapter(0, viewModel) }
    LaunchedEffect(pagerState, block = collectTabsCoroutine(pagerState, categoriesState, viewModel))
    LaunchedEffect(categories.size, block = findTabIndexCoroutine(pagerState, categoriesState, selectedCategoryId))
    Column(modifier = modifier) {
        ScrollableTabRow(selectedTabIndex = pagerState.currentPage, edgePadding = 0.dp) {
            categories.forEachIndexed { tab, category ->
                Tab(
                    selected = tab == pagerState.currentPage,
                    onClick = { scope.launch { pagerState.animateScrollToPage(tab) } },
                    content = homeTabContent(tab, categories, category, pagerState.currentPage),
                )
            }
        }
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize(), pageContent = homeTabPagerPage(categories) { onVelsaliaClick(it) })
    }
}
