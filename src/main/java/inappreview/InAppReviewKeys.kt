/*
 * Defines the integer preferences key counting how often review was requested.
 */
package inappreview

import androidx.datastore.preferences.core.intPreferencesKey

val RATING_REQUESTED_COUNT = intPreferencesKey("rating_requested_count")
