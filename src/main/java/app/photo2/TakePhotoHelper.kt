/*
 * Starts camera capture into a newly created uri from Compose, asking for camera permission first
 * when it is missing. takePhotoToUri generates a UUID, has the handler create a uri, waits until
 * the handler's flow shows that UUID, then launches TakePicture with the matching uri.
 * rememberTakePhotoLauncher wires a permission launcher and a capture launcher to that path and
 * bundles them in a remembered TakePhotoLauncherState.
 */
package app.photo2

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.util.UUID

object TakePhotoHelper {
    suspend fun takePhotoToUri(
        source: Flow<Pair<UUID, Uri>?>,
        createUri: suspend (UUID) -> Unit,
        launcher: ActivityResultLauncher<Uri>
    ) {
        // A fresh UUID per call lets the wait below skip a pair left over from an earlier request.
        val pendingUuid = UUID.randomUUID()
        createUri(pendingUuid)

        // Wait until the handler has published the uri created for this request
        val pendingUri = source.filterNotNull().first {
            it.first == pendingUuid
        }

        // Returns once the camera is launched; the capture outcome arrives later in
        // takeImageLauncher's callback.
        launcher.launch(pendingUri.second)
    }

    @Composable
    fun rememberTakePhotoLauncher(
        takePhotoHandler: TakePhotoHandler,
        onPhotoTaken: () -> Unit = {},
        onNotEnabled: () -> Unit = {},
        beforeTakePhoto: () -> Unit = {},
    ): TakePhotoLauncherState {
        val coroutineScope = rememberCoroutineScope()

        val takeImageLauncher = rememberLauncherForActivityResult(
            ActivityResultContracts.TakePicture()
        ) { success ->
            if (success) {
                // onPhotoTaken runs only on success with a pending pair present, and the pair's
                // uri is not passed to it.
                takePhotoHandler.pendingPhotoUri.value?.let {
                    onPhotoTaken()
                }
            }
        }

        val cameraPermissionLauncher = rememberLauncherForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            coroutineScope.launch {
                // A grant runs beforeTakePhoto and then the same capture path that
                // TakePhotoLauncherState uses; a denial calls onNotEnabled instead.
                if (isGranted) {
                    beforeTakePhoto()
                    takePhotoToUri(
                        source = takePhotoHandler.pendingPhotoUri.filterNotNull(),
                        createUri = takePhotoHandler::createNewTempPhotoUri,
                        launcher = takeImageLauncher
                    )
                } else {
                    onNotEnabled()
                }
            }
        }

        val context = LocalContext.current

        // remember with no keys builds the state once, so it keeps the first launchers, handler
        // and context across recompositions.
        val takePhotoState = remember {
            TakePhotoLauncherState(
                takeImageLauncher = takeImageLauncher,
                cameraPermissionLauncher = cameraPermissionLauncher,
                takePhotoHandler = takePhotoHandler,
                context = context,
                coroutineScope = coroutineScope
            )
        }

        return takePhotoState
    }
}
