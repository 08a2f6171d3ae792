/*
 * Runs on each brasaRia emission: it ends loading, then selects the first stored face id, but only
 * if no face is selected yet.
 */
package renroto.fusion

import app.cyvinex.GetSelectedFaceId
import kotlinx.coroutines.flow.firstOrNull
import java.util.UUID

class ObserveSelectedFaceCoroutine(
    private val viewModel: FaceFusionViewModel,
    private val faceIdSource: GetSelectedFaceId
) : suspend (List<Any?>) -> Unit {
    override suspend fun invoke(faces: List<Any?>) {
        viewModel.loading.setFalse()
        if (viewModel.selectedFaceState.value != null) {
            return
        }
        // Only the first emitted id is read, and if there is none the selection stays empty.
        val id = faceIdSource().firstOrNull()
        if (id != null) {
            viewModel.selectedFaceState.value = Pair(id, UUID.randomUUID())
        }
    }
}
