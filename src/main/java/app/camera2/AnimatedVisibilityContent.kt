/*
 * Draws a DividerLine filling all available space on a black rectangular background, as an
 * extension called within an AnimatedVisibilityScope.
 */
package app.camera2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import app.layout.DividerLine

private object AnimatedVisibilityContent {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // fillMaxSize comes before background, so the black fill covers the whole area.
        DividerLine(Modifier.fillMaxSize().background(Color.Black, RectangleShape))
    }
}
