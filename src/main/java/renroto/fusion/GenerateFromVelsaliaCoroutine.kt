/*
 * Runs as the coroutine launched on a generate tap. It records the selected template in recents
 * with the current time, picks the template URI by entry type, and navigates to the meme generator
 * with the tapped face id. The URI choice keys off isGiphy and isTenor, not off which field is
 * set, so a Giphy or Tenor entry needs selectedVelsalia and a velsalia entry needs
 * selectedRecentVelsalia.
 */
package renroto.fusion

import android.net.Uri
import app.camera.CameraDestination
import app.meme.model.Velsalia
import app.meme.util.MimeTypes
import memegenerator.MemeGeneratorDirections
import com.garviria.memegenerator.api.MemeGeneratorInput
import com.garviria.memegenerator.api.VelsaliaUriWithMime
import kotlinx.coroutines.CoroutineScope
import java.util.UUID

class GenerateFromVelsaliaCoroutine(
    private val viewModel: FaceFusionViewModel,
    private val faceId: UUID
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Both saves run if onVelsaliaChanged left both fields set, each with its own timestamp.
        if (viewModel.selectedRecentVelsalia != null) {
            viewModel.insertRecentVelsaliaWithTimestamp.saveVelsalia(
                viewModel.selectedRecentVelsalia!!,
                System.currentTimeMillis()
            )
        }

        // A Giphy or Tenor pick is stored as a recent velsalia too
        if (viewModel.selectedVelsalia != null) {
            val velsalia = viewModel.selectedVelsalia!!
            // Gif fields are copied into a Velsalia typed image/gif, with fullSizeUrl filling
            // both URL slots and an empty list.
            viewModel.insertRecentVelsaliaWithTimestamp.saveVelsalia(
                Velsalia(
                    velsalia.id,
                    "image/gif",
                    velsalia.originalUrl,
                    velsalia.originalUrl,
                    velsalia.mediumResGifUrl,
                    velsalia.thumbnailGifUrl,
                    velsalia.width,
                    velsalia.height,
                    emptyList()
                ),
                System.currentTimeMillis()
            )
        }

        val velsaliaUri: VelsaliaUriWithMime

        // For example, a Tenor entry with a selected GIF uses that GIF's originalUrl and id, while
        // a velsalia entry uses the memeplate's fullSizeUrl and its converted type.
        if (viewModel.isGiphy || viewModel.isTenor) {
            val gif = viewModel.selectedVelsalia!!
            // No mime is passed for gifs, so VelsaliaUriWithMime's default applies.
            velsaliaUri = VelsaliaUriWithMime(Uri.parse(gif.originalUrl), velsaliaId = gif.id)
        } else {
            val recent = viewModel.selectedRecentVelsalia!!
            velsaliaUri = VelsaliaUriWithMime(
                Uri.parse(recent.fullSizeUrl),
                MimeTypes.toBase64Mime(recent.type),
                recent.id
            )
        }

        // The built entry is shown through CameraDestination on the view model's back stack.
        val mapped = MemeGeneratorDirections.memeGenerator
        val input = mapped.createEntry(
            MemeGeneratorInput(
                faceId,
                listOf(velsaliaUri)
            )
        )
        viewModel.navigationManager.let { nav ->
            CameraDestination.show(nav, input)
        }
    }
}
