/*
 * A recompose callback that calls ProgressMessage again with its stored title, icon and modifier.
 */
package app.tellalio

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import core.ProgressMessage

private class RecomposeCall(
    private val title: String,
    private val iconRes: Int,
    private val config: Modifier,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is ignored, and the lowest bit of the stored flags is set
        // before updateChangedFlags.
        ProgressMessage(title, iconRes, config, composer, updateChangedFlags(changedFlags or 1), defaultFlags)
    }
}
