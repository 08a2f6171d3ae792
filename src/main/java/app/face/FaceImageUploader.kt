package app.face

import android.content.Context
import android.net.Uri
import app.meme.api.MemeUploadApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Uploads an app-local image to the inference backend and returns the cloud URL it is stored at
 * (UploadImageResponse.gcp_url). Built by TripleFactory kind 6 from (upload api, context, io).
 */
class FaceImageUploader(
    val api: MemeUploadApi,
    val context: Context,
    val ioDispatcher: CoroutineDispatcher,
) {

    suspend operator fun invoke(uri: Uri): String = withContext(ioDispatcher) {
        val resolver = context.contentResolver
        // The whole image is read into memory; a uri the resolver cannot open fails here.
        val bytes = resolver.openInputStream(uri)?.use { it.readBytes() }
            ?: throw IllegalArgumentException("Could not open uri: $uri")
        val mimeType = resolver.getType(uri) ?: "image/jpeg"
        val fileName = uri.lastPathSegment ?: "face.jpg"
        val part = MultipartBody.Part.createFormData("file", fileName, bytes.toRequestBody(mimeType.toMediaTypeOrNull()))
        api.uploadImage(part).gcp_url
    }
}
