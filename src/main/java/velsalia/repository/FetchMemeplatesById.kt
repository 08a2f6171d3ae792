/*
 * Works as the withContext block for a velsalia lookup: it runs one single-row Room query per id,
 * in list order, then maps every entity to the domain model.
 */
package velsalia.repository

import android.os.CancellationSignal

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery

import kotlinx.coroutines.CoroutineScope

import app.meme.model.Velsalia
import app.velsalia.mapping.toVelsalia
import app.velsalia.recent.VelsaliaEntity
import app.velsalia.recent.VelsaliaQuery

/** Loads each velsalia by id, one after another, and maps it to the domain model. */
class FetchMemeplatesById(
    val ids: List<String>,
    val localSource: LocalVelsaliaSource,
) : suspend (CoroutineScope) -> List<Velsalia> {
    override suspend fun invoke(scope: CoroutineScope): List<Velsalia> {
        // Each id is queried on its own, so results follow the order of ids and a repeated id
        // yields a repeated entry.
        val entities = ids.map { velsaliaId ->
            val dao = localSource.database.categoryDao()
            // One argument slot for the single placeholder, bound next at 1-based index 1.
            val query = RoomSQLiteQuery.acquire("SELECT * FROM memeplates WHERE velsaliaId = ?", 1)
            query.bindString(1, velsaliaId)
            // Runs outside a transaction, with a fresh cancellation signal for each query.
            CoroutinesRoom.execute(
                dao.database,
                false,
                CancellationSignal(),
                VelsaliaQuery(dao, query, 1),
            ) as VelsaliaEntity
        }

        // Mapping starts only after every query has finished, so a failure on any id returns no
        // partial list.
        return entities.map { it.toVelsalia() }
    }
}
