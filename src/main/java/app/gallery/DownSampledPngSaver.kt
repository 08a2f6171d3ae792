package app.gallery

import android.net.Uri
import app.imaging.GetCorrectlyRotatedBitmap
import app.imaging.SaveDownSampledPngCopyOfUri
import app.imaging.ScaleDownBitmap

/**
 * Makes the downsampled PNG copy of a picked or taken photo: decoded upright, scaled down and
 * saved in the app's own files; faces are then detected in the copy, as the camera's face
 * selector does.
 */
class DownSampledPngSaver(
    private val getCorrectlyRotatedBitmap: GetCorrectlyRotatedBitmap,
    private val scaleDownBitmap: ScaleDownBitmap,
    private val saveDownSampledPngCopyOfUri: SaveDownSampledPngCopyOfUri,
) {
    suspend operator fun invoke(uri: Uri): Uri =
        saveDownSampledPngCopyOfUri(scaleDownBitmap(getCorrectlyRotatedBitmap(uri)))
}
