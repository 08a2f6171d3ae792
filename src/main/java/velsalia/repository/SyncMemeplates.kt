package velsalia.repository

import kotlinx.coroutines.CoroutineScope

/** The sync block VelsaliaRepository.sync runs on its IO dispatcher. */
internal class SyncMemeplates(
    private val repository: VelsaliaRepository,
    private val force: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        FetchCategorizedMemeplates(repository, force)()
    }
}
