/*
 * Resolves an A/B test key into a Variant that pairs the key with a string value. A string saved
 * in the Preferences DataStore under the key's name wins over the active Firebase Remote Config
 * value. The whole lookup runs on the injected IO dispatcher, and each call logs which source
 * supplied the value.
 */
package remoteconfig

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.experiment.RemoteConfigKey
import app.experiment.Variant
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import domain.AbTestValueSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import timber.log.Timber

class AbTestValueRepository(
    private val dataStore: DataStore<Preferences>,
    private val ioDispatcher: CoroutineDispatcher
) : AbTestValueSource {

    override suspend fun loadConfigValue(remoteConfigKey: RemoteConfigKey): Variant {
        // firstOrNull reads only the current snapshot, so a DataStore that emits nothing yields
        // null, the same as an absent key.
        return withContext(ioDispatcher) {
            // A value stored locally overrides the remote config value
            val forcedValue = dataStore.data.firstOrNull()
                ?.let { it[stringPreferencesKey(remoteConfigKey.key)] }
            if (forcedValue != null) {
                Timber.tag("AB_TEST")
                Timber.d("Forced value for ${remoteConfigKey.key}: $forcedValue")
            }
            // On the fallback path, Remote Config returns the activated value, or the default
            // registered by FetchAndActivateConfigAction if no fetched value was activated.
            forcedValue ?: Firebase.remoteConfig.getString(remoteConfigKey.key).also {
                Timber.tag("AB_TEST")
                Timber.d("Remote config value for ${remoteConfigKey.key}: $it")
            }
        }.let { value ->
            Variant(
                remoteConfigKey,
                value
            )
        }
    }
}
