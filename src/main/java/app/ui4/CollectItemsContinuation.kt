/*
 * Reads the item source through a reader and feeds the observed flow into a collector that also
 * receives the item list and view model.
 */
package app.ui4

import app.editor.state.SwitchingCollector
import app.teldarex.SelneTorViewModel
import flows.StateFlows
import pager.ItemSource
import pager.ItemSourceReader

class CollectItemsContinuation(
    private val source: ItemSource,
    private val items: List<*>,
    private val viewModel: SelneTorViewModel
) {

    /**
     * Suspends for as long as collection runs; the value 5 goes to both the reader and the
     * collector.
     */
    suspend fun collect() {
        StateFlows.observe(
            ItemSourceReader(source, 5)
        ).collect(
            SwitchingCollector(
                5,
                items,
                viewModel
            )
        )
    }
}
