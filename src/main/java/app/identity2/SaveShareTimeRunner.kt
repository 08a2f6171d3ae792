package app.identity2

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import app.sharing.targets.ShareTarget

class SaveShareTimeRunner(private val owner: ShareTargetStore, private val shareTarget: ShareTarget) {
    suspend fun run() {
        // Wall-clock milliseconds, and a later share of the same target overwrites the earlier
        // time.
        owner.datastore.edit { prefs ->
            // The share target's name is the key of its last share time
            prefs[longPreferencesKey(shareTarget.name)] = System.currentTimeMillis()
        }
    }
}
