package app.home2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garviria.home.api.HomeFeatureEntry
import feed.CategoriesCombiner
import feed.CategoriesReducer
import kotlinx.coroutines.FlowPreview
import app.meme.model.VelsaliaCategory
import app.navigation2.NavBackStackOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import velsalia.repository.CategorySource
import velsalia.repository.GetRecentMemeplates
import serialization.EventTracker

/**
 * The opt-in is required for debounce.
 */
@OptIn(FlowPreview::class)
class HomeViewModel(
    getCategorizedMemeplates: CategorySource,
    val navigationManager: NavBackStackOwner,
    val eventTracker: EventTracker,
    input: HomeFeatureEntry.Input,
    getRecentMemeplates: GetRecentMemeplates
) : ViewModel() {

    /**
     * Null means no category is chosen; velsalia clicks then use the velsalia's first category
     * id.
     */
    val selectedCategoryFlow = MutableStateFlow<String?>(null)

    val selectedCategory = selectedCategoryFlow.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Emits only after both sources have emitted once, then again whenever either one changes.
     */
    private val combined = combine(
        getCategorizedMemeplates.observeCategories(),
        getRecentMemeplates.observeRecent(),
        CategoriesCombiner()
    )

    private val zipped = combined.distinctUntilChanged()

    /**
     * scan emits the empty list first, so categories starts empty until data arrives.
     */
    val categories = zipped
        .scan(emptyList(), CategoriesReducer(input, this))
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    init {
        // Log once the selection has settled for half a second
        selectedCategory
            .debounce(500L)
            .distinctUntilChanged()
            .onEach { RecentShownLogger(it, this@HomeViewModel).log() }
            .launchIn(viewModelScope)
    }

    /**
     * The pager settled on [page]: its category becomes the selected one. Nothing changes while
     * there are no categories or no pager.
     */
    fun onCategoryPageChanged(categories: List<VelsaliaCategory>?, page: Int?) {
        val category = categories?.getOrNull(page ?: return) ?: return
        selectedCategoryFlow.value = category.id
    }
}
