/*
 * Exposes whether the app has ever been opened as a Flow, whose mapping runs on the I/O
 * dispatcher. Setting the flag is delegated to MarkFirstOpenCoroutine, which writes through this
 * store's public dataStore.
 */
package app.identity2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import contracts.FirstOpenStoreContract
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import preferences.PreferenceKeys
import timber.log.Timber

class FirstOpenStore(val dataStore: DataStore<Preferences>, private val ioDispatcher: CoroutineDispatcher) : FirstOpenStoreContract {
    // An absent key counts as false; the raw value, possibly null, is logged first.
    override val hasEverBeenOpened: Flow<Boolean>
        get() = dataStore.data.map { preferences ->
            Timber.tag("APP_STATE")
            Timber.d("Has ever been opened: " + preferences[PreferenceKeys.hasEverBeenOpened])
            preferences[PreferenceKeys.hasEverBeenOpened] ?: false
        }.flowOn(ioDispatcher)

    /**
     * Passes this store to the coroutine so it can edit the dataStore. No method here clears the
     * flag.
     */
    override suspend fun setHasEverBeenOpened() = MarkFirstOpenCoroutine(this).run()
}
