/*
 * Holds the collaborators that home-screen actions reach through the view model and exposes the
 * selected face's memes as a state flow.
 */
package app.meme.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.navigation2.NavBackStackOwner
import serialization.EventTracker
import app.state.QuickPreviewStateHolder
import meme.contract.GetMemeById
import app.cyvinex.GetSelectedFaceId
import meme.contract.ObserveMemesByFaceId
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn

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
     * Null face ids are dropped, a new face id cancels the previous face's observation, and
     * Eagerly starts collecting at construction; the value is null until the first list arrives.
     */
    val memes = getSelectedFaceId().filterNotNull()
        .flatMapLatest { faceId -> getMemesForFace(faceId) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)
}
