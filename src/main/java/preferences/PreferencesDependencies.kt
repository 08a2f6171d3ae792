package preferences

/**
 * Preferences dependencies the app component provides to the screens.
 */
interface PreferencesDependencies
