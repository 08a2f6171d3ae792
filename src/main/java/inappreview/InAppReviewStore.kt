/*
 * Declares a preferences DataStore named inappreview as a Context extension property.
 */
package inappreview

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

val Context.dataStore by preferencesDataStore(
    name = "inappreview",
)
