/*
 * Holds a flags value and a modifier, and when invoked from composition it renders ItsYouBanner
 * with them.
 */
package app.telvato

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import searchui.ItsYouBanner

class ContentSlotLambda(
    private val flags: Int,
    private val modifier: Modifier,
) {
    @Composable
    fun invoke() {
        ItsYouBanner(flags, modifier)
    }
}
