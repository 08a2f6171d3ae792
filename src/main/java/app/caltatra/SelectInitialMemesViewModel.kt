package app.caltatra

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics3.AnalyticsTracker
import app.coroutines.MappedFlow
import app.di.GetVideosWereFetched
import app.di.SetVideosWereFetched
import app.events.ErrorHandlerBlock
import app.meme.model.Velsalia
import app.meme.ui.FlowUtils
import app.navigation2.LoadingState
import app.navigation2.NavBackStackOwner
import app.navigation2.SnackbarState
import com.garviria.syritec.impl.directions.SyriTecDirections
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import velsalia.repository.CategoryFlowSource
import velsalia.repository.CategorySource
import velsalia.repository.VelsaliaSync
import serialization.EventTracker

public class SelectInitialMemesViewModel(
    savedStateHandle: SavedStateHandle,
    public val input: SyriTecDirections.SelectInitialMemes.Input,
    public val loading: LoadingState,
    public val snackbar: SnackbarState,
    public val navigationManager: NavBackStackOwner,
    public val eventTracker: EventTracker,
    public val refreshMemeplates: VelsaliaSync,
    public val getVideosWereFetched: GetVideosWereFetched,
    public val setVideosWereFetched: SetVideosWereFetched,
    getCategorizedMemeplates: CategorySource) : ViewModel() {
    /**
     * Properties initialise in declaration order, so this must come before categorizedMemeplates
     * and init, which read it.
     */
    public val scopeProvider: ErrorHandlerBlock = ErrorHandlerBlock(this)

    /**
     * The value is nullable. GenerateMemesCoroutine treats null as having no memeplates to select.
     */
    public val categorizedMemeplates: StateFlow<List<Velsalia>?> =
        FlowUtils.stateInScope(
            MappedFlow((getCategorizedMemeplates as CategoryFlowSource).observeCategories(), 14),
            viewModelScope + scopeProvider)

    /**
     * This is publicly writable. selectedIds is a read-only view of the same state.
     */
    public val selectedIdsMutable: MutableStateFlow<List<String>> =
        MutableStateFlow(emptyList())

    public val selectedIds: StateFlow<List<String>> =
        selectedIdsMutable.asStateFlow()

    /**
     * Each new instance logs the launch event and starts one refresh straight away.
     */
    init {
        (eventTracker as AnalyticsTracker).trackEvent("Onboarding launch")
        viewModelScope.launch(scopeProvider) {
            RefreshMemeplatesCoroutine(this@SelectInitialMemesViewModel).run()
        }
    }
}
