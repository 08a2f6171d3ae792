package app.home2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garviria.home.api.HomeFeatureEntry
import common.stateInScope
import feed.CategoriesCombiner
import feed.CategoriesReducer
import flows.MappedFlow
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import velsalia.repository.CategoryFlowSource
import velsalia.repository.CategorySource
import velsalia.repository.GetRecentMemeplates
import velsalia.repository.RecentMemeplatesRepository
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

    val selectedCategory = selectedCategoryFlow.stateInScope(viewModelScope)

    /**
     * Emits only after both sources have emitted once, then again whenever either one changes.
     */
    private val combined = combine(
        (getCategorizedMemeplates as CategoryFlowSource).observe(),
        (getRecentMemeplates as RecentMemeplatesRepository).observe(),
        CategoriesCombiner(1, null)
    )

    private val zipped = MappedFlow(combined, 23)

    /**
     * scan emits the empty list first, so categories starts empty until data arrives.
     */
    val categories = zipped
        .scan(emptyList(), CategoriesReducer(input, this, null))
        .stateInScope(viewModelScope)

    init {
        // This effect runs on every selection change, unlike the debounced logger below.
        selectedCategory
            .onEach(SelectedCategoryEffect(2, null))
            .launchIn(viewModelScope)

        // Log once the selection has settled for half a second
        selectedCategory
            .debounce(500L)
            .distinctUntilChanged()
            .onEach { RecentShownLogger(it, this@HomeViewModel).log() }
            .launchIn(viewModelScope)
    }
}
