package app.meme.api

import com.garviria.memegeneration.impl.network.UploadImageResponse
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Retrofit API of the inference backend at https://inference.example/, built by the graph (the
 * provider names it InferenceApi). The meme generator uploads face images here, since the
 * face-swap service takes the face as a URL.
 */
interface MemeUploadApi {

    /**
     * Uploads one image as a multipart file part; the answer carries the cloud URL of the stored
     * image. A non-2xx reply throws.
     */
    @Multipart
    @POST("upload")
    suspend fun uploadImage(@Part image: MultipartBody.Part): UploadImageResponse
}
