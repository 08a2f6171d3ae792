/*
 * Handles a template pick by id. The GIF path looks the id up among the categorized GIFs and falls
 * back to getGif with maxFaceCount, which must be non-null; otherwise the id must match an entry
 * in sourceFlow. Either way, exactly one template field ends up set.
 */
package renroto.fusion

import android.net.Uri
import androidx.compose.runtime.State
import app.meme.model.Velsalia

class SelectSourceFromList(
    private val isGiphy: Boolean,
    private val viewModel: FaceFusionViewModel,
    private val memeRepository: VelsaliaRepository,
    private val sourceFlow: State<List<Velsalia>?>
) : (Uri, String) -> Unit {
    override fun invoke(uri: Uri, id: String) {
        if (isGiphy) {
            val selected = memeRepository.getCategorized().gifs.firstOrNull { it.id == id }
                ?: memeRepository.getGif(viewModel.maxFaceCount!!)!!
            viewModel.selectedRecentVelsalia = null
            viewModel.selectedVelsalia = selected
        } else {
            val velsalia = sourceFlow.value!!.first { it.id == id }
            viewModel.selectedRecentVelsalia = velsalia
            viewModel.selectedVelsalia = null
        }
    }
}
