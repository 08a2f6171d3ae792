package app.selnetor.route

import app.nav.route.NavRoute
import se.SelneTorFeature

/** The "Save or Share" destination of the SelneTor graph (ScreenDestination index 6): the feature's entry route. */
val DetailsRoute: NavRoute get() = SelneTorFeature.entry
