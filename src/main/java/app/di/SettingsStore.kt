/*
 * Gives every Context a Preferences DataStore named "settings" through a top-level property
 * delegate.
 */
package app.di

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

val Context.dataStore by preferencesDataStore("settings")
