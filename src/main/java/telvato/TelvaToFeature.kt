package telvato

import app.nav.route.FaceSelector
import app.navigation2.ConfirmAction
import com.garviria.telvato.api.TelvaToFeatureEntry
import feature.FeatureEntry

/**
 * Entry point of Explore (TelvaTo): route "meme-search/{meme-search-input}", input
 * TelvaToFeatureEntry.Input, result "meme-search-output".
 */
object TelvaToFeature {
    val entry = FeatureEntry(FaceSelector(7, 0), "meme-search", 7)

    /** Build a [ConfirmAction] that opens Explore with [input]. */
    fun createDestination(input: TelvaToFeatureEntry.Input): ConfirmAction = entry.createEntry(input)
}
