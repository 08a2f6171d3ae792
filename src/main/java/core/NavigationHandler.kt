package core

import app.navigation2.NavBackStackOwner

/**
 * The navigation manager screens read from their composition locals: the same type as
 * [NavBackStackOwner] (navigate, navigateBack, setResult).
 */
typealias NavigationHandler = NavBackStackOwner
