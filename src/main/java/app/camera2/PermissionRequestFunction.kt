/*
 * Launches a permission request chosen by request code: 0 asks for the camera permission, and any
 * other code asks for whatever Permissions.requiredPermission returns.
 */
package app.camera2

import android.Manifest
import app.ui.ActivityLauncherDelegate
import permission.Permissions

private class PermissionRequestFunction(
    private val launcher: ActivityLauncherDelegate,
    private val requestCode: Int): () -> Unit {

    override fun invoke() {
        when (requestCode) {
            0 ->
                launcher.holder(Manifest.permission.CAMERA)
            else ->
                launcher.holder(Permissions.requiredPermission())
        }
    }
}
