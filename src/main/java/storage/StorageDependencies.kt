package storage

/**
 * Storage dependencies the app component provides to the screens.
 */
interface StorageDependencies
