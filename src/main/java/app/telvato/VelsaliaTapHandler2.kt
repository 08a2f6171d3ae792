/*
 * Handles a tap on a velsalia: it logs an event with the velsalia's id, source suffix and type. It
 * then navigates to a feature built from VelsaliaConstants.DEFAULT, passing the tapped id and the
 * id of the current category.
 */
package app.telvato

import app.meme.model.Velsalia
import com.garviria.cyvinex.api.CyviNexFeatureEntry
import cyvinex.VelsaliaConstants

internal class VelsaliaTapHandler2(
    private val viewModel: SearchViewModel,
    private val velsalia: Velsalia
) {
    operator fun invoke() {
        // velsalia_source is the id's text after its last underscore, so "x_y" gives "y"; an id
        // without one reports the literal string "null".
        viewModel.eventTracker.trackEventWithParams(
            "Tap a velsalia",
            mapOf(
                "velsalia_id" to velsalia.id,
                "velsalia_source" to velsalia.id.substringAfterLast('_', "null"),
                "velsalia_type" to velsalia.type,
                "screen" to "explore_memes",
                "source" to "cms"
            )
        )
        // The category is the one whose title equals the chosen tab, or "Trending" when no tab is
        // chosen. first throws NoSuchElementException when no title matches, and !! throws while
        // the categories are still null.
        viewModel.navigationManager.navigate(
            VelsaliaConstants.DEFAULT.createFeature(
                CyviNexFeatureEntry.Input(
                    fromVelsalia = CyviNexFeatureEntry.FromVelsalia(
                        velsalia.id,
                        viewModel.categorizedMemeplates.value!!.first { it.title == (viewModel.tabFlow.value ?: "Trending") }.id
                    )
                )
            )
        )
    }
}
