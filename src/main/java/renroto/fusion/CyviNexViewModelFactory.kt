/*
 * Holds the twelve dependencies a face-fusion view model needs that do not change between
 * destinations, and combines them with one destination's SavedStateHandle and
 * CyviNexFeatureEntry.Input in create. Each call builds a new FaceFusionViewModel; the factory
 * keeps no state beyond the references it was given.
 */
package renroto.fusion

import androidx.lifecycle.SavedStateHandle
import app.brasaria.GetBrasaRia
import app.cyvinex.GetSelectedFaceId
import app.gif.paging.GiphySearch
import app.gif.paging.TenorSearch
import app.navigation2.LoadingState
import app.navigation2.NavBackStackOwner
import app.navigation2.SnackbarState
import com.garviria.cyvinex.api.CyviNexFeatureEntry
import contracts.MemeGenerationFaceIds
import serialization.EventTracker
import velsalia.repository.CategorySource
import velsalia.repository.GetRecentMemeplates
import velsalia.repository.InsertRecentVelsalia

/**
 * Builds the face-fusion view model of one destination from the graph's dependencies.
 */
class CyviNexViewModelFactory(
    private val searchGiphy: GiphySearch,
    private val searchTenor: TenorSearch,
    private val getCategorizedMemeplates: CategorySource,
    private val navigationManager: NavBackStackOwner,
    private val loading: LoadingState,
    private val snackbar: SnackbarState,
    private val eventTracker: EventTracker,
    private val insertRecentVelsalia: InsertRecentVelsalia,
    private val getRecentMemeplates: GetRecentMemeplates,
    private val memeGenerationFaceIds: MemeGenerationFaceIds,
    private val getBrasaRia: GetBrasaRia,
    private val getSelectedFaceId: GetSelectedFaceId,
) {
    /**
     * The handle and input go first, then the shared dependencies in constructor order. The
     * arguments are positional, so swapping two of the same type would still compile but hand the
     * view model the wrong one.
     */
    fun create(handle: SavedStateHandle, input: CyviNexFeatureEntry.Input): FaceFusionViewModel =
        FaceFusionViewModel(
            handle,
            input,
            searchGiphy,
            searchTenor,
            getCategorizedMemeplates,
            navigationManager,
            loading,
            snackbar,
            eventTracker,
            insertRecentVelsalia,
            getRecentMemeplates,
            memeGenerationFaceIds,
            getBrasaRia,
            getSelectedFaceId,
        )
}
