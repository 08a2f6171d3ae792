/*
 * Supplies two item builders for lazy layouts. One renders a pager page as the memeplate list of
 * the category at that page. The other renders an image item cell as a clickable icon above a
 * dimmed title. Both index straight into the lists they capture, so callers must keep page and
 * item counts in line with those lists.
 */
package app.home2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import item.ImageItem
import app.meme.model.Velsalia
import app.meme.model.VelsaliaCategory
import screens.MemeplateList
import app.theme.TextStyles

/**
 * A page outside the indices of categories throws IndexOutOfBoundsException.
 */
@OptIn(ExperimentalFoundationApi::class)
internal fun homeTabPagerPage(
        categories: List<VelsaliaCategory>,
        onVelsaliaClick: (Velsalia) -> Unit,
): @Composable PagerScope.(page: Int) -> Unit = { page ->
    MemeplateList(categories[page].memeplates, Modifier.fillMaxSize(), onVelsaliaClick)
}

internal fun imageItemCell(
        imageItems: List<ImageItem>,
        onImageItemClick: (ImageItem) -> Unit,
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
    val imageItem = imageItems[index]
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Only the 45dp icon box handles clicks; the title below it does not.
        Box(modifier = Modifier.size(45.dp).clickable { onImageItemClick(imageItem) }) {
            Image(painter = painterResource(imageItem.imageRes), contentDescription = null)
        }
        Spacer(modifier = Modifier.height(4.dp))
        // The label uses onSurface at 70% alpha with the itemLabel style.
        Text(
            text = imageItem.title,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
            style = TextStyles.itemLabel,
        )
    }
}
