/*
 * Composable holder whose looperTag picks what it draws. Tag 0 shows the close drawable tinted
 * with the current iconColor, and any other tag renders ListSectionRenderer.
 */
package app.state2

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.meme.ui.ListSectionRenderer
import com.garviria.aimeme.R
import x1.LocalContentColor

class CloseIconContent(private val looperTag: Int) {

    @Composable
    fun RenderContent() {
        when (looperTag) {
            0 -> {
                Icon(
                    painter = painterResource(id = R.drawable.icon_close),
                    contentDescription = null,
                    tint = LocalContentColor.current.iconColor
                )
            }
            else -> {
                ListSectionRenderer()
            }
        }
    }

    companion object {
        /**
         * A shared tag-0 instance returned by getINSTANCE, so callers reuse one close-icon
         * renderer.
         */
        private val INSTANCE = CloseIconContent(looperTag = 0)
        fun getINSTANCE(): CloseIconContent = INSTANCE
    }
}
