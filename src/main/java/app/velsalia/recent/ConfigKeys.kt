/*
 * Holds the DataStore preference keys for the environment string and the last refresh time, stored
 * as a long.
 */
package app.velsalia.recent

import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * Preference keys
 */
object ConfigKeys {
    @JvmField
    val environmentKey = stringPreferencesKey("environment")

    @JvmField
    val lastRefreshTimeKey = longPreferencesKey("last_refresh_time")
}
