package settings

/**
 * Settings dependencies the app component provides to the screens.
 */
interface SettingsDependencies
