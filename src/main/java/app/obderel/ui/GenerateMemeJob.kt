/*
 * Produces one meme for a single input item: it loads the chosen face, classifies the item as
 * still or animated, reads a frame rate from remote config and hands all of it to the meme engine.
 * Once the meme exists it bumps the shared finished count under the mutex and raises progress,
 * never lowering it.
 */
package app.obderel.ui

import app.experiment.RemoteConfigKey
import com.garviria.memegenerator.api.VelsaliaUriWithMime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import meme.AnimatedMemeType
import meme.StillMemeType
import java.util.UUID

class GenerateMemeJob(
    private val viewModel: MemeGeneratorViewModel,
    private val mime: VelsaliaUriWithMime,
    private val mutex: Mutex,
    private val counter: IntArray
) {
    suspend fun run(): UUID {
        val face = viewModel.getSavedFaceById(viewModel.input.faceId).first()
        val imageUriStr = mime.uri.toString()
        val isGifPath = mime.uri.path!!.endsWith("gif")
        val mimeType = mime.mime?.decodeBase64()
        // Animated if the path ends in "gif" or the decoded mime is image/gif or video/mp4;
        // otherwise still.
        val contentType = if (!isGifPath && mimeType != "image/gif" && mimeType != "video/mp4") {
            StillMemeType(mimeType)
        } else {
            AnimatedMemeType(mimeType)
        }

        val fpsKey = if (mimeType == "video/mp4") RemoteConfigKey.GeneratedMovieFps else RemoteConfigKey.GeneratedGifFps
        val variant = viewModel.getVariantForExperiment.loadConfigValue(fpsKey)
        val fps = variant.value.toInt()

        val memeId = viewModel.generateCustomContentMeme(
            fps,
            face,
            contentType,
            mime.velsaliaId,
            imageUriStr,
        )
        mutex.withLock {
            val done = ++counter[0]
            // With 3 items the second finisher computes 2*100/3 = 66, and max keeps any higher
            // value the ticker has already set.
            viewModel.progress.value =
                Math.max((done * 100) / viewModel.input.velsaliaUris.size, viewModel.progress.value)
        }
        return memeId
    }
}
