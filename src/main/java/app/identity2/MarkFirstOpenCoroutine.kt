package app.identity2

import androidx.datastore.preferences.core.edit
import timber.log.Timber

class MarkFirstOpenCoroutine(private val owner: FirstOpenStore) {
    suspend fun run() {
        Timber.tag("APP_STATE")
        Timber.d("Set has ever been opened")
        // Both Timber calls run before this edit, even if the edit later fails.
        owner.dataStore.edit(markFirstOpenEdit())
    }
}
