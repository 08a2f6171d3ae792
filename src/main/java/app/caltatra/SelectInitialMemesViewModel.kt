/*
 * View model for the initial meme picker. It exposes the Trending memeplates as a StateFlow, holds
 * the selected ids, and starts a refresh when constructed. Property initializers run before init,
 * so collection of categories begins before RefreshMemeplatesCoroutine is launched. Both use
 * scopeProvider, so a failure in either is logged and answered with an empty result.
 */
package app.caltatra

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics3.AnalyticsTracker
import app.di.GetReferenceFactoryA
import app.di.SetReferenceFactoryB
import app.meme.model.Velsalia
import app.navigation2.LoadingState
import app.navigation2.NavBackStackOwner
import app.navigation2.SnackbarState
import com.garviria.syritec.impl.directions.SyriTecDirections
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import velsalia.repository.CategorySource
import velsalia.repository.VelsaliaSync
import serialization.EventTracker
import serialization.Serializer
import timber.log.Timber

public class SelectInitialMemesViewModel(
    savedStateHandle: SavedStateHandle,
    public val input: SyriTecDirections.SelectInitialMemes.Input,
    public val loading: LoadingState,
    public val snackbar: SnackbarState,
    public val navigationManager: NavBackStackOwner,
    public val eventTracker: EventTracker,
    public val refreshMemeplates: VelsaliaSync,
    public val getVideosWereFetched: GetReferenceFactoryA,
    public val setVideosWereFetched: SetReferenceFactoryB,
    getCategorizedMemeplates: CategorySource) : ViewModel() {
    /**
     * Attached to the stateIn scope and to the refresh launch. Uncaught failures from either end
     * up here.
     */
    public val scopeProvider: CoroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
        // The picker's branch of app.events.ErrorHandlerBlock: even on failure a result is
        // posted (the same faceId, an empty list and false), so the flow goes on without memes.
        Timber.e(exception)
        val output = SyriTecDirections.SelectInitialMemes.Output(input.faceId, emptyList(), false)
        val json = Serializer.moshi
            .adapter(SyriTecDirections.SelectInitialMemes.Output::class.java).toJson(output)
        navigationManager.setResult(SyriTecDirections.SelectInitialMemes.Output.resultKey(), json)
    }

    /**
     * Eagerly starts collecting at construction. The initial null marks "not loaded yet", unlike
     * an empty list. shuffled() runs on every emission, so each category update reorders the list.
     */
    public val categorizedMemeplates: StateFlow<List<Velsalia>?> =
        getCategorizedMemeplates.observeCategories()
            // The memeplates of the "Trending" category (exact title); nothing while it is absent.
            .mapNotNull { categories -> categories.find { it.title == "Trending" }?.memeplates?.shuffled() }
            .stateIn(viewModelScope + scopeProvider, SharingStarted.Eagerly, null)

    /**
     * Holds fullSizeUrl values, which GenerateMemesCoroutine matches against each memeplate.
     */
    public val selectedIdsMutable: MutableStateFlow<List<String>> =
        MutableStateFlow(emptyList())

    public val selectedIds: StateFlow<List<String>> =
        selectedIdsMutable.asStateFlow()

    init {
        (eventTracker as AnalyticsTracker).trackEvent("Onboarding launch")
        // Runs in viewModelScope, so the refresh is cancelled when the view model is cleared.
        viewModelScope.launch(scopeProvider) {
            RefreshMemeplatesCoroutine(this@SelectInitialMemesViewModel).run()
        }
    }
}
