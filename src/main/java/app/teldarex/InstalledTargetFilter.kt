package app.teldarex

import app.sharing.targets.ShareTarget
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import java.util.UUID

/**
 * Mode 0 passes on only the share targets that have an installed app,
 * any other mode maps a meme id to the current meme.
 */
class InstalledTargetFilter(
    private val next: FlowCollector<Any?>,
    private val owner: SelneTorViewModel,
    private val mode: Int
) : FlowCollector<Any?> {

  override suspend fun emit(value: Any?) {
    when (mode) {
      0 -> {
        @Suppress("UNCHECKED_CAST")
        val targets = value as List<ShareTarget>
        next.emit(
            targets.filter { shareTarget ->
              shareTarget.associatedPackageNames.any { packageName ->
                try {
                  // This throws for an uninstalled package, so a target is kept if any one of its
                  // packages resolves.
                  owner.context.packageManager.getPackageInfo(packageName, 0)
                  true
                } catch (e: Exception) {
                  false
                }
              }
            }
        )
      }
      else -> next.emit(owner.getMemeById.invoke(value as UUID).first())
    }
  }
}
