/*
 * Wraps a TakePhotoLauncherState as a no-argument function that requests camera permission when
 * called.
 */
package app.photo

import app.photo2.TakePhotoLauncherState
import kotlinx.coroutines.launch

class PhotoPickerLauncher(
    private val receiver: TakePhotoLauncherState
) : () -> Unit {
    override operator fun invoke() {
        receiver.onClick()
    }
}

fun TakePhotoLauncherState.onClick(): Unit {
    requestCameraPermission()
}
