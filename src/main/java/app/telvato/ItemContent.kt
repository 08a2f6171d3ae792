/*
 * Renders one of two Compose pieces chosen by index, so a single class can serve as a composable
 * slot value. Index 0 requires scope to be a uq.b_2 and calls its a with a value built from two
 * dark grays and 1300. Any other index ignores scope and shows a centered hint caption followed by
 * a gap. shimmerPlaceholder and searchHint are the companion instances for the two cases.
 */
package app.telvato

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.TextStyles

class ItemContent(private val index: Int) {
    @Composable
    fun render(scope: Any) {
        when (index) {
            0 -> {
                // 为图片组件添加闪烁效果
                val component = scope as uq.b_2
                // The cast to uq.b_2 above throws for any other type, so callers of index 0 must
                // pass that component as scope.
                component.a(
                    wq.a_2(
                        Color(0xFF222222),
                        Color(0xFF333333),
                        1300,
                    )
                )
            }
            else -> {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The 24 dp horizontal padding keeps the long hint clear of the edges while
                    // the Column centers it.
                    Text(
                        text = "Choose a GIF & we'll transform it with your face! Tip: GIFs that show clear, human faces work best!",
                        modifier = Modifier.padding(horizontal = 24.dp),
                        color = MaterialTheme.colorScheme.q.copy(alpha = 0.7f),
                        textAlign = TextAlign.Center,
                        style = TextStyles.Caption12Regular,
                    )
                    
                    // Leaves 16 dp below the hint, before whatever follows this Column.
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }
    }

    companion object {
        val shimmerPlaceholder = ItemContent(0)
        val searchHint = ItemContent(1)
    }
}
