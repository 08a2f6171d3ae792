/*
 * Shared composable lambdas for image loading: three shimmer placeholder setups for the
 * landscapist image component, and the watermark image that BoxWithConstraintsContent shows.
 */
package app.ui3

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.garviria.aimeme.R
import com.skydoves.landscapist.components.ImagePluginComponent
import com.skydoves.landscapist.placeholder.shimmer.ShimmerPlugin

object ImageComponentLambda {
    /**
     * Grey shimmer with a 1300 ms sweep; BoxWithConstraintsContent passes it to
     * rememberImageComponent.
     */
    val Primary: @Composable ImagePluginComponent.() -> Unit = {
        +ShimmerPlugin(
            baseColor = Color(0xFF222222),
            highlightColor = Color(0xFF333333),
            durationMillis = 1300
        )
    }

    /**
     * The null content description keeps screen readers from announcing the watermark, and the
     * AnimatedVisibilityScope receiver lets it be passed as AnimatedVisibility content.
     */
    val Watermark: @Composable AnimatedVisibilityScope.() -> Unit = {
        Image(
            painterResource(id = R.drawable.watermark),
            contentDescription = null,
        )
    }

    /**
     * Same colours and timing as Primary.
     */
    val Tertiary: @Composable ImagePluginComponent.() -> Unit = {
        +ShimmerPlugin(
            baseColor = Color(0xFF222222),
            highlightColor = Color(0xFF333333),
            durationMillis = 1300
        )
    }

    /**
     * Darker base colour and a slower 1500 ms sweep than Primary.
     */
    val Secondary: @Composable ImagePluginComponent.() -> Unit = {
        +ShimmerPlugin(
            baseColor = Color(0xFF111111),
            highlightColor = Color(0xFF333333),
            durationMillis = 1500
        )
    }
}
