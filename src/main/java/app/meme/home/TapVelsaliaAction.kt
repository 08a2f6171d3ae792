/*
 * Tap handler that logs the meme tap with its source details, then navigates to the SelneTor
 * feature entry for that meme's local id.
 */
package app.meme.home

import app.analytics3.AnalyticsTracker
import meme.Meme
import com.garviria.selnetor.api.SelneTorFeatureEntry
import se.SelneTorFeature

/**
 * source is "cms" only for remote ids starting with "notion", case-sensitively; velsalia_source
 * keeps the text before the first underscore, so "notion_7" gives "notion".
 */
class TapVelsaliaAction(private val viewModel: MemeHomeViewModel) : (Meme) -> Unit {
    /**
     * A null remoteId gives the string "null" for velsalia_source and counts as "giphy" for
     * source.
     */
    override fun invoke(meme: Meme) {
        (viewModel.eventTracker as AnalyticsTracker).trackEventWithParams(
            "Tap a velsalia",
            mapOf(
                "velsalia_id" to meme.remoteId,
                "velsalia_source" to meme.remoteId?.let { it.substringBefore('_', "null") }.toString(),
                "velsalia_mime_type" to meme.memeType.mimeType,
                "screen" to "user_memes",
                "source" to if (meme.remoteId?.let { it.startsWith("notion", false) } == true) "cms" else "giphy",
            )
        )
        val entry = SelneTorFeature.entry
            .createEntry(SelneTorFeatureEntry.Input(meme.id, false))
        viewModel.navigationManager.navigate(entry)
    }
}
