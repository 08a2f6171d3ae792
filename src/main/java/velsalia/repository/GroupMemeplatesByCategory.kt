/*
 * Replaces all stored categories, memeplates and their cross-references with pendingCollection,
 * then records the current time as the last refresh time. FetchCategorizedMemeplates runs it
 * inside its database transaction.
 */
package velsalia.repository

import androidx.datastore.preferences.core.edit
import app.velsalia.recent.CategoryVelsaliaCrossRef
import app.velsalia.recent.VelsaliaCategoryEntity
import app.velsalia.recent.VelsaliaEntity
import app.velsalia.recent.ConfigKeys

internal class GroupMemeplatesByCategory(
    private val pendingCollection: List<Pair<VelsaliaCategoryEntity, List<VelsaliaEntity>>>,
    private val repository: VelsaliaRepository,
) {
    suspend operator fun invoke() {

        // Example for the reduce below: entity X listed under category A with [A] and under B with
        // [B] becomes one X with categoryIds [B, A]. Its other fields come from the first
        // occurrence.
        val (categories, memeplates) = pendingCollection.unzip()

        // A velsalia listed in several categories is stored once, with all of its category ids
        val groupedMemeplates = memeplates.flatten()
            .groupBy { it.velsaliaId }
            .values
            .map { group ->
                group.reduce { acc, velsaliaEntity ->
                    acc.copy(
                        categoryIds = velsaliaEntity.categoryIds + acc.categoryIds
                    )
                }
            }

        // Existing rows are cleared first so that entries absent from the new response do not
        // remain.
        repository.categoryDao.deleteAllCategories()
        repository.categoryDao.deleteAllMemeplates()
        repository.categoryDao.deleteAllCrossRefs()
        repository.categoryDao.insertAll(categories)
        repository.categoryDao.insertAll(groupedMemeplates.toList())
        // Cross-refs are built from the ungrouped pairs, so each category and memeplate membership
        // gets its own row even though the memeplate row itself was merged.
        pendingCollection.map { (category, memeplates) ->
            repository.categoryDao.insertAll(
                memeplates.map { CategoryVelsaliaCrossRef(category.categoryId, it.velsaliaId) }
            )
        }

        // The timestamp is written after the inserts; on the next refresh,
        // FetchCategorizedMemeplates compares it with the server's modified_at.
        repository.dataStore.edit {
            it[ConfigKeys.lastRefreshTimeKey] = System.currentTimeMillis()
        }
    }
}
