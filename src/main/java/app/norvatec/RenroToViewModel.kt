/*
 * Holds face-selection state: the faces named by the meme-generation id set, the selected face and
 * the stored selected id. Selection and deletion are passed to top-level coroutine functions that
 * read and write this instance's fields.
 */
package app.norvatec

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import serialization.EventTracker
import app.cloud.DeleteFileUseCase
import app.face2.Face
import app.cyvinex.GetSelectedFaceId
import app.identity2.IdUpdater
import contracts.MemeGenerationFaceIds
import app.memes.DeleteMemesForFaceCompletable
import app.navigation2.LoadingState
import app.navigation2.NavBackStackOwner
import app.brasaria.DeleteFaceCompletable
import app.brasaria.GetSelectedFacesById
import app.brasaria.RemoteFaceUriGetter
import java.util.UUID
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn

class RenroToViewModel(
  val exceptionHandler: CoroutineExceptionHandler,
  val loading: LoadingState,
  val getSelectedFacesById: GetSelectedFacesById,
  val setSelectedFaceId: IdUpdater,
  val deleteFace:
    DeleteFaceCompletable,
  val deleteFaceFromCloud:
    DeleteFileUseCase,
  val getRemoteFaceUri: RemoteFaceUriGetter,
  val navigationManager: NavBackStackOwner,
  val deleteMemesForFace: DeleteMemesForFaceCompletable,
  val eventTracker: EventTracker,
  getMemeGenerationFaceIds: MemeGenerationFaceIds,
  getSelectedFaceId: GetSelectedFaceId
) : ViewModel() {

  /**
   * Each new id set cancels the previous lookup, and UUID.fromString throws on a malformed id
   * string. The value stays null until the first list arrives, and deletion reads it with a
   * non-null assertion.
   */
  val selectedFaces =
    getMemeGenerationFaceIds
      .getIdSetFlow()
      .flatMapLatest { ids -> getSelectedFacesById(ids.map(UUID::fromString)) }
      .stateIn(viewModelScope, SharingStarted.Eagerly, null)

  /**
   * Holds a Face despite its name; deletion sets it back to null.
   */
  val selectedFaceIdFlow =
    MutableStateFlow<Face?>(null)

  val selectedFace =
    selectedFaceIdFlow.asStateFlow()

  /**
   * Collected eagerly from construction, so it reads null until the first id arrives.
   */
  val selectedFaceId =
    getSelectedFaceId()
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

  suspend fun selectFace(face: Face) = setSelectedFaceCoroutine(this, face)

  suspend fun deleteSelectedFace() = deleteFaceCoroutine(this)
}
