/*
 * Holds the search screen's state as flows: a query, a selected tab, a search platform and the
 * category list. Query and platform changes are combined, debounced and turned into paged GIF
 * results from Giphy or Tenor, cached in viewModelScope. At construction it logs a page-view event
 * and starts watching the saved state for CyviNex results, passing each one to
 * CyviNexOutputHandler.
 */
package app.telvato

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.meme.model.VelsaliaCategory
import velsalia.repository.CategorySource
import velsalia.repository.GetRecentMemeplates
import app.navigation2.NavigationDispatcher
import serialization.EventTracker
import serialization.Serializer
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.garviria.cyvinex.api.CyviNexFeatureEntry
import com.garviria.telvato.api.TelvaToFeatureEntry
import app.gif.paging.GiphySearch
import app.gif.paging.TenorSearch
import gif.Gif
import java.util.UUID
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

/**
 * FlowPreview covers debounce and ExperimentalCoroutinesApi covers flatMapLatest, both used below.
 */
@OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
class SearchViewModel(
    savedStateHandle: SavedStateHandle,
    input: TelvaToFeatureEntry.Input,
    val navigationManager: NavigationDispatcher,
    val searchGiphy: GiphySearch,
    val searchTenor: TenorSearch,
    val eventTracker: EventTracker,
    getCategorizedMemeplates: CategorySource,
    getRecentMemeplates: GetRecentMemeplates,
) : ViewModel() {
    /**
     * The platform starts as TENOR, so searches use Tenor until onSearchPlatformSwitch changes it.
     */
    private val searchPlatform: MutableStateFlow<SearchPlatform> = MutableStateFlow<SearchPlatform>(
        SearchPlatform.TENOR
    )
    val searchPlatformFlow: StateFlow<SearchPlatform> = searchPlatform.asStateFlow()
    /**
     * Copies input.shouldOpenKeyboard once at construction; it is a plain value, not a flow.
     */
    val initialFlag = input.shouldOpenKeyboard
    private val queryState: MutableStateFlow<SearchState> =
        MutableStateFlow<SearchState>(SearchState(query = ""))
    val queryFlow: StateFlow<SearchState> = queryState.asStateFlow()
    private val tabState = MutableStateFlow<String?>(null)
    val tabFlow = tabState.asStateFlow()
    /**
     * A Recent category is put first only when recent is non-empty; e.g. recent [a] with
     * categories [X, Y] gives [Recent, X, Y]. Eager sharing starts collecting at construction, and
     * the value stays null until both sources have emitted.
     */
    val categorizedMemeplates: StateFlow<List<VelsaliaCategory>?> =
        combine(getRecentMemeplates.observeRecent(), getCategorizedMemeplates.observeCategories()) { recent, categories ->
            listOfNotNull(VelsaliaCategory("RECENT_ID", "Recent", null, recent).takeIf { recent.isNotEmpty() }) + categories
        }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    // Restarts the search whenever the debounced query or platform changes
    val searchResults =
        combine(queryFlow, searchPlatform) { query, platform -> query to platform }
            .debounce(ExtractValue.fixedDelay as (Pair<SearchState, SearchPlatform>) -> Long)
            .distinctUntilChanged()
            .flatMapLatest { (query, platform) -> searchGifs(query, platform) }
            .cachedIn(viewModelScope)

    init {
        eventTracker.trackEvent("Show Explore memes page")
        // The default pair has a null output, which filterNotNull drops, so only results stored
        // under this key reach onCyviNexOutput.
        savedStateHandle.getStateFlow(
            CyviNexFeatureEntry.Output.resultKey(),
            Pair<UUID, String?>(UUID.randomUUID(), null)
        )
            .map { Serializer.fromJson(CyviNexFeatureEntry.Output::class.java, it.second) }
            .filterNotNull()
            .onEach { CyviNexOutputHandler(this)(it) }
            .launchIn(viewModelScope)
    }

    /**
     * Tab names are stored as given; VelsaliaTapHandler2 later matches them against category
     * titles.
     */
    fun onTabSelected(tabName: String) {
        tabState.value = tabName
    }

    fun onQueryChange(query: String) {
        queryState.value = SearchState(query = query)
        // A blank query, including one of only spaces, also clears the chosen tab so the
        // default-tab rule applies again.
        if (query.isBlank()) {
            tabState.value = null
        }
    }

    fun onSearchPlatformSwitch(searchPlatform: SearchPlatform) {
        this.searchPlatform.value = searchPlatform
    }

    /**
     * Unlike onQueryChange, clearing leaves tabState as it is.
     */
    fun onClearClick() {
        queryState.value = SearchState(query = "")
    }

    fun onBack() {
        // Only delegates to the navigation dispatcher; no state here is reset.
        navigationManager.navigateBack()
    }

    /** GIFs for the query from the chosen provider; a blank query searches nothing. */
    private fun searchGifs(state: SearchState, platform: SearchPlatform): Flow<PagingData<Gif>> = when {
        state.query.isBlank() -> flowOf(PagingData.empty())
        // Any platform other than GIPHY, including the default TENOR, falls through to Tenor.
        platform == SearchPlatform.GIPHY -> searchGiphy.searchGiphy(state.query)
        else -> searchTenor.searchTenor(state.query)
    }
}
