package app.teldarex

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import java.util.UUID

/** Passes on the id of the first group that contains the shown meme, or null if none does. */
class SelectedMemeFinder(
    private val next: FlowCollector<UUID?>,
    private val owner: SelneTorViewModel
) : FlowCollector<List<UUID>> {

  override suspend fun emit(value: List<UUID>) {
    val groupId = value.firstOrNull { id ->
      owner.getMemesInGroup(id).first().any { it.uuid == owner.meme.uuid }
    }
    // When no group holds the shown meme, navigate back, but null is still passed on.
    if (groupId == null) {
      owner.navigateBack.trigger()
    }
    next.emit(groupId)
  }
}
