/*
 * Captures a DetectedFace, its enabled flag, its modifier and its bit masks, so that a face
 * composable can be re-run later with a fresh Composer. Kind 0 picks FaceThumbnail, kind 1 picks
 * FaceTile, and any other value picks FaceRow.
 */
package app.closures

import app.face2.DetectedFace
import app.facetile.FaceTiles
import app.meme.ui.ComposeUtils
import app.meme.ui.ItemRowRenderer
import app.predicate.Predicate
import ui.recomposer.Composer
import ui.recomposer.ComposerUtils

class ComposableCallAdapter(
    private val target: DetectedFace,
    private val enabled: Boolean,
    private val modifier: Predicate,
    private val changed: Int,
    private val defaultMask: Int,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, i: Int) {
        // Re-invokes the composable with the forced-recompose bit set
        val changedFlags = ComposerUtils.updateChangedFlags(changed or 1)
        when (kind) {
            0 -> ComposeUtils.FaceThumbnail(target, enabled, modifier, composer, changedFlags, defaultMask)
            1 -> FaceTiles.FaceTile(target, enabled, modifier, composer, changedFlags, defaultMask)
            else -> ItemRowRenderer.FaceRow(target, enabled, modifier, composer, changedFlags, defaultMask)
        }
    }
}
