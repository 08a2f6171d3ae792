/*
 * Builds Explore's SearchViewModel for a back stack entry. The factory keeps the graph's
 * navigation, the two GIF searches, the event tracker and the memeplate sources, and passes the
 * same instances to every view model it builds. Only the saved state handle and the route input
 * change per call.
 */
package app.telvato

import androidx.lifecycle.SavedStateHandle
import app.gif.paging.GiphySearch
import app.gif.paging.TenorSearch
import app.navigation2.ArgValue
import app.navigation2.NavigationDispatcher
import com.garviria.telvato.api.TelvaToFeatureEntry
import serialization.EventTracker
import velsalia.repository.CategorySource
import velsalia.repository.GetRecentMemeplates

/**
 * Builds Explore's [SearchViewModel] for a back stack entry from the graph's searches, stores and
 * navigation; the input is the route's [TelvaToFeatureEntry.Input].
 */
class TelvaToFactory(
    private val navigationManager: NavigationDispatcher,
    private val searchGiphy: GiphySearch,
    private val searchTenor: TenorSearch,
    private val eventTracker: EventTracker,
    private val getCategorizedMemeplates: CategorySource,
    private val getRecentMemeplates: GetRecentMemeplates,
) {
    /**
     * Each call builds a new SearchViewModel, and caching it per entry is up to the caller. The
     * cast throws ClassCastException when the input is any ArgValue other than
     * TelvaToFeatureEntry.Input.
     */
    fun create(savedStateHandle: SavedStateHandle, input: ArgValue): SearchViewModel =
        SearchViewModel(
            savedStateHandle,
            input as TelvaToFeatureEntry.Input,
            navigationManager,
            searchGiphy,
            searchTenor,
            eventTracker,
            getCategorizedMemeplates,
            getRecentMemeplates,
        )
}
