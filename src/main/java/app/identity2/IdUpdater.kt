/*
 * Writes and streams the selected face id, stored as a UUID string under one key. setId stores the
 * value, or removes the key when given null, and the flow from invoke then emits null. A malformed
 * stored string makes UUID.fromString throw inside that flow.
 */
package app.identity2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.cyvinex.GetSelectedFaceId
import contracts.IdUpdaterContract
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import preferences.PreferenceKeys

class IdUpdater(val dataStore: DataStore<Preferences>, private val ioDispatcher: CoroutineDispatcher) : IdUpdaterContract, GetSelectedFaceId {
    override suspend fun setId(id: UUID?) {
        // The edit runs on the I/O dispatcher, and setId returns only after the edit completes.
        withContext(ioDispatcher) {
            dataStore.edit {
                if(id != null) it[PreferenceKeys.selectedFaceId] = id.toString()
                else it.remove(PreferenceKeys.selectedFaceId)
            }
        }
    }

    /** The stored selected face id; null while none is selected. */
    override fun invoke(): Flow<UUID?> =
        dataStore.data.map { it[PreferenceKeys.selectedFaceId]?.let(UUID::fromString) }.flowOn(ioDispatcher)
}
