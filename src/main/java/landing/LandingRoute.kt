package landing

import app.navigation2.DefaultKeyed as DefaultRouteSpec
import app.nav.route.NavRoute

/**
 * One shared NavRoute named "landing" (kind 9: no argument).
 */
val LandingRoute = NavRoute(DefaultRouteSpec.instance, "landing", 9)
