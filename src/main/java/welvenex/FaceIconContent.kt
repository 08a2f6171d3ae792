/*
 * Supplies composable content chosen by kind. Kind 0 draws the add_face_content drawable, with 24
 * passed through layout.c_2.d, and any other kind shows FaceSelector.FaceList over
 * FaceSamples.faces(). Both branches run the same changed-mask check first and may return before
 * drawing. ADD_FACE_ICON is the shared kind-0 instance.
 */
package welvenex

import app.meme.ui.i8_2
import com.garviria.aimeme.R
import components.FaceSamples
import app.face2.DetectedFace
import facepicker.FaceSelector
import ir.j0_2
import ui.recomposer.n_2
import ui.recomposer.r_2

class FaceIconContent(val kind: Int) : (n_2, Int) -> Unit {
    override fun invoke(
        composer: n_2,
        changed: Int
    ) {
        when (kind) {
            0 -> {
                // Skip when nothing changed and the composer allows it
                if ((changed and 0xb) == 2) {
                    // Only values whose bits 0x1, 0x2 and 0x8 give exactly 2 reach this point,
                    // such as 2 or 6 (6 and 11 is 2); 3 or 10 go straight to drawing.
                    val impl = composer as r_2
                    if (impl.B()) {
                        impl.P()
                        return
                    }
                }
                androidx.compose.foundation.a_2.b(
                    i8_2.C(R.drawable.add_face_content, composer),
                    null,
                    androidx.compose.foundation.layout.c_2.d(l2.m_2.b, 24),
                    null,
                    null,
                    0f,
                    null,
                    composer,
                    440,
                    120
                )
            }
            else -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as r_2
                    if (impl.B()) {
                        impl.P()
                        return
                    }
                }
                // The selected id comes from whatever j0_2.F returns for a second
                // FaceSamples.faces() call; the cast throws if that result is not a DetectedFace.
                FaceSelector.FaceList(
                    FaceSamples.faces(),
                    (j0_2.F(FaceSamples.faces()) as DetectedFace).id,
                    null,
                    null,
                    null,
                    null,
                    composer,
                    72,
                    60
                )
            }
        }
    }

    companion object {
        @JvmField
        val ADD_FACE_ICON = FaceIconContent(0)
    }
}
