/*
 * Declares a string DataStore preferences key named obdeRelEnv for one stored value.
 */
package app.meme

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

val env: Preferences.Key<String> = stringPreferencesKey("obdeRelEnv")
