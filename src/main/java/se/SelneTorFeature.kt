package se

import app.nav.route.FaceSelector
import app.navigation2.ConfirmAction
import com.garviria.selnetor.api.SelneTorFeatureEntry
import feature.FeatureEntry

/**
 * Entry point of the meme details (SelneTor) feature: route "meme-details/{meme-id}", input
 * SelneTorFeatureEntry.Input, result "meme-details-output".
 */
object SelneTorFeature {
    val entry = FeatureEntry(FaceSelector(4, 0), "meme-details", 4)

    /** Build a [ConfirmAction] that opens the details of [input]'s meme. */
    fun createFeature(input: SelneTorFeatureEntry.Input): ConfirmAction = entry.createEntry(input)
}
