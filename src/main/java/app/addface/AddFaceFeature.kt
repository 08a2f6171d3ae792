package app.addface

import app.camera.CameraDestination
import app.navigation2.ArgValue
import app.navigation2.ConfirmAction

/**
 * Adding a face opens the camera capture, which takes no input.
 */
object AddFaceFeature {
    fun createRequest(input: ArgValue): ConfirmAction = CameraDestination.route.createEntry(input)
}
