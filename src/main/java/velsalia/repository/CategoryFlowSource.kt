/*
 * Exposes the category list as a Room-backed flow that re-emits whenever any of three tables
 * changes, then maps each emission from category-with-memeplates rows to domain categories on the
 * IO dispatcher.
 */
package velsalia.repository

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

import com.garviria.memeplates.db.VelsaliaDatabase

import app.meme.model.VelsaliaCategory
import app.velsalia.recent.VelsaliaQuery

/** Reactive flow reads of categories combined with their memeplates from Room. */
internal class CategoryFlowSource(
    val ioDispatcher: CoroutineDispatcher,
    val database: VelsaliaDatabase,
) : CategorySource {
    @Suppress("UNCHECKED_CAST")
    override fun observeCategories(): Flow<List<VelsaliaCategory>> {
        val dao = database.categoryDao()
        // Acquired with zero bind arguments, since the SQL has no placeholders.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM velsalia_categories ORDER BY ordinal", 0)
        // The second argument, true, runs each query in a transaction; both the cross-reference
        // and memeplates tables are observed, so memeplate changes also re-emit.
        val categories = CoroutinesRoom.createFlow(
            dao.database,
            true,
            arrayOf("category_velsalia_cross_ref", "memeplates", "velsalia_categories"),
            VelsaliaQuery(dao, query, 0),
        )

        // Kind 0 makes MappingCollector turn each row list into VelsaliaCategory values; flowOn
        // moves that upstream work onto ioDispatcher.
        return MappingFlow(categories, 0)
            .flowOn(ioDispatcher) as Flow<List<VelsaliaCategory>>
    }
}
