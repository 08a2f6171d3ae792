/*
 * Holds fixed TextStyle values for direct use, apart from MaterialTheme.typography. TextStyles
 * mostly names its entries by size and weight, with some named by screen role, AppTextStyles names
 * its entries by role, and the top-level MemeTextStyle sets the caption look. Every style except
 * MemeTextStyle takes AppTheme.PoppinsFontFamily, so reading any of them first initializes
 * AppTheme. Only MemeTextStyle sets a color, so the text color of the others comes from the caller
 * or the surrounding content color.
 */
package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.garviria.aimeme.R

/**
 * In the size-and-weight names, the number is fontSize in sp and the suffix is the weight, so
 * Title24Bold means 24sp Bold. Several entries hold identical values as separate instances. For
 * example, Body14Regular, Body, placeholderText and body are each 14sp Normal on a 20sp line, so
 * editing one leaves the others unchanged.
 */
object TextStyles {

    val Title24Bold = TextStyle(
        fontFamily = AppTheme.PoppinsFontFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 24.sp,
        lineHeight = 32.sp,
        letterSpacing = 0.sp
    )

    val Title24SemiBold = TextStyle(
        fontFamily = AppTheme.PoppinsFontFamily,
        fontWeight = FontWeight.SemiBold,
        fontSize = 24.sp,
        lineHeight = 32.sp,
        letterSpacing = 0.sp
    )

    val Body16Regular = TextStyle(
        fontFamily = AppTheme.PoppinsFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        lineHeight = 24.sp,
        letterSpacing = 0.sp
    )

    val Body14Regular = TextStyle(
        fontFamily = AppTheme.PoppinsFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
        lineHeight = 20.sp,
        letterSpacing = 0.sp
    )
    val Title20SemiBold = TextStyle(
        fontFamily = AppTheme.PoppinsFontFamily,
        fontWeight = FontWeight.SemiBold,
        fontSize = 20.sp,
        lineHeight = 28.sp,
        letterSpacing = 0.sp
    )

    val Caption10Medium = TextStyle(
        fontFamily = AppTheme.PoppinsFontFamily,
        fontWeight = FontWeight.Medium,
        fontSize = 10.sp,
        lineHeight = 14.sp,
        letterSpacing = 0.sp
    )

    val Caption12Regular = TextStyle(
        fontFamily = AppTheme.PoppinsFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
        lineHeight = 16.sp,
        letterSpacing = 0.sp
    )

    /**
     * This is the only style here without letterSpacing. It stays unspecified and takes whatever a
     * style merged beneath it supplies, where its siblings pin it to 0sp. The glyphs are 8sp in a
     * 12sp line.
     */
    val Overline8Medium = TextStyle(
        fontFamily = AppTheme.PoppinsFontFamily,
        fontWeight = FontWeight.Medium,
        fontSize = 8.sp,
        lineHeight = 12.sp
    )

    /**
     * The Subtitle styles share a 28sp line height whatever their size. Here 12sp text leaves 16sp
     * of line space, and Subtitle10SemiBold leaves 18sp, which makes rows much taller than the
     * glyphs.
     */
    val Subtitle12SemiBold = TextStyle(
        fontFamily = AppTheme.PoppinsFontFamily,
        fontWeight = FontWeight.SemiBold,
        fontSize = 12.sp,
        lineHeight = 28.sp,
        letterSpacing = 0.sp,
    )

    val Subtitle14SemiBold = TextStyle(
        fontFamily = AppTheme.PoppinsFontFamily,
        fontWeight = FontWeight.SemiBold,
        fontSize = 14.sp,
        lineHeight = 28.sp,
        letterSpacing = 0.sp,
    )

    /**
     * This is the only style in this file that turns includeFontPadding off, matching
     * AppTheme.Typography. The other styles leave platformStyle unset, so at the same size their
     * line boxes can differ from this one.
     */
    val Subtitle16SemiBold = TextStyle(
        fontFamily = AppTheme.PoppinsFontFamily,
        fontWeight = FontWeight.SemiBold,
        fontSize = 16.sp,
        lineHeight = 28.sp,
        letterSpacing = 0.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    )

    val Body14Medium = TextStyle(
        fontFamily = AppTheme.PoppinsFontFamily,
        fontWeight = FontWeight.Medium,
        fontSize = 14.sp,
        lineHeight = 20.sp,
        letterSpacing = 0.sp
    )

    val Body16Medium = TextStyle(
        fontFamily = AppTheme.PoppinsFontFamily,
        fontWeight = FontWeight.Medium,
        fontSize = 16.sp,
        lineHeight = 24.sp,
        letterSpacing = 0.sp
    )

    val Caption12SemiBold = TextStyle(
        fontFamily = AppTheme.PoppinsFontFamily,
        fontWeight = FontWeight.SemiBold,
        fontSize = 12.sp,
        lineHeight = 16.sp,
        letterSpacing = 0.sp
    )

    /**
     * The 20sp styles sit in a 24sp line, tighter than the 28sp used by Typography.bodyLarge at
     * the same size.
     */
    val Body20Medium = TextStyle(
        fontFamily = AppTheme.PoppinsFontFamily,
        fontWeight = FontWeight.Medium,
        fontSize = 20.sp,
        lineHeight = 24.sp,
        letterSpacing = 0.sp,
    )

    val Subtitle10SemiBold = TextStyle(
        fontFamily = AppTheme.PoppinsFontFamily,
        fontWeight = FontWeight.SemiBold,
        fontSize = 10.sp,
        lineHeight = 28.sp,
        letterSpacing = 0.sp,
    )

    /**
     * It has a 36sp line, while Heading32SemiBold at the same size uses 44sp, so swapping one for
     * the other changes the block height as well as the weight.
     */
    val Heading32Bold = TextStyle(
        fontFamily = AppTheme.PoppinsFontFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 32.sp,
        lineHeight = 36.sp,
        letterSpacing = 0.sp,
    )

    val Caption10SemiBold = TextStyle(
        fontFamily = AppTheme.PoppinsFontFamily,
        fontWeight = FontWeight.SemiBold,
        fontSize = 10.sp,
        lineHeight = 14.sp,
        letterSpacing = 0.sp,
    )

    val Body20Regular = TextStyle(
        fontFamily = AppTheme.PoppinsFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 20.sp,
        lineHeight = 24.sp,
        letterSpacing = 0.sp,
    )

    val Heading32SemiBold = TextStyle(
        fontFamily = AppTheme.PoppinsFontFamily,
        fontWeight = FontWeight.SemiBold,
        fontSize = 32.sp,
        lineHeight = 44.sp,
        letterSpacing = 0.sp,
    )

    val Heading28SemiBold = TextStyle(
        fontFamily = AppTheme.PoppinsFontFamily,
        fontWeight = FontWeight.SemiBold,
        fontSize = 28.sp,
        lineHeight = 40.sp,
        letterSpacing = 0.sp,
    )

    val Title16SemiBold = TextStyle(
        fontFamily = AppTheme.PoppinsFontFamily,
        fontWeight = FontWeight.SemiBold,
        fontSize = 16.sp,
        lineHeight = 24.sp,
        letterSpacing = 0.sp,
    )

    /** Text typed into the search field. */
    val Body = TextStyle(
        fontFamily = AppTheme.PoppinsFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
        lineHeight = 20.sp,
        letterSpacing = 0.sp,
    )

    /** Default label of IconLabel. */
    val Body2 = TextStyle(
        fontFamily = AppTheme.PoppinsFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
        lineHeight = 16.sp,
        letterSpacing = 0.sp,
    )

    /**
     * Its values match Title24Bold.
     */
    val Headline = TextStyle(
        fontFamily = AppTheme.PoppinsFontFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 24.sp,
        lineHeight = 32.sp,
        letterSpacing = 0.sp,
    )

    /** Home tab titles: the selected tab differs only by weight, so the text keeps its width class and line height. */
    val tabSelected = TextStyle(
        fontFamily = AppTheme.PoppinsFontFamily,
        fontWeight = FontWeight.SemiBold,
        fontSize = 14.sp,
        lineHeight = 20.sp,
        letterSpacing = 0.sp,
    )

    /**
     * Its fontSize and lineHeight must stay equal to tabSelected, otherwise the tab row's height
     * shifts when the selection moves.
     */
    val tabUnselected = TextStyle(
        fontFamily = AppTheme.PoppinsFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
        lineHeight = 20.sp,
        letterSpacing = 0.sp,
    )

    /** Label under a 45dp image cell. */
    val itemLabel = TextStyle(
        fontFamily = AppTheme.PoppinsFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 10.sp,
        lineHeight = 14.sp,
        letterSpacing = 0.sp,
    )

    /**
     * Its values match Body14Medium and AppTextStyles.button.
     */
    val progressText = TextStyle(
        fontFamily = AppTheme.PoppinsFontFamily,
        fontWeight = FontWeight.Medium,
        fontSize = 14.sp,
        lineHeight = 20.sp,
        letterSpacing = 0.sp,
    )

    val placeholderText = TextStyle(
        fontFamily = AppTheme.PoppinsFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
        lineHeight = 20.sp,
        letterSpacing = 0.sp,
    )

    /** Title and subtitle of a titled card. */
    val title = TextStyle(
        fontFamily = AppTheme.PoppinsFontFamily,
        fontWeight = FontWeight.SemiBold,
        fontSize = 16.sp,
        lineHeight = 24.sp,
        letterSpacing = 0.sp,
    )

    // A field, not a getter: getBody() is already Body's.
    @JvmField
    val body = TextStyle(
        fontFamily = AppTheme.PoppinsFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
        lineHeight = 20.sp,
        letterSpacing = 0.sp,
    )
}

/**
 * Styles of the meme picker screens, named by role. Same font family and 0sp letter spacing as
 * TextStyles.
 */
object AppTextStyles {

    /**
     * Its values match TextStyles.Title20SemiBold, and AppTextStyles.body matches
     * TextStyles.Body14Regular. They are separate instances, so the two objects can drift apart if
     * only one is edited.
     */
    val title = TextStyle(
        fontFamily = AppTheme.PoppinsFontFamily,
        fontWeight = FontWeight.SemiBold,
        fontSize = 20.sp,
        lineHeight = 28.sp,
        letterSpacing = 0.sp,
    )

    val body = TextStyle(
        fontFamily = AppTheme.PoppinsFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
        lineHeight = 20.sp,
        letterSpacing = 0.sp,
    )

    val button = TextStyle(
        fontFamily = AppTheme.PoppinsFontFamily,
        fontWeight = FontWeight.Medium,
        fontSize = 14.sp,
        lineHeight = 20.sp,
        letterSpacing = 0.sp,
    )

    /**
     * Its values match TextStyles.Caption12Regular and Body2.
     */
    val label = TextStyle(
        fontFamily = AppTheme.PoppinsFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
        lineHeight = 16.sp,
        letterSpacing = 0.sp,
    )
}

/** Meme caption text: Impact, the classic meme font, in white by default. */
val MemeTextStyle = TextStyle(
    fontFamily = FontFamily(Font(R.font.impact, FontWeight.Normal)),
    fontWeight = FontWeight.Normal,
    fontSize = 28.sp,
    lineHeight = 32.sp,
    color = Color.White,
    letterSpacing = 0.sp,
)
