/*
 * Lays out one centred column: an image stretched over whatever height is left, a fixed gap, then
 * a two-line headline whose last word is painted with a gradient brush instead of plain white.
 */
package app.header

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.meme.ui.rememberTextGradient
import app.theme.TextStyles
import com.garviria.aimeme.R

/**
 * First onboarding page of the welcome screen: the picture, then "It's You - But As A Meme!" with
 * "Meme!" in the gradient. Source form of MemeHeader in app/utils/MiscUtils.kt (compiled form).
 */
@Composable
fun MemeHeader(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Weight 1f gives the image all height the spacer and headline leave over; FillWidth
        // scales it to the column's width.
        Image(
            painter = painterResource(R.drawable.dark_mode_01),
            contentDescription = null,
            modifier = Modifier.weight(1f),
            contentScale = ContentScale.FillWidth
        )

        Spacer(modifier = Modifier.height(16.dp))

        val title = buildAnnotatedString {
            // The \n breaks the headline after the dash, so it always takes two lines.
            append("It\u2019s You - \nBut As A ")
            // Only the text appended inside withStyle gets the brush; the text before it keeps the
            // Text's white color.
            withStyle(SpanStyle(brush = rememberTextGradient(410f, 26f))) {
                append("Meme!")
            }
        }

        // The fixed 308dp width with centred alignment bounds each line; fontSize overrides the
        // Headline style's own size.
        Text(
            text = title,
            modifier = Modifier.width(308.dp),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = TextStyles.Headline.copy(fontSize = 26.sp),
        )
    }
}
