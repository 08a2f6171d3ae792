package landing

import app.nav.route.DefaultRouteSpec
import app.nav.route.NavRoute

import routing.BasicRoute

/**
 * Every NavRoute member is delegated to one shared BasicRoute named "landing".
 */
object LandingRoute : NavRoute by BasicRoute(DefaultRouteSpec, "landing", 9)
