package app.search

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.skydoves.landscapist.components.ImagePluginComponent
import com.skydoves.landscapist.placeholder.shimmer.ShimmerPlugin

/** Image component block that shows a dark shimmer while the image loads. */
val shimmerPlaceholder: @Composable ImagePluginComponent.() -> Unit = {
    +ShimmerPlugin(
        baseColor = Color(0xFF111111),
        highlightColor = Color(0xFF333333),
        durationMillis = 1500
    )
}
