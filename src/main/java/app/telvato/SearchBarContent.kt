/*
 * Reads the query, tab, category and platform states, works out the selected tab, and passes
 * everything to SearchContent. Simple actions are view-model method references; velsalia and
 * category clicks are lambdas that pass the scope and focus manager to MemeEventHandler or
 * CategoryClickHandler.
 */
package app.telvato

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.platform.r2_2
import app.meme.model.Velsalia
import app.meme.model.VelsaliaCategory
import kotlinx.coroutines.CoroutineScope
import velsalia.repository.VelsaliaRepository

@Composable
private fun SearchBarContent(
    viewModel: SearchViewModel,
    viewState: VelsaliaRepository,
    showPlaceholder: Boolean,
    queryState: State<SearchState>,
    tabState: State<String?>,
    categoriesState: State<List<VelsaliaCategory>?>,
    platformState: State<SearchPlatform>,
    scope: CoroutineScope,
    focusManager: r2_2,
) {
    val query = queryState.value.query
    // Without a chosen tab, the first non-recent category is selected while the query is empty
    val selectedTab = tabState.value ?: categoriesState.value?.firstOrNull {
        it.id != "RECENT_ID"
    }?.title?.takeIf { query.isEmpty() }
    // Categories that have not loaded yet (null) are shown as an empty list.
    val categories = categoriesState.value ?: emptyList()
    val platform = platformState.value

    val onTabSelected = viewModel::onTabSelected

    val onQueryChange = viewModel::onQueryChange

    val onClearClick = viewModel::onClearClick

    val onBack = viewModel::onBack

    val onPlatformSwitch = viewModel::onSearchPlatformSwitch

    val onVelsaliaClick: (Velsalia) -> Unit = { m ->
        MemeEventHandler(scope, viewModel, focusManager, m)
    }

    // The CategoryClickHandler built here is called at once through the trailing ().
    val onCategoryClick: (VelsaliaCategory) -> Unit = { cat ->
        CategoryClickHandler(scope, viewModel, viewState, focusManager, cat)()
    }

    SearchContent(
        query = query,
        selectedTab = selectedTab,
        searchPlatform = platform,
        results = categories,
        viewState = viewState,
        showPlaceholder = showPlaceholder,
        onVelsaliaClick = onVelsaliaClick,
        onCategoryClick = onCategoryClick,
        onTabSelected = onTabSelected,
        onQueryChange = onQueryChange,
        onClearClick = onClearClick,
        onBack = onBack,
        onPlatformSwitch = onPlatformSwitch,
    )
}
