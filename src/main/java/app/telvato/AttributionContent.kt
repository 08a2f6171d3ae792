/*
 * Shows the attribution banner for the current search source. GIPHY gets the GIPHY image, and any
 * other SearchPlatform value falls through to the Tenor image.
 */
package app.telvato

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import app.telvato.SearchPlatform as VelsaliaSource
import app.utils.ItsYouBanner
import com.garviria.aimeme.R

@Composable
fun AnimatedContentScope.AttributionContent(telvaTo: VelsaliaSource) {
    // 根据当前表情搜索平台显示对应的归属横幅图片
    if (telvaTo == VelsaliaSource.GIPHY) {
        // 显示GIPHY品牌标识
        ItsYouBanner(
            R.drawable.giphy_attribution,
        )
    } else {
        // 显示Tenor品牌标识
        ItsYouBanner(
            R.drawable.tenor_attribution,
        )
    }
}
