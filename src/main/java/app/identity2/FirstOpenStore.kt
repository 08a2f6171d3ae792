package app.identity2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import contracts.FirstOpenStoreContract
import kotlinx.coroutines.CoroutineDispatcher

/**
 * MarkFirstOpenCoroutine edits through this public dataStore, while the dispatcher stays private.
 */
class FirstOpenStore(val dataStore: DataStore<Preferences>, private val ioDispatcher: CoroutineDispatcher) : FirstOpenStoreContract
