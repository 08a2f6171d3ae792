package velsalia.repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.velsalia.recent.ConfigKeys
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Stores the memeplates API environment: its name under ConfigKeys.environmentKey of the
 * memeplates settings store, where VelsaliaSettings reads it back (MappingCollector kind 1) and
 * BaseUrlLoader takes the API's base URL from.
 */
class SetMemeplatesApiEnvironment(
    private val dataStore: DataStore<Preferences>,
    private val ioDispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke(environment: ServerEnvironment) {
        withContext(ioDispatcher) {
            dataStore.edit { it[ConfigKeys.environmentKey] = environment.name }
        }
    }
}
