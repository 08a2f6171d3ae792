package app.face

import android.content.Context
import android.net.Uri
import app.bitmap.SaveBitmapToAppLocalFiles
import app.brasaria.RemoteFaceStore
import app.brasaria.setFaceUri
import app.domain.EncodeFrame
import app.domain.Jpeg
import app.face2.DetectedFace
import app.media.UriBitmapLoader
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * What the meme generator needs to hand a saved face to the face-swap service, which takes the
 * face as a URL: the face image is re-encoded as JPEG in app files, uploaded, and the cloud URL is
 * stored in remote_face_urls so later generations reuse it (see RemoteFaceUriGetter).
 */
class FaceEditDeps(
    val context: Context,
    val ioDispatcher: CoroutineDispatcher,
    val loadImageBitmapFromUri: UriBitmapLoader,
    val saveBitmapToAppLocalFiles: SaveBitmapToAppLocalFiles,
    val encodeFrame: EncodeFrame,
    val uploadFaceImage: FaceImageUploader,
    val remoteFaceStore: RemoteFaceStore,
) {

    /**
     * Uploads the cropped face image of face and returns its cloud URL, which is also saved for
     * face.faceId.
     */
    suspend fun uploadFace(face: DetectedFace): String = withContext(ioDispatcher) {
        val bitmap = loadImageBitmapFromUri.loadBitmap(face.faceUri)
        val jpegUri = saveBitmapToAppLocalFiles.saveBitmap(bitmap, Jpeg)
        val url = uploadFaceImage(jpegUri)
        setFaceUri(remoteFaceStore, face.faceId, Uri.parse(url))
        url
    }
}
