package config

/**
 * Configuration dependencies the app component provides to the screens.
 */
interface ConfigDependencies
