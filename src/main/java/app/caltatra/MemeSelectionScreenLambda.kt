/*
 * Stores the arguments of one MemeSelectionScreen call as a (Composer, Int) -> Unit, so the call
 * can be run again later with the same arguments. The suppression lets it reach the internal
 * updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.caltatra

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.meme.model.Velsalia
import memeselection.MemeSelectionScreen
import app.graphics.g0_2

public class MemeSelectionScreenLambda(
    public val memeplates: List<Velsalia>,
    public val showHeader: Boolean,
    public val enabled: Boolean,
    public val columns: Int,
    public val onClick: (Velsalia) -> Unit,
    public val primaryState: g0_2,
    public val secondaryState: g0_2,
    public val changedFlags: Int) : (Composer, Int) -> Unit {
    /**
     * The incoming changed value is ignored. The stored changedFlags, with bit 1 set, goes through
     * updateChangedFlags instead.
     */
    public override operator fun invoke(composer: Composer, changed: Int): Unit = MemeSelectionScreen(
        memeplates, showHeader, enabled, columns,
        onClick, primaryState, secondaryState, composer, updateChangedFlags(changedFlags or 1))
}
