package se

import app.nav.route.FaceSelector
import feature.FeatureEntry

/**
 * Entry point of the meme details feature (SelneTor): route "meme-details/{meme-id}", input
 * SelneTorFeatureEntry.Input; its result comes back under "meme-details-output".
 */
object SelneTorFeature {
    val entry = FeatureEntry(FaceSelector(4, 0), "meme-details", 4)
}
