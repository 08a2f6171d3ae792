/*
 * Enumerates toolbar pieces, each constant overriding the abstract composable invoke to draw
 * itself, so a caller renders one as, for example, swapButton(). The constants draw drawable
 * images, DividerLine on a colored fill, GradientHeader with no-op callbacks, showCameraContent
 * with fixed arguments, or an empty Surface.
 */
package app.camera2

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import app.layout.DividerLine
import app.meme.ui.GradientHeader
import app.meme.ui.showCameraContent
import com.garviria.aimeme.R

private enum class ToolbarIconContent {
    albumButton {
        // A null content description leaves the image without an accessibility label.
        @Composable override operator fun invoke() = Image(
            painterResource(R.drawable.ic_album_button),
            null)
    },
    swapButton {
        @Composable override operator fun invoke() = Image(
            painterResource(R.drawable.ic_swap_button),
            null)
    },
    cameraButton {
        // Each callback is a separate UnitAction instance, and each does nothing when called.
        @Composable override operator fun invoke() = GradientHeader(
            true,
            false,
            elevation = 360f,
            onClick = UnitAction.NO_OP_FIRST,
            onLongClick = UnitAction.NO_OP_SECOND,
            onDismiss = UnitAction.NO_OP_THIRD)
    },
    /**
     * Draws nothing; invoke only returns Unit.
     */
    backButton {
        @Composable override operator fun invoke() = Unit
    },
    divider {
        @Composable override operator fun invoke() {
            DividerLine(Modifier.fillMaxSize().background(Color(0xFF334422), RectangleShape))
        }
    },
    deleteButton {
        @Composable override operator fun invoke() = showCameraContent(false, false, true, null, null, false, {})
    },
    editButton {
        @Composable override operator fun invoke() = Surface {}
    },
    /**
     * Uses the same color and modifier chain as divider, so both render alike.
     */
    actionBar {
        @Composable override operator fun invoke() {
            DividerLine(Modifier.fillMaxSize().background(Color(0xFF334422), RectangleShape))
        }
    },
    emptyPreview {
        // Unlike deleteButton, passes Uri.EMPTY where it passes null and sets the sixth argument
        // to true.
        @Composable override operator fun invoke() = showCameraContent(false, false, false, Uri.EMPTY, null, true, {})
    };

    @Composable abstract operator fun invoke()
}
