/*
 * Draws one of three button contents chosen by an integer variant: a close icon, a bin icon, or a
 * single meme pager item. The companion shares one instance for each of the two icon variants.
 */
package app.ui4

import androidx.compose.runtime.Composable
import app.meme.ui.DrawableLoader
import app.meme.ui.MemeComposables
import app.utils.MiscUtils
import com.garviria.aimeme.R
import lists.ListUtilsKt
import meme.Meme
import modifiers.ModifierChain
import pager.ItemSourceFactory
import theme.IconImages
import theme.ThemeLocals

class IconButtonContent(val variant: Int) {
    @Composable
    fun render() {
        // Any variant other than 0 or 1 takes the else branch, so variant 2 shows a meme picked
        // from MiscUtils.memeList() instead of an icon.
        when (variant) {
            0 -> {
                val icon_Close = DrawableLoader.load(R.drawable.icon_close)
                // The tint is read from the current theme's content color, so the icon follows
                // theme changes.
                IconImages.draw(
                    icon_Close, null,
                    tint = ThemeLocals.LocalColors.current.contentColor
                )
            }
            1 -> {
                val icon_Bin = DrawableLoader.load(R.drawable.icon_bin)
                IconImages.draw(
                    icon_Bin, null,
                    tint = ThemeLocals.LocalColors.current.contentColor
                )
            }
            else -> {
                // The item gets index 0 and a remembered source built from 0 and
                // ZeroProvider.ZERO. The cast throws if pick returns anything other than a Meme.
                MemeComposables.MemePagerItem(
                    ListUtilsKt.pick(MiscUtils.memeList()) as Meme, 0,
                    ItemSourceFactory.rememberItemSource(0, ZeroProvider.ZERO), true,
                    androidx.compose.foundation.layout.a_2.f(ModifierChain.Empty, 1f)
                )
            }
        }
    }

    companion object {
        val CLOSE_ICON = IconButtonContent(0)
        val BIN_ICON = IconButtonContent(1)
    }
}
