package app.identity2

import androidx.datastore.preferences.core.MutablePreferences
import preferences.PreferenceKeys

/** The edit that records that the app has been opened. */
fun markFirstOpenEdit(): suspend (MutablePreferences) -> Unit = { prefs ->
    prefs[PreferenceKeys.hasEverBeenOpened] = true
}
