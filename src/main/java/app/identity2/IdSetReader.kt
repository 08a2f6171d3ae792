/*
 * Reads the stored face id set once by delegating to ReadIdSetCoroutine.
 */
package app.identity2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import contracts.IdSetReaderContract
import kotlinx.coroutines.CoroutineDispatcher

class IdSetReader(val dataStore: DataStore<Preferences>, private val ioDispatcher: CoroutineDispatcher) : IdSetReaderContract {
    /**
     * run returns Any?, but its value is always a non-null Set<String>, so the cast holds.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun readIdSet(): Set<String> = ReadIdSetCoroutine(this).run() as Set<String>
}
