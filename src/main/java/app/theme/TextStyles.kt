package app.theme

import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Named styles used apart from MaterialTheme.typography, each named by role, size in sp and
 * weight. All of them use AppTheme.PoppinsFontFamily. Unlike the theme's Typography, only
 * Subtitle16SemiBold turns font padding off, so the rest keep the platform's extra padding above
 * and below the text.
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
     * letterSpacing is not set here, so it stays unspecified and takes a value when merged with
     * another style. Its neighbours pin it to 0sp instead.
     */
    val Overline8Medium = TextStyle(
        fontFamily = AppTheme.PoppinsFontFamily,
        fontWeight = FontWeight.Medium,
        fontSize = 8.sp,
        lineHeight = 12.sp
    )

    /**
     * All Subtitle styles share a 28sp line height whatever their font size, so 12sp text still
     * takes 28sp of height.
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
     * The only style in this object with includeFontPadding off, so the font adds no padding
     * beyond its 28sp line height.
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
     * Puts 20sp text on a 24sp line, tighter than the theme's bodyLarge at 28sp.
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
}
