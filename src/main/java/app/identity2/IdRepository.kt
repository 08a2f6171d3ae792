/*
 * Holds the DataStore and dispatcher for id storage. addId hands the write to AddIdCoroutine,
 * which reads the public dataStore.
 */
package app.identity2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import contracts.IdRepositoryContract
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher

class IdRepository(val dataStore: DataStore<Preferences>, val ioDispatcher: CoroutineDispatcher) : IdRepositoryContract {
    override suspend fun addId(id: UUID) = AddIdCoroutine(this, id).run()
}
