/*
 * On a tap, records an analytics event for the GIF. It then builds a CyviNex input from the
 * current platform, the encoded query, the item id and the tap position. Finally it navigates to
 * the key created from that input, so tracking always happens before navigation.
 */
package app.telvato

import com.garviria.cyvinex.api.CyviNexFeatureEntry.FromGiphy
import com.garviria.cyvinex.api.CyviNexFeatureEntry.FromTenor
import com.garviria.cyvinex.api.CyviNexFeatureEntry.Input
import cyvinex.VelsaliaConstants
import gif.Gif
import kotlinx.coroutines.CoroutineScope
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlin.text.Charsets

/**
 * Handler for when a user taps on a velsalia (GIF) in search results.
 */
@OptIn(ExperimentalEncodingApi::class)
class VelsaliaTapHandler(
    private val viewModel: SearchViewModel,
    private val item: Gif,
    private val position: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // velsalia_source is always "giphy", while the selected platform's name is sent separately
        // under source, read from searchPlatformFlow at tap time.
        viewModel.eventTracker.trackEventWithParams(
            "Tap a velsalia",
            mapOf(
                "velsalia_id" to item.id,
                "velsalia_source" to "giphy",
                "velsalia_type" to "gif",
                "screen" to "explore_memes",
                "source" to viewModel.searchPlatformFlow.value.name
            )
        )
        val feature = VelsaliaConstants.DEFAULT
        // TENOR selects a FromTenor input, and any other platform value falls into the FromGiphy
        // branch. Both branches read the current query and encode it in the same way.
        val input = if (viewModel.searchPlatformFlow.value == SearchPlatform.TENOR) {
            val query = viewModel.queryFlow.value.query
            // The query is passed on URL-safe Base64 encoded
            val encodedQuery = Base64.UrlSafe.encode(query.toByteArray(Charsets.UTF_8))
            Input(fromTenor = FromTenor(tenorId = item.id, encodedQuery = encodedQuery, index = position))
        } else {
            val query = viewModel.queryFlow.value.query
            val encodedQuery = Base64.UrlSafe.encode(query.toByteArray(Charsets.UTF_8))
            Input(fromGiphy = FromGiphy(giphyId = item.id, encodedQuery = encodedQuery, index = position))
        }
        // The input goes through VelsaliaConstants.DEFAULT, and the resulting key is passed
        // straight to navigationManager.navigate.
        val navigationKey = feature.createFeature(input)
        viewModel.navigationManager.navigate(navigationKey)
    }
}
