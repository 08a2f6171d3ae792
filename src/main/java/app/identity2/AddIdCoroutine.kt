/*
 * Adds one UUID, as a string, to the stored face id set inside a single DataStore edit. A missing
 * set starts empty.
 */
package app.identity2

import androidx.datastore.preferences.core.edit
import java.util.UUID
import preferences.PreferenceKeys

class AddIdCoroutine(private val repository: IdRepository, private val id: UUID) {
    suspend fun run() {
        repository.dataStore.edit { prefs -> 
            val currentIds = prefs[PreferenceKeys.memeGenerationFaceIds] ?: emptySet()
            // Adding an id that is already stored leaves the set unchanged.
            prefs[PreferenceKeys.memeGenerationFaceIds] = currentIds + id.toString()
        }
    }
}
