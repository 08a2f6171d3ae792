/*
 * Turns the string set under PreferenceKeys.ids into a Flow of UUIDs, parsing again on every
 * DataStore emission. The mapping runs on the I/O dispatcher. This key differs from the face id
 * set used by the other readers here.
 */
package app.identity2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import contracts.IdSetStoreContract
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import preferences.PreferenceKeys

class IdSetStore(private val datastore: DataStore<Preferences>, private val ioDispatcher: CoroutineDispatcher) : IdSetStoreContract {
    // A missing key becomes an empty list; one malformed entry makes UUID.fromString throw.
    override fun invoke(): Flow<List<UUID>> = datastore.data.map { preferences ->
        preferences[PreferenceKeys.ids]?.map { UUID.fromString(it) } ?: emptyList()
    }.flowOn(ioDispatcher)
}
