/*
 * Holds the preferences DataStore and IO dispatcher for the SettingsSource it implements.
 */
package velsalia.repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.CoroutineDispatcher

internal class VelsaliaSettings(
    val dataStore: DataStore<Preferences>,
    val ioDispatcher: CoroutineDispatcher,
) : SettingsSource
