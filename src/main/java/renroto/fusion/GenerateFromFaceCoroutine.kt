/*
 * Turns each camera output into a meme-generator entry that pairs the captured face id with the
 * selected template, then navigates to that entry. Unlike the generate-tap path, it saves no
 * recent entry.
 */
package renroto.fusion

import android.net.Uri
import app.camera.CameraDestination
import app.meme.util.MimeTypes
import memegenerator.MemeGeneratorDirections
import com.garviria.camera.api.CameraFeatureEntry
import com.garviria.memegenerator.api.MemeGeneratorInput
import com.garviria.memegenerator.api.VelsaliaUriWithMime

class GenerateFromFaceCoroutine(
    private val viewModel: FaceFusionViewModel
) : suspend (CameraFeatureEntry.Output) -> Unit {
    override suspend fun invoke(output: CameraFeatureEntry.Output) {
        viewModel.eventTracker.trackEvent("generate_meme_tapped")
        val context = MemeGeneratorDirections.memeGenerator
        // A selected memeplate's full-size URL wins; otherwise a GIF must be selected or the !!
        // throws.
        val velsaliaUri = Uri.parse(
            viewModel.selectedRecentVelsalia?.fullSizeUrl
                ?: viewModel.selectedVelsalia!!.originalUrl
        )
        // Without a memeplate, the mime is image/gif before conversion.
        val mimeType = MimeTypes.toBase64Mime(
            viewModel.selectedRecentVelsalia?.type
                ?: "image/gif"
        )
        // The id follows the same memeplate-then-GIF order as the URI.
        val memeGeneratorInput = context.createEntry(
            MemeGeneratorInput(
                output.faceId,
                listOf(
                    VelsaliaUriWithMime(
                        velsaliaUri,
                        mimeType,
                        viewModel.selectedRecentVelsalia?.id
                            ?: viewModel.selectedVelsalia!!.id
                    )
                )
            )
        )
        CameraDestination.show(
            viewModel.navigationManager,
            memeGeneratorInput
        )
    }
}
