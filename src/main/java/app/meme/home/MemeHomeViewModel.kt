package app.meme.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.navigation2.NavBackStackOwner
import serialization.EventTracker
import app.state.QuickPreviewStateHolder
import app.meme.store.GetMemeById
import app.norvatec.GetSelectedFaceId
import app.meme.store.ObserveMemesByFaceId
import app.identity2.StateFlowSource
import app.paging.PagingTransform
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import mn.v_2
import ou.u1_2

class MemeHomeViewModel(
    val exceptionHandler: CoroutineExceptionHandler,
    val quickPreviewStateHolder: QuickPreviewStateHolder,
    val navigationManager: NavBackStackOwner,
    val eventTracker: EventTracker,
    val getMemeById: GetMemeById,
    getSelectedFaceId: GetSelectedFaceId,
    getMemesForFace: ObserveMemesByFaceId,
) : ViewModel() {
    /**
     * flatMapLatest cancels paging for the previous face whenever the selection changes. The state
     * holds null until the first emission and lives as long as viewModelScope.
     */
    val memes = v_2.S((getSelectedFaceId as StateFlowSource).getStateFlow())
        .flatMapLatest(PagingTransform(null, getMemesForFace, 2))
        .stateIn(viewModelScope, u1_2.b, null)
}
