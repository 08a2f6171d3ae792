package app.norvatec

import android.graphics.PointF
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.brasaria.GetSelectedFacesById
import app.face2.DetectedFace
import app.navigation2.NavBackStackOwner
import com.garviria.camera.impl.directions.CameraDirections
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import serialization.Serializer
import java.util.UUID

/**
 * "Choose One Face": the faces the camera found in one photo (already saved), one of them
 * selected. Confirm hands the selected id back to the camera as [CameraDirections.FaceSelector.Output];
 * back hands back a null id.
 */
class NorvaTecViewModel(
    input: CameraDirections.FaceSelector.Input,
    getSelectedFacesById: GetSelectedFacesById,
    val navigator: NavBackStackOwner,
) : ViewModel() {

    /** The found faces in the order the camera listed them; null until loaded. */
    val faces: StateFlow<List<DetectedFace>?> = getSelectedFacesById(input.faceIds)
        .map { saved ->
            val byId = saved.associateBy { it.id }
            input.faceIds.mapNotNull { id -> byId[id] }.map { face ->
                DetectedFace(face.id, face.boundingBox, face.faceContour.filterIsInstance<PointF>(), face.imageUri, face.faceUri)
            }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val _selectedFaceId = MutableStateFlow(input.faceIds.first())
    val selectedFaceId: StateFlow<UUID> = _selectedFaceId.asStateFlow()

    fun onFaceSelected(face: DetectedFace) {
        _selectedFaceId.value = face.faceId
    }

    fun onConfirm() = close(_selectedFaceId.value)

    fun onBackClick() = close(null)

    private fun close(faceId: UUID?) {
        val output = CameraDirections.FaceSelector.Output(faceId)
        val json = Serializer.moshi.adapter(CameraDirections.FaceSelector.Output::class.java).toJson(output)
        navigator.setResult(output.meta.resultKey(), json)
        navigator.navigateBack()
    }
}
