/*
 * Streams the stored face id strings as a Flow that emits again whenever the DataStore changes.
 * The mapping runs on the I/O dispatcher.
 */
package app.identity2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import contracts.MemeGenerationFaceIds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import preferences.PreferenceKeys

class IdSetFlowSource(
    private val dataStore: DataStore<Preferences>,
    private val ioDispatcher: CoroutineDispatcher,
) : MemeGenerationFaceIds {
    /**
     * orEmpty turns a missing key into an empty set, so collectors never receive null.
     */
    override fun getIdSetFlow(): Flow<Set<String>>  =
        dataStore.data.map { preferences ->
            preferences[PreferenceKeys.memeGenerationFaceIds].orEmpty()
        }.flowOn(ioDispatcher)
}
