package velsalia.repository

/** The memeplates settings store (DataStore and its dispatcher, see VelsaliaSettings). */
interface SettingsSource
