package app.camera2

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import serialization.EventTracker
import app.analytics4.jsonSerializer
import app.face2.DetectFaces
import app.face2.DetectedFace
import app.identity2.IdRepository
import app.identity2.IdUpdater
import app.imaging.GetCorrectlyRotatedBitmap
import app.imaging.SaveDownSampledPngCopyOfUri
import app.imaging.ScaleDownBitmap
import app.meme.ui.navigate
import app.nav.route.CameraFaceSelector
import app.navigation2.NavBackStackOwner
import app.navigation2.NavInput
import app.navigation2.SnackbarState
import app.brasaria.FaceSaveStore
import com.garviria.camera.api.CameraFeatureEntry
import com.garviria.camera.impl.directions.CameraDirections
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import java.util.UUID

/**
 * Holds the face-selection state after detection. One face is saved and chosen at once; several
 * are saved and the user picks one on the selector screen.
 */
class FaceSelectViewModel(
    savedStateHandle: SavedStateHandle,
    input: NavInput,
    private val getCorrectlyRotatedBitmap: GetCorrectlyRotatedBitmap,
    private val detectFaces: DetectFaces,
    private val scaleDownBitmap: ScaleDownBitmap,
    private val navigationManager: NavBackStackOwner,
    private val snackbar: SnackbarState,
    private val saveFace: FaceSaveStore,
    private val eventTracker: EventTracker,
    private val addMemeGenerationFaceId: IdRepository,
    private val setSelectedFaceId: IdUpdater,
    private val saveDownSampledPngCopyOfUri: SaveDownSampledPngCopyOfUri,
) : ViewModel() {

    private val _lastFaceId = MutableStateFlow<UUID?>(null)
    val lastFaceId: StateFlow<UUID?> = _lastFaceId.asStateFlow()

    private val _chosenFaceId = MutableStateFlow<UUID?>(null)
    val chosenFaceId: StateFlow<UUID?> = _chosenFaceId.asStateFlow()

    private val _imageUri = MutableStateFlow<Uri?>(null)
    val imageUri: StateFlow<Uri?> = _imageUri.asStateFlow()

    private val _isProcessing = MutableStateFlow<Boolean>(false)
    val isProcessing: StateFlow<Boolean> = _isProcessing.asStateFlow()

    /**
     * The default pair carries a null output, which filterNotNull drops, so nothing is chosen
     * until the selector writes a result. The UUID half is dropped.
     */
    init {
        // The face selector hands its result back through the saved state.
        savedStateHandle
            .getStateFlow<Pair<UUID, CameraDirections.FaceSelector.Output?>>(
                CameraDirections.FaceSelector.Output.key,
                Pair(UUID.randomUUID(), null),
            )
            .map { (_, output) -> output }
            .filterNotNull()
            .onEach { output -> saveChosenFace(output.faceId) }
            .launchIn(viewModelScope)
    }

    /**
     * Zero faces clears both ids and shows a message, two or more open the selector, and exactly
     * one is chosen without asking.
     */
    private suspend fun handleDetectedFaces(faces: List<DetectedFace>) {
        when {
            faces.isEmpty() -> {
                _lastFaceId.value = null
                _chosenFaceId.value = null
                snackbar.sendMessage("No face found")
            }
            // Empty lists are handled above, so this branch means two or more faces.
            faces.size != 1 -> {
                saveAllFaces(faces)
                val faceIds = faces.map { face -> face.faceId }
                val selectorInput = CameraDirections.FaceSelector.Input(faceIds)
                navigationManager.navigate(CameraFaceSelector.directions.toRoute(selectorInput))
            }
            else -> {
                saveAllFaces(faces)
                saveChosenFace(faces.first().faceId)
            }
        }
    }

    /**
     * The result is posted first under the output's key as JSON. The id is then added on the
     * repository's IO dispatcher and finally marked as selected.
     */
    private suspend fun saveChosenFace(faceId: UUID) {
        val output = CameraFeatureEntry.Output(faceId)
        val key = output.key.value
        val json = jsonSerializer().adapter(CameraFeatureEntry.Output::class.java).toJson(output)
        navigationManager.setResult(key, json)
        withContext(addMemeGenerationFaceId.ioDispatcher) {
            addMemeGenerationFaceId.addId(faceId)
        }
        setSelectedFaceId.setId(faceId)
    }

    /**
     * Saves faces one at a time in list order; an exception from saveFace stops the remaining
     * saves.
     */
    private suspend fun saveAllFaces(faces: List<DetectedFace>) {
        faces.forEach { face ->
            saveFace(face)
        }
    }
}
