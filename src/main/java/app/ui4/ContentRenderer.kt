/*
 * Holds the items, source, switches and callbacks for the meme pager screen, and hands them over
 * by name when render runs inside composition.
 */
package app.ui4

import androidx.compose.runtime.Composable
import app.meme.ui.MemeScreens2
import meme.Meme
import pager.ItemSource

class ContentRenderer(
    private val items: List<*>, private val source: ItemSource,
    private val enabled: Boolean, private val options: List<*>, private val multiSelect: Boolean,
    private val onPrimaryAction: () -> Unit, private val onSecondaryAction: () -> Unit,
    private val onTertiaryAction: () -> Unit, private val onQuaternaryAction: () -> Unit,
    private val onQuinaryAction: () -> Unit, private val onSenaryAction: () -> Unit,
    private val onSeptenaryAction: () -> Unit, private val onOctonaryAction: () -> Unit,
    private val onItemSelected: (Meme) -> Unit, private val onNonaryAction: () -> Unit,
    // Changed and default flags of the restarted call.
    private val flagsA: Int, private val flagsB: Int,
    private val flagsC: Int
) {
    /**
     * Must run from a composable. enabled becomes showLabel and multiSelect selects the grid view.
     * The nine numbered callbacks map in order to save, favorite, edit, report abuse, share, more
     * options, panel shown, option label shown and load more, while onItemSelected passes straight
     * through.
     */
    @Composable
    fun render() {
        MemeScreens2.MemePagerScreen(
            memes = items, source = source, showLabel = enabled, options = options,
            useGridView = multiSelect, onSaveMeme = onPrimaryAction,
            onFavoriteMeme = onSecondaryAction, onEditMeme = onTertiaryAction,
            onReportAbuseMeme = onQuaternaryAction, onShareMeme = onQuinaryAction,
            onMoreOptions = onSenaryAction, onPanelShown = onSeptenaryAction,
            onOptionLabelShown = onOctonaryAction, onItemSelected = onItemSelected,
            onLoadMore = onNonaryAction
        )
    }
}
