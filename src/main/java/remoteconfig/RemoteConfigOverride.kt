package remoteconfig

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.experiment.RemoteConfigKey
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Forces the value of a remote config key on this device: it is stored under the key's name in
 * the DataStore that AbTestValueRepository reads before remote config, so it wins from then on.
 */
class RemoteConfigOverride(
    private val dataStore: DataStore<Preferences>,
    private val ioDispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke(remoteConfigKey: RemoteConfigKey, value: String) {
        withContext(ioDispatcher) {
            dataStore.edit { it[stringPreferencesKey(remoteConfigKey.key)] = value }
        }
    }
}
