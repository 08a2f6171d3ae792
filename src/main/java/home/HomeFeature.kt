package home

import app.nav.route.FaceSelector
import feature.FeatureEntry

/**
 * Entry point of the Home feature: route "home/{home-input}", input HomeFeatureEntry.Input.
 */
object HomeFeature {
    val entry = FeatureEntry(FaceSelector(3, 0), "home", 3)
}
