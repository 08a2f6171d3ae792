package meme.generation

import android.net.Uri
import app.brasaria.RemoteFaceUriGetter
import app.coroutine.bridge.GetDelegateWrapper
import app.face.FaceEditDeps
import app.face2.DetectedFace
import app.meme.MemeEntity
import app.meme.api.MemePredictionApi
import com.garviria.memegeneration.impl.db.MemeDatabase
import com.garviria.memegeneration.impl.network.HopterResponseWire
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import meme.MemeType
import mime.MimeTypeResolver
import serialization.EventTracker

/**
 * Generates one meme of a saved face from one memeplate with the face-swap service and stores it
 * in meme_database, with the output's remote URL and size; MemeRepository then copies the media
 * into app storage.
 */
class MemeRepositoryImpl internal constructor(
    internal val api: MemePredictionApi,
    val db: MemeDatabase,
    val faceEditDeps: FaceEditDeps,
    val remoteFaceUriGetter: RemoteFaceUriGetter,
    val mimeTypeResolver: MimeTypeResolver,
    val eventTracker: EventTracker,
    val getMemeGenerationEnvironment: GetDelegateWrapper,
    val ioDispatcher: CoroutineDispatcher,
) {

    /**
     * Generates, stores and tracks one meme on the IO dispatcher and returns its id; a failed
     * generation throws and is not tracked.
     */
    suspend operator fun invoke(
        fps: Int,
        face: DetectedFace,
        media: MemeType,
        templateId: String?,
        memeUrl: String,
    ): UUID = withContext(ioDispatcher) {
        MemeGenerationLauncher(fps, face, media, this@MemeRepositoryImpl, templateId, memeUrl)
            .start()
            .getOrThrow()
    }

    companion object {
        /**
         * The request is posted to the face-swap service's base URL itself (production or staging,
         * chosen when FaceSwapApi is built); no further path is known.
         */
        private const val GENERATE_ENDPOINT = ""

        /**
         * Sends the face and the memeplate at memeUrl to the face-swap service and stores the first
         * output it answers with as a new meme of the face. maxOutputSize is sent as the output fps.
         */
        suspend fun createMeme(
            maxOutputSize: Int,
            face: DetectedFace,
            media: MemeType,
            generator: MemeRepositoryImpl,
            memeUrl: String,
            templateId: String?,
        ): UUID {
            val template = generator.mimeTypeResolver.resolveMimeType(Uri.parse(memeUrl))
            val faceUrl = Ref.ObjectRef<String>()
            val job = GenerateMemeRequestJob(
                generator,
                faceUrl,
                memeUrl,
                template,
                media,
                maxOutputSize,
                GENERATE_ENDPOINT,
            )
            // A face uploaded before is reused; otherwise it is uploaded now and its URL saved.
            faceUrl.element = generator.remoteFaceUriGetter(face.faceId)?.toString()
                ?: generator.faceEditDeps.uploadFace(face)
            val response = job.generate() as HopterResponseWire
            // An empty output list fails here, before anything is stored.
            val output = response.output.outputs.first()

            val memeDao = generator.db.memeDao
            val ordinal = memeDao.findMemesByFaceIdFlow(face.faceId).first().size
            val memeId = UUID.randomUUID()
            val remoteUri = Uri.parse(output.url)
            memeDao.insertMeme(
                MemeEntity(
                    id = memeId,
                    faceId = face.faceId,
                    uri = remoteUri,
                    shareUri = remoteUri,
                    mp4ShareUri = null,
                    // The output's own size; -1 is left to rows whose media size is unknown
                    // (DownloadIfPendingJob)
                    width = output.width,
                    height = output.height,
                    ordinal = ordinal,
                    // 0 still (JPEG), 1 animated, as the schema migration maps them
                    type = if (output.type == "image/jpeg") 0 else 1,
                    remoteId = templateId,
                    remoteUrl = output.url,
                    watermarkRemoved = false,
                    mimeType = output.type,
                    fps = maxOutputSize,
                    thumbnailUri = remoteUri,
                )
            )
            return memeId
        }
    }
}
