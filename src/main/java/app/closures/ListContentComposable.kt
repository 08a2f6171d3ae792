/*
 * Holds the arguments of a face list so it can be recomposed later with a new Composer. Kind 0
 * renders MemeScreens2.FaceList and any other value renders FaceGrid, both with the same items,
 * key, onChange and modifier.
 */
package app.closures

import app.face2.DetectedFace
import app.meme.ui.MemeScreens2
import app.predicate.Predicate
import java.util.UUID
import ui.recomposer.Composer
import ui.recomposer.ComposerUtils

class ListContentComposable(
    private val items: List<DetectedFace>,
    private val key: UUID,
    private val onChange: Function1<DetectedFace, Unit>,
    private val modifier: Predicate,
    private val changed: Int,
    private val defaultMask: Int,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, i: Int) {
        // Re-invokes the composable with the forced-recompose bit set
        val changedFlags = ComposerUtils.updateChangedFlags(changed or 1)
        // The second invoke argument is unused; only the stored masks feed the call.
        when (kind) {
            0 -> MemeScreens2.FaceList(items, key, onChange, modifier, composer, changedFlags, defaultMask)
            else -> MemeScreens2.FaceGrid(items, key, onChange, modifier, composer, changedFlags, defaultMask)
        }
    }
}
