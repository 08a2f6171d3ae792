/*
 * Builds the label for one tab. The first tab becomes a history icon when the list starts with the
 * RECENT_ID category, and every other tab shows its category title. Comparing the tab indices with
 * selectedTab picks the icon variant or the text style.
 */
package app.home2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.garviria.aimeme.R
import app.meme.model.VelsaliaCategory
import app.theme.TextStyles

internal fun homeTabContent(
        tab: Int,
        categories: List<VelsaliaCategory>,
        category: VelsaliaCategory,
        selectedTab: Int,
): @Composable ColumnScope.() -> Unit = {
    if (tab == 0 && categories.firstOrNull()?.id == "RECENT_ID") {
        // The recent tab shows an icon instead of a title
        Box(modifier = Modifier.size(32.dp), contentAlignment = Alignment.Center) {
            // Only tab 0 reaches this branch, so it counts as selected exactly when selectedTab is
            // 0.
            val painter = if (selectedTab == 0) {
                painterResource(R.drawable.history_selected)
            } else {
                painterResource(R.drawable.history)
            }
            Icon(painter = painter, contentDescription = null, modifier = Modifier.size(20.dp))
        }
    } else {
        // A first tab whose category is not RECENT_ID also lands here and shows its title.
        Text(
            text = category.title,
            style = if (tab == selectedTab) TextStyles.tabSelected else TextStyles.tabUnselected,
        )
    }
}
