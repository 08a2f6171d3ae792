/*
 * Builds the paged GIF search stream for the view model: the entry input chooses Giphy or Tenor,
 * and that search's pages pass unchanged to the collector.
 */
package renroto.fusion

import androidx.paging.PagingData
import gif.Gif
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class SearchGiphyOrTenorCoroutine(
    private val viewModel: FaceFusionViewModel
) : suspend (FlowCollector<PagingData<Gif>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<PagingData<Gif>>) {
        val inp = viewModel.input
        val giphyInput = inp.fromGiphy
        // Giphy wins when both inputs are present. With neither, the flow completes without
        // emitting a page.
        if (giphyInput != null) {
            // emitAll keeps forwarding pages until the search flow completes, and the decoded
            // query is passed on as given.
            collector.emitAll(viewModel.searchGiphy.searchGiphy(giphyInput.decodedQuery))
        } else {
            val tenorInput = inp.fromTenor
            if (tenorInput != null) {
                collector.emitAll(viewModel.searchTenor.searchTenor(tenorInput.decodedQuery))
            }
        }
    }
}
