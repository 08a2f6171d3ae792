package app.meme.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.DarkPrimary
import app.theme.LightPrimary
import app.theme.LightTertiary
import app.theme.TextStyles
import com.garviria.aimeme.R

/**
 * The gradient of the welcome titles' highlighted words, spread over a box of [width] x [height]
 * dp and mirrored beyond it.
 */
@Composable
fun rememberTextGradient(width: Float, height: Float): Brush {
    val density = LocalDensity.current
    return remember(density, width, height) {
        val end = with(density) { Offset(width.dp.toPx(), height.dp.toPx()) }
        Brush.linearGradient(listOf(DarkPrimary, LightPrimary, LightTertiary), Offset.Zero, end, TileMode.Mirror)
    }
}

/**
 * Second onboarding page of the welcome screen: "Custom Memes Upload, Swap, Laugh, Repeat!". The
 * same page as MemeTitleHeader in app/meme/ui/MemeUtilsKt.kt (out of the build).
 */
@Composable
fun SecondPage(modifier: Modifier = Modifier) {
    WelcomePage(modifier, R.drawable.dark_mode_02, "Custom Memes", " Upload, Swap, Laugh, Repeat!")
}

/**
 * Third onboarding page of the welcome screen. Its body is nowhere in the tree; it shows the
 * add-face picture and leads to the screen's "Add your face" action.
 */
@Composable
fun showDarkModePromo(modifier: Modifier = Modifier) {
    WelcomePage(modifier, R.drawable.add_face_content, "Add Your Face", " And Star In Your Memes")
}

/**
 * One onboarding page: a picture over a title, [highlight] in the gradient followed by [rest].
 */
@Composable
private fun WelcomePage(modifier: Modifier, image: Int, highlight: String, rest: String) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(image),
            contentDescription = null,
            modifier = Modifier.weight(1f),
            contentScale = ContentScale.FillWidth
        )

        Spacer(modifier = Modifier.height(16.dp))

        val title = buildAnnotatedString {
            withStyle(SpanStyle(brush = rememberTextGradient(400f, 26f))) {
                append(highlight)
            }
            append(rest)
        }

        Text(
            text = title,
            modifier = Modifier.width(308.dp),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = TextStyles.Headline.copy(fontSize = 26.sp),
        )
    }
}

/**
 * The welcome screen's two actions under the pager: "Add your face" ([onPrimary]) and
 * "Browse Memes" ([onSecondary]).
 */
@Composable
fun StartContent(onPrimary: () -> Unit, onSecondary: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Button(onClick = onPrimary, modifier = Modifier.fillMaxWidth()) {
            Text("Add your face", style = TextStyles.Body16Regular)
        }
        TextButton(onClick = onSecondary, modifier = Modifier.fillMaxWidth()) {
            Text("Browse Memes", color = Color.White, style = TextStyles.Body16Regular)
        }
    }
}
