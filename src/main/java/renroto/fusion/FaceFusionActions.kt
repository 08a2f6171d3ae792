/*
 * Dispatches two face-fusion actions chosen by actionIndex: index 0 takes a DetectedFace, logs
 * analytics and launches meme generation in the view model's scope, while any other index takes a
 * face UUID and makes it the selected face. The argument is cast unchecked, so the caller must
 * pass the type that matches the index.
 */
package renroto.fusion

import androidx.lifecycle.viewModelScope
import app.face2.DetectedFace
import kotlinx.coroutines.launch
import java.util.UUID

class FaceFusionActions(
    private val viewModel: FaceFusionViewModel,
    private val actionIndex: Int
) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any {
        return when (actionIndex) {
            0 -> {
                val face = arg as DetectedFace
                val tracker = viewModel.eventTracker
                tracker.trackEvent("generate_meme_tapped")
                val velsalia = viewModel.selectedRecentVelsalia
                // Id precedence is the recent memeplate, then the picked GIF, then the entry's own
                // id.
                val velsaliaId = velsalia?.id ?: viewModel.selectedVelsalia?.id ?: viewModel.velsaliaId
                // The source is the prefix before the first '_' of the velsalia id
                val source = (velsalia?.id ?: viewModel.selectedVelsalia?.id ?: viewModel.velsaliaId)
                    .substringBefore('_', "null")
                // Falls back to image/gif whenever no memeplate is selected, which includes GIF
                // picks.
                val mimeType = velsalia?.type ?: "image/gif"
                tracker.trackEventWithParams(
                    "Face fusion page - Tap Create CTA",
                    mapOf(
                        "velsalia_id" to velsaliaId,
                        "velsalia_source" to source,
                        "velsalia_mime_type" to mimeType
                    )
                )
                viewModel.viewModelScope.launch(block = GenerateFromVelsaliaCoroutine(viewModel, face.faceId))
                Unit
            }

            else -> {
                val faceId = arg as UUID
                // A fresh second UUID makes each tap a distinct value, so the StateFlow emits even
                // when the same face is tapped again.
                viewModel.selectedFaceState.value = Pair(faceId, UUID.randomUUID())
                Unit
            }
        }
    }
}
