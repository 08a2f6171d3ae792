/*
 * Holds the launchers and scope built by rememberTakePhotoLauncher and starts a capture on
 * request. requestCameraPermission checks the CAMERA permission: when granted it goes straight to
 * takePhotoToUri, otherwise it launches the permission request, whose callback resumes the
 * capture.
 */
package app.photo2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class TakePhotoLauncherState(
    val takeImageLauncher: ActivityResultLauncher<Uri>,
    val cameraPermissionLauncher: ActivityResultLauncher<String>,
    val takePhotoHandler: TakePhotoHandler,
    val context: Context,
    val coroutineScope: CoroutineScope,
) : TakePhotoLauncher {
    fun requestCameraPermission() {
        // Launched in the scope because takePhotoToUri suspends until the handler publishes the
        // new uri.
        coroutineScope.launch {
            val permissionCheckResult = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
            if (permissionCheckResult == PackageManager.PERMISSION_GRANTED) {
                TakePhotoHelper.takePhotoToUri(
                    source = takePhotoHandler.pendingPhotoUri.filterNotNull(),
                    createUri = takePhotoHandler::createNewTempPhotoUri,
                    launcher = takeImageLauncher
                )
            } else {
                cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
            }
        }
    }
}
