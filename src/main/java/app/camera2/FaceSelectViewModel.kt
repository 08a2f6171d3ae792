package app.camera2

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import serialization.EventTracker
import serialization.Serializer
import app.camera.ResultKey
import app.face2.DetectFaces
import app.face2.DetectedFace
import app.face2.FromUri
import contracts.IdRepositoryContract
import contracts.IdUpdaterContract
import app.imaging.GetCorrectlyRotatedBitmap
import app.imaging.SaveDownSampledPngCopyOfUri
import app.imaging.ScaleDownBitmap
import app.nav.route.CameraFaceSelector
import app.navigation2.ArgValue
import app.navigation2.NavBackStackOwner
import app.navigation2.SnackbarState
import app.brasaria.FaceSaver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import com.garviria.camera.api.CameraFeatureEntry
import com.garviria.camera.impl.directions.CameraDirections
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import java.util.UUID

/**
 * Holds the face-selection state after detection. One face is saved and chosen at once; several
 * are saved and the user picks one on the selector screen.
 */
class FaceSelectViewModel(
    savedStateHandle: SavedStateHandle,
    input: ArgValue,
    private val getCorrectlyRotatedBitmap: GetCorrectlyRotatedBitmap,
    private val detectFaces: DetectFaces,
    private val scaleDownBitmap: ScaleDownBitmap,
    private val navigationManager: NavBackStackOwner,
    private val snackbar: SnackbarState,
    private val saveFace: FaceSaver,
    val eventTracker: EventTracker,
    private val addMemeGenerationFaceId: IdRepositoryContract,
    private val setSelectedFaceId: IdUpdaterContract,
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

    /** The camera facing shown; null until the capture screen has probed which facings exist. */
    val faceSource = MutableStateFlow<CameraSide?>(null)

    /** True when both facings exist, so the capture screen offers the switch. */
    val loadingSource = MutableStateFlow(false)

    /** The photo picked from the gallery; while set, the camera stays unbound. */
    val lastFaceIdSource = MutableStateFlow<Uri?>(null)

    /** The photo taken with the camera; while set, the camera stays unbound. */
    val pendingSource = MutableStateFlow<Uri?>(null)

    /**
     * The default pair carries a null output, which filterNotNull drops, so nothing is chosen
     * until the selector writes a result. The UUID half is dropped.
     */
    init {
        // The face selector hands its result back through the saved state.
        savedStateHandle
            .getStateFlow<Pair<UUID, String?>>(
                CameraDirections.FaceSelector.Output.resultKey(),
                Pair(UUID.randomUUID(), null),
            )
            .map { (_, json) -> json?.let { Serializer.moshi.adapter(CameraDirections.FaceSelector.Output::class.java).fromJson(it) } }
            .filterNotNull()
            .onEach { output -> photoPickedCoroutine(output, this) }
            // The selector sets its result before it closes: taken up after (Main, not immediate), with the camera
            // on top again, so the camera's own result goes to its opener and not onto the camera's entry.
            .launchIn(viewModelScope + Dispatchers.Main)
    }

    /** A photo was taken with the camera and written to [uri]. */
    fun onPhotoTaken(uri: Uri) {
        pendingSource.value = uri
        processPhoto(uri)
    }

    /** A photo was picked from the gallery. */
    fun onPhotoPicked(uri: Uri) {
        lastFaceIdSource.value = uri
        processPhoto(uri)
    }

    /**
     * Turns the photo upright, scales it down, saves a PNG copy and looks for faces in that copy.
     */
    private fun processPhoto(uri: Uri) {
        _imageUri.value = uri
        viewModelScope.launch {
            _isProcessing.value = true
            try {
                val bitmap = scaleDownBitmap(getCorrectlyRotatedBitmap(uri))
                val copy = saveDownSampledPngCopyOfUri(bitmap)
                handleDetectedFaces(detectFaces(FromUri(copy)))
            } finally {
                _isProcessing.value = false
            }
        }
    }

    /** The face the user chose on the selector screen. */
    suspend fun saveSelectedFace(faceId: UUID) = saveChosenFace(faceId)

    /**
     * Zero faces clears both ids and shows a message, two or more open the selector, and exactly
     * one is chosen without asking.
     */
    private suspend fun handleDetectedFaces(faces: List<DetectedFace>) {
        when {
            faces.isEmpty() -> {
                _lastFaceId.value = null
                _chosenFaceId.value = null
                // Back to the live camera.
                lastFaceIdSource.value = null
                pendingSource.value = null
                snackbar.sendMessage("No face found")
            }
            // Empty lists are handled above, so this branch means two or more faces.
            faces.size != 1 -> {
                saveAllFaces(faces)
                val faceIds = faces.map { face -> face.faceId }
                val selectorInput = CameraDirections.FaceSelector.Input(faceIds)
                navigationManager.navigate(CameraFaceSelector.INSTANCE.delegate.createEntry(selectorInput))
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
        val key = ResultKey(0).keyName
        val json = Serializer.moshi.adapter(CameraFeatureEntry.Output::class.java).toJson(output)
        navigationManager.setResult(key, json)
        addMemeGenerationFaceId.addId(faceId)
        setSelectedFaceId.setId(faceId)
        _lastFaceId.value = faceId
        _chosenFaceId.value = faceId
    }

    /**
     * Saves faces one at a time in list order; an exception from saveFace stops the remaining
     * saves.
     */
    private suspend fun saveAllFaces(faces: List<DetectedFace>) {
        faces.forEach { face ->
            saveFace.save(face)
        }
    }
}
