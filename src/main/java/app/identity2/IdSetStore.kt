package app.identity2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import contracts.IdSetStoreContract
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Both values are private, so callers cannot reach this DataStore through this class.
 */
class IdSetStore(private val datastore: DataStore<Preferences>, private val ioDispatcher: CoroutineDispatcher) : IdSetStoreContract
