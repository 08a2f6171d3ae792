package app.identity2

import androidx.datastore.preferences.core.edit

class MarkFirstOpenCoroutine(private val owner: FirstOpenStore) {
    suspend fun run() {
        ov.c_2.a.i("APP_STATE")
        ov.c_2.a.a("Set has ever been opened")
        // Both ov.c_2.a calls run before this edit, even if the edit later fails.
        owner.dataStore.edit(markFirstOpenEdit())
    }
}
