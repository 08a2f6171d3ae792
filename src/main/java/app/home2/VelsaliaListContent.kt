/*
 * Renders the velsalias as a plain list for kind 0 and as a card grid for any other kind, passing
 * the same modifier and click handler to either.
 */
package app.home2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.meme.model.Velsalia
import common.MemeplateList
import grid.MemeplateCardGrid

internal class VelsaliaListContent(private val memeplates: List<Velsalia>, private val modifier: Modifier, private val onClick: (Velsalia) -> Unit, private val kind: Int) {
    @Composable
    fun render() {
        when (kind) {
            0 -> MemeplateList(memeplates, modifier, onClick)
            else -> MemeplateCardGrid(memeplates, modifier, onClick)
        }
    }
}
