package app.camera2

import androidx.camera.core.CameraSelector

/**
 * The camera facing the capture screen shows, with the CameraX selector that picks it.
 */
enum class CameraSide(val selector: CameraSelector) {
    Back(CameraSelector.DEFAULT_BACK_CAMERA),
    Front(CameraSelector.DEFAULT_FRONT_CAMERA),
}
