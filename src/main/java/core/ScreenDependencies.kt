package core

/**
 * Dependencies of the screens, provided by the app component's screenDependencies().
 */
interface ScreenDependencies
