/*
 * Reads and writes one typed preference key in a Preferences DataStore. Both operations run on the
 * supplied dispatcher.
 */
package app.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class DataStoreAccessor<T>(
    val datastore: DataStore<Preferences>,
    val key: Preferences.Key<T>,
    val ioDispatcher: CoroutineDispatcher,
    val defaultValue: T?,
) {

    suspend fun readData(): T? = withContext(ioDispatcher) {
        // Only the current snapshot is read. A missing key yields defaultValue, which may itself
        // be null.
        datastore.data.first()[key] ?: defaultValue
    }

    suspend fun writeData(data: T) {
        withContext(ioDispatcher) {
            datastore.edit {
                it[key] = data
            }
        }
    }
}
