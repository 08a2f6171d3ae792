package app.memegenerator

import app.nav.route.FaceSelector
import feature.FeatureEntry

/**
 * Entry point of meme generation: route "meme-generator/{mi}", input MemeGeneratorInput.
 */
object MemeGeneratorHolder {
    val entry = FeatureEntry(FaceSelector(6, 0), "meme-generator", 6)
}
