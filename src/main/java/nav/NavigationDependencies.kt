package nav

/**
 * Navigation dependencies the app component provides to the screens.
 */
interface NavigationDependencies
