package nav.factory

import app.nav.route.FaceSelector
import app.nav.route.NavRoute

/**
 * Entry point of the meme generator: route "meme-generator/{mi}", input MemeGeneratorInput.
 */
object MemeGeneratorFeature {
    val entry = NavRoute(FaceSelector(6, 0), "meme-generator", 6)
}
