/*
 * Picks overlay content by an integer variant and supplies a loading placeholder to an image
 * component builder. Variant 0 draws a modified layout element, and any other variant draws the
 * watermark drawable.
 */
package app.ui4

import androidx.compose.runtime.Composable
import animation.VisibilityScope
import app.meme.ui.DrawableLoader
import com.garviria.aimeme.R
import imaging.ImageComponentBuilder
import modifiers.ModifierChain
import placeholders.LoadingPlaceholder

class OverlayContent(val variant: Int) {
    @Composable
    fun renderOverlay(anim: VisibilityScope) {
        // Only 0 is matched, so IMAGE_COMPONENT (1) and WATERMARK (2) both fall through to the
        // watermark branch.
        when (variant) {
            0 -> {
                androidx.compose.foundation.layout.a_2.d(
                    androidx.compose.foundation.layout.c_2.b(ModifierChain.Empty, 70f)
                )
            }
            else -> {
                androidx.compose.foundation.a_2.b(DrawableLoader.load(R.drawable.watermark), null)
            }
        }
    }

    @Composable
    fun renderImageComponent(base: ImageComponentBuilder) {
        // This ignores the variant and adds the same placeholder for every instance.
        base.add(
            LoadingPlaceholder(
                    androidx.compose.ui.graphics.a_2.c(4280427042L),
                    androidx.compose.ui.graphics.a_2.c(4281545523L),
                    1300
                )
            )
    }

    companion object {
        val ANIMATED = OverlayContent(0)
        val WATERMARK = OverlayContent(2)
        val IMAGE_COMPONENT = OverlayContent(1)
    }
}
