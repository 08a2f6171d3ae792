/*
 * Composable slot chosen by index: 0 shows the search platform tabs fixed on GIPHY, 1 shows five
 * category chips, and any other index shows a tinted back icon. The companion exposes only
 * backButtonIcon, which is index 2.
 */
package app.telvato

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.utils.CategoryChips
import app.utils.SearchPlatformTabs
import app.meme.ui.getIconBack
import com.garviria.aimeme.R

class SlotContent(private val index: Int) {
    @Composable
    fun renderSlot() {
        when (index) {
            0 -> {
                SearchPlatformTabs(
                    platform = VelsaliaSource.GIPHY,
                )
            }
            1 -> {
                // Selection goes to ExtractValue.ignoreText, which discards the chosen category,
                // so Recent stays selected whichever chip is tapped.
                CategoryChips(
                    categories = listOf("Recent", "Happy", "Sad", "Angry", "Surprised"),
                    selectedCategory = "Recent", // 默认选中Recent
                    onCategorySelected = ExtractValue.ignoreText,
                    modifier = Modifier
                        .height(50.dp)
                        .padding(8.dp)
                )
            }
            else -> {
                val backIcon = getIconBack(
                    R.drawable.icon_back,
                )
                // contentDescription is null, so accessibility services get no label for this
                // icon.
                Icon(
                    painter = backIcon,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.q,
                )
            }
        }
    }

    companion object {
        val backButtonIcon = SlotContent(2)
    }
}
