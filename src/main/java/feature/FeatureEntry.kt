package feature

/**
 * A feature's route: the key/NavType of its input, its base path and its kind.
 */
typealias FeatureEntry = app.nav.route.NavRoute
