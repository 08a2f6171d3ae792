/*
 * Takes one snapshot of the face id set, because first() stops collecting after the first
 * emission. A missing key yields an empty set.
 */
package app.identity2

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import preferences.PreferenceKeys

class ReadIdSetCoroutine(private val owner: IdSetReader) {
    suspend fun run(): Any? = owner.dataStore.data.map { preferences ->
            preferences[PreferenceKeys.memeGenerationFaceIds].orEmpty()
        }.first()
}
