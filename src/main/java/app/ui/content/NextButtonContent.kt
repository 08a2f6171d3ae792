/*
 * Draws a plain text label reading Next as composable content.
 */
package app.ui.content

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class NextButtonContent {
    @Composable
    fun Content() {
        Text("Next")
    }
}
