/*
 * Refreshes the stored categorized memeplates from the network. It reads the last refresh time,
 * then fetches page 1. Unless forceRefresh is set, it skips the write when the server data is
 * older than that time. Otherwise it replaces the stored categories inside one Room transaction
 * through GroupMemeplatesByCategory, which also records the new refresh time.
 */
package velsalia.repository

import androidx.room.withTransaction
import serialization.Serializer
import app.velsalia.recent.ConfigKeys
import com.garviria.memeplates.network.CategorizedMemeplatesResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import timber.log.Timber

internal class FetchCategorizedMemeplates(
    private val repository: VelsaliaRepository,
    private val forceRefresh: Boolean,
) {
    suspend operator fun invoke() {
        val persistedLastRefreshTime = repository.dataStore.data.first()[ConfigKeys.lastRefreshTimeKey]

        // Any fetch error is logged and the stored data is kept, so invoke does not
        // throw for network failures.
        val memeplatesData = try {
            repository.memeplatesApi.refresh(1)
        } catch (error: Exception) {
            // Cancellation is rethrown so the caller's coroutine still stops; only other failures
            // are logged and swallowed.
            if (error is CancellationException) throw error
            Timber.e(error)
            return
        }

        // Example: a stored refresh time of 2000 and a modified_at of 1500 return early. If either
        // value is null, or the two are equal, the data is written.
        if (!forceRefresh && memeplatesData.modified_at != null && persistedLastRefreshTime != null && persistedLastRefreshTime > memeplatesData.modified_at.time) return

        // If the response yields no entities, the EMPTY constant is parsed with the shared Moshi
        // adapter and converted instead; the !! throws if that parse returns null.
        val categorizedMemeplatesFromNetwork = repository.toEntities(memeplatesData)
            .takeIf { it.isNotEmpty() }
            ?: repository.toEntities(
                Serializer.moshi.adapter(CategorizedMemeplatesResponse::class.java)
                    .fromJson(EMPTY)!!
            )

        // The deletes and inserts in GroupMemeplatesByCategory run in this transaction, so they
        // commit together.
        repository.database.withTransaction {
            GroupMemeplatesByCategory(
                pendingCollection = categorizedMemeplatesFromNetwork,
                repository = repository,
            )()
        }
    }
}
