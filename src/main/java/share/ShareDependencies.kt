package share

/**
 * Sharing dependencies the app component provides to the screens.
 */
interface ShareDependencies
