package app.navigation2

/**
 * Something a NavBackStackOwner can be asked to navigate to (a route entry built from a feature
 * route and its input).
 */
interface NavCommand
