/*
 * Builds the content lambda for a BoxWithConstraints that shows a loaded image with an optional
 * watermark above it. The image is clipped to rounded corners, held to the imageWidth:imageHeight
 * aspect ratio and centred, and shows the Primary shimmer from ImageComponentLambda while loading.
 * The watermark fades in at the top centre, sized from the box's maxWidth, and stays hidden when
 * imageWidth is -1 or fullScreens is set.
 */
package app.ui3

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.times
import app.meme.image.AsyncImageContent
import com.garviria.aimeme.R
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.components.rememberImageComponent

/**
 * The receiver type gives the lambda maxWidth and align, so it must run as BoxWithConstraints
 * content. Example: with maxWidth 400dp the watermark is 20dp wide with 10dp top padding, and a
 * watermark of intrinsic size 100 by 50 comes out 10dp tall. The title string is handed to the
 * image loader as its model.
 */
fun BoxWithConstraintsContent(
    imageWidth: Int,
    imageHeight: Int,
    title: String,
    fullScreens: Boolean
): @Composable BoxWithConstraintsScope.() -> Unit = {
    AsyncImageContent(
        modifier = Modifier
            .clip(RoundedCornerShape(8))
            .aspectRatio(imageWidth.toFloat() / imageHeight)
            .align(Alignment.Center),
        imageOptions = ImageOptions(contentScale = ContentScale.Crop),
        component = rememberImageComponent(ImageComponentLambda.Primary),
        imageModel = { title },
        previewPlaceholder = R.drawable.tom_and_jerry,
    )
    val watermark = painterResource(R.drawable.watermark)
    val watermarkVisibility = imageWidth != -1 && !fullScreens
    AnimatedVisibility(
        visible = watermarkVisibility,
        // The watermark takes 5% of the available width and keeps its own aspect ratio.
        modifier = Modifier
            .align(Alignment.TopCenter)
            .size(
                maxWidth * 0.05f,
                watermark.intrinsicSize.height * (maxWidth * 0.05f) / watermark.intrinsicSize.width
            )
            .padding(top = maxWidth * 0.025f),
        enter = fadeIn(),
        exit = fadeOut(),
        content = ImageComponentLambda.Watermark
    )
}
