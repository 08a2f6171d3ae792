package app.identity2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import contracts.IdUpdaterContract
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import preferences.PreferenceKeys

class IdUpdater(val dataStore: DataStore<Preferences>, private val ioDispatcher: CoroutineDispatcher) : IdUpdaterContract {
    override suspend fun setId(id: UUID?) {
        // The write always runs on ioDispatcher, and setId suspends until the edit completes.
        withContext(ioDispatcher) {
            dataStore.edit {
                // A null id removes the key, so readers then find no selected id.
                if(id != null) it[PreferenceKeys.selectedFaceId] = id.toString()
                else it.remove(PreferenceKeys.selectedFaceId)
            }
        }
    }
}
