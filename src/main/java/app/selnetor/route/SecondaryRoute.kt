package app.selnetor.route

import app.nav.route.FaceSelector
import app.nav.route.NavRoute
import feature.FeatureEntry

/**
 * The text editor destination of the SelneTor graph (ScreenDestination index 7): route
 * "meme-text-editor/{meme-id}", input SelneTorFeatureEntry.Input.
 */
object TextEditorFeature {
    val entry = FeatureEntry(FaceSelector(4, 0), "meme-text-editor", 4)
}

/** The text editor destination (index 7): the text editor feature's entry route. */
val SecondaryRoute: NavRoute get() = TextEditorFeature.entry
