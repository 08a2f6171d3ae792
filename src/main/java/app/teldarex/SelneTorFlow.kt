package app.teldarex

import app.sharing.targets.ShareTarget
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.UUID

/**
 * The view model's flow stages: mode 0 turns the share targets' last-use times into the targets
 * ordered by last use (unused ones in their natural order) and keeps the installed ones; mode 1
 * maps a meme id to that meme; mode 2 maps the meme-generation face ids to the latest one.
 */
class SelneTorFlow(
    private val upstream: Flow<*>,
    private val owner: SelneTorViewModel,
    private val mode: Int,
) : Flow<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (mode) {
            0 -> {
                val filter = InstalledTargetFilter(collector, owner, 0)
                upstream.collect { value ->
                    val lastUse = value as Map<ShareTarget, Long>
                    filter.emit(ShareTarget.shareTargets.sortedByDescending { lastUse[it] ?: 0L })
                }
            }
            1 -> {
                val filter = InstalledTargetFilter(collector, owner, 1)
                upstream.collect { value -> filter.emit(value) }
            }
            else -> upstream.collect { value ->
                val ids = value as Set<String>
                collector.emit(ids.lastOrNull()?.let { UUID.fromString(it) })
            }
        }
    }
}
