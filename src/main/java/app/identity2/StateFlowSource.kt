/*
 * Streams the last share time of each known share target, reading the Long stored under the
 * target's name. That is the same key the share-time runner writes.
 */
package app.identity2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import app.sharing.targets.ShareTarget
import contracts.GetSelectedFaceId
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class StateFlowSource(
    private val dataStore: DataStore<Preferences>,
    private val ioDispatcher: CoroutineDispatcher,
) : GetSelectedFaceId {
    override val stateFlow: Flow<Map<ShareTarget, Long>>
        get() = dataStore.data.map { preferences ->
            ShareTarget.shareTargets.mapNotNull { shareTarget ->
                val key = longPreferencesKey(shareTarget.name)
                val time = preferences[key]
                // Targets never shared have no key and are dropped. For example, if only one
                // target has a stored time, the map holds one entry.
                if (time != null) shareTarget to time else null
            }.toMap()
        }.flowOn(ioDispatcher)
}
