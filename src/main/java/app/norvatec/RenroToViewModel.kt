package app.norvatec

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import serialization.EventTracker
import app.cloud.DeleteFileUseCase
import app.face2.Face
import app.identity2.GetSelectedFaceId
import app.identity2.IdUpdater
import app.identity2.MemeGenerationFaceIds
import app.memes.DeleteMemesForFaceCompletable
import app.navigation2.LoadingState
import app.navigation2.NavBackStackOwner
import app.brasaria.DeleteFaceCompletable
import app.brasaria.GetSelectedFacesById
import app.brasaria.RemoteFaceUriGetter
import app.util.stateInScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Flows are collected in viewModelScope, which is cancelled when the ViewModel is cleared.
 */
class RenroToViewModel(
  private val exceptionHandler: CoroutineExceptionHandler,
  val loading: LoadingState,
  val getSelectedFacesById: GetSelectedFacesById,
  val setSelectedFaceId: IdUpdater,
  val deleteFace:
    DeleteFaceCompletable,
  val deleteFaceFromCloud:
    DeleteFileUseCase,
  val getRemoteFaceUri: RemoteFaceUriGetter,
  private val navigationManager: NavBackStackOwner,
  val deleteMemesForFace: DeleteMemesForFaceCompletable,
  private val eventTracker: EventTracker,
  getMemeGenerationFaceIds: MemeGenerationFaceIds,
  getSelectedFaceId: GetSelectedFaceId
) : ViewModel() {

  /**
   * Re-queries faces whenever the id list changes, and flatMapLatest drops the previous query.
   */
  val selectedFaces =
    getMemeGenerationFaceIds
      .getStateFlow()
      .flatMapLatest { ids -> getSelectedFacesById(ids) }
      .stateInScope(viewModelScope)

  /**
   * Null means no face is selected. It is set directly, not through setSelectedFaceId.
   */
  val selectedFaceIdFlow =
    MutableStateFlow<Face?>(null)

  val selectedFace =
    selectedFaceIdFlow.asStateFlow()

  /**
   * Tracks the stored id, which can differ from selectedFace because the two are updated
   * separately.
   */
  val selectedFaceId =
    getSelectedFaceId
        .getStateFlow()
        .stateInScope(viewModelScope)
}
