/*
 * Defines the app's Material 3 theme as fixed values: two color schemes built from color
 * constants, two font families from bundled font resources, and a Typography whose fifteen styles
 * all use PoppinsFontFamily with font padding turned off. AppThemeContent is the entry point. It
 * finds the Window that hosts the current view, hands it to the Accompanist system UI controller
 * to color the status bar from AppColors.surface, and then wraps content in MaterialTheme with
 * AppColors and Typography. Every property is an immutable val of a singleton, so all callers
 * share the same scheme, family and style instances.
 */
package app.theme

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.view.Window
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogWindowProvider
import com.garviria.aimeme.R
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * Object properties are initialized top to bottom the first time AppTheme is touched, including
 * indirectly when TextStyles reads PoppinsFontFamily.
 */
object AppTheme {

    /**
     * Dark counterpart of AppColors, filling the same role slots from the Dark* constants; any
     * role not passed keeps the darkColorScheme default.
     */
    private val DarkColorScheme = darkColorScheme(
        primary = DarkPrimary,
        onPrimary = DarkOnPrimary,
        primaryContainer = DarkPrimaryContainer,
        onPrimaryContainer = DarkOnPrimaryContainer,
        inversePrimary = DarkInversePrimary,
        secondary = DarkSecondary,
        onSecondary = DarkOnSecondary,
        secondaryContainer = DarkSecondaryContainer,
        onSecondaryContainer = DarkOnSecondaryContainer,
        tertiary = DarkTertiary,
        onTertiary = DarkOnTertiary,
        tertiaryContainer = DarkTertiaryContainer,
        onTertiaryContainer = DarkOnTertiaryContainer,
        background = DarkBackground,
        onBackground = DarkOnBackground,
        surface = DarkSurface,
        onSurface = DarkOnSurface,
        surfaceVariant = DarkSurfaceVariant,
        onSurfaceVariant = DarkOnSurfaceVariant,
        surfaceTint = DarkSurfaceTint,
        inverseSurface = DarkInverseSurface,
        inverseOnSurface = DarkInverseOnSurface,
        error = DarkError,
        onError = DarkOnError,
        errorContainer = DarkErrorContainer,
        onErrorContainer = DarkOnErrorContainer,
        outline = DarkOutline,
        outlineVariant = DarkOutlineVariant,
        scrim = DarkScrim
    )

    /**
     * The scheme actually handed to MaterialTheme, and its surface also sets the status bar color
     * in AppThemeContent, so changing LightSurface changes both the surface and the status bar.
     */
    val AppColors = lightColorScheme(
        primary = LightPrimary,
        onPrimary = LightOnPrimary,
        primaryContainer = LightPrimaryContainer,
        onPrimaryContainer = LightOnPrimaryContainer,
        inversePrimary = LightInversePrimary,
        secondary = LightSecondary,
        onSecondary = LightOnSecondary,
        secondaryContainer = LightSecondaryContainer,
        onSecondaryContainer = LightOnSecondaryContainer,
        tertiary = LightTertiary,
        onTertiary = LightOnTertiary,
        tertiaryContainer = LightTertiaryContainer,
        onTertiaryContainer = LightOnTertiaryContainer,
        background = LightBackground,
        onBackground = LightOnBackground,
        surface = LightSurface,
        onSurface = LightOnSurface,
        surfaceVariant = LightSurfaceVariant,
        onSurfaceVariant = LightOnSurfaceVariant,
        surfaceTint = LightSurfaceTint,
        inverseSurface = LightInverseSurface,
        inverseOnSurface = LightInverseOnSurface,
        error = LightError,
        onError = LightOnError,
        errorContainer = LightErrorContainer,
        onErrorContainer = LightOnErrorContainer,
        outline = LightOutline,
        outlineVariant = LightOutlineVariant,
        scrim = LightScrim
    )

    /**
     * Maps only the Normal and Bold weights, so a request for any other weight is resolved by
     * Compose font matching to the nearer of these two files.
     */
    private val AvenirFontFamily = FontFamily(
        Font(R.font.avenir_next_regular, FontWeight.Normal),
        Font(R.font.avenir_next_bold, FontWeight.Bold)
    )

    /**
     * Covers weights 400, 500, 600, 700 and 900. The entry order does not matter, because matching
     * goes by weight. It is public because every TextStyles entry reads it, and it must stay
     * declared above Typography, which reads it while initializing.
     */
    val PoppinsFontFamily = FontFamily(
        Font(R.font.poppins_bold, FontWeight.Bold),
        Font(R.font.poppins_regular, FontWeight.Normal),
        Font(R.font.poppins_medium, FontWeight.Medium),
        Font(R.font.poppins_semibold, FontWeight.SemiBold),
        Font(R.font.poppins_black, FontWeight.Black)
    )

    /**
     * Inside this object the bare name Typography resolves to this property, which is what
     * AppThemeContent passes to MaterialTheme. With includeFontPadding off, the line box is the
     * given lineHeight. For example, bodyLarge puts 20sp glyphs in a 28sp line, leaving 8sp split
     * above and below.
     */
    val Typography = Typography(
        displayLarge = TextStyle(
            fontSize = 57.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = PoppinsFontFamily,
            lineHeight = 64.sp,
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        ),
        displayMedium = TextStyle(
            fontSize = 45.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = PoppinsFontFamily,
            lineHeight = 52.sp,
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        ),
        displaySmall = TextStyle(
            fontSize = 34.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = PoppinsFontFamily,
            lineHeight = 40.sp,
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        ),
        headlineLarge = TextStyle(
            fontSize = 40.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = PoppinsFontFamily,
            lineHeight = 52.sp,
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        ),
        headlineMedium = TextStyle(
            fontSize = 32.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = PoppinsFontFamily,
            lineHeight = 40.sp,
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        ),
        headlineSmall = TextStyle(
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = PoppinsFontFamily,
            lineHeight = 32.sp,
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        ),
        titleLarge = TextStyle(
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = PoppinsFontFamily,
            letterSpacing = 2.sp,
            lineHeight = 28.sp,
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        ),
        titleMedium = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = PoppinsFontFamily,
            letterSpacing = 3.sp,
            lineHeight = 24.sp,
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        ),
        titleSmall = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = PoppinsFontFamily,
            letterSpacing = 2.sp,
            lineHeight = 22.sp,
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        ),
        labelLarge = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = PoppinsFontFamily,
            letterSpacing = 0.1.sp,
            lineHeight = 20.sp,
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        ),
        labelMedium = TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = PoppinsFontFamily,
            letterSpacing = 0.5.sp,
            lineHeight = 16.sp,
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        ),
        labelSmall = TextStyle(
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = PoppinsFontFamily,
            letterSpacing = 0.5.sp,
            lineHeight = 16.sp,
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        ),
        bodyLarge = TextStyle(
            fontSize = 20.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = PoppinsFontFamily,
            lineHeight = 28.sp,
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        ),
        bodyMedium = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = PoppinsFontFamily,
            lineHeight = 24.sp,
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        ),
        bodySmall = TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = PoppinsFontFamily,
            lineHeight = 20.sp,
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        )
    )

    /**
     * The darkTheme default masks uiMode down to its night bits, so it is true only when those
     * bits equal UI_MODE_NIGHT_YES. The undefined and NO values both give false.
     */
    @Composable
    fun AppThemeContent(
        darkTheme: Boolean = (LocalConfiguration.current.uiMode and
                Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES,
        content: @Composable () -> Unit
    ) {
        val view = LocalView.current
        // A composable shown inside a dialog has a parent view that implements
        // DialogWindowProvider, so the dialog's own window is colored. Otherwise the Activity
        // window is found by walking the context chain.
        val window: Window? = (view.parent as? DialogWindowProvider)?.window ?: run {
            var context: Context? = view.context
            while (true) {
                // Activity is itself a ContextWrapper, so its branch must come first. If the two
                // were swapped, the loop would unwrap past the Activity and end with no window.
                when (context) {
                    is Activity -> break
                    is ContextWrapper -> context = context.baseContext
                    else -> {
                        // Any context that is neither an Activity nor a wrapper, including a null
                        // start, ends the walk with a null window.
                        context = null
                        break
                    }
                }
            }
            (context as? Activity)?.window
        }
        // The controller is remembered across recompositions for this window value.
        val manager = rememberSystemUiController(window)

        val contentColor = AppColors.surface
        // Luminance runs from 0 to 1. A white surface gives 1.0, so isLightContent is true and the
        // icons are dark, while a black surface gives 0 and leaves them light. The status bar call
        // below runs in the composition body, so it repeats on every recomposition.
        val isLightContent = contentColor.luminance() > 0.5F

        // Status bar takes the surface color, with dark icons over a light surface
        manager.setStatusBarColor(contentColor, darkIcons = isLightContent)

        // The light scheme is used whatever darkTheme says
        MaterialTheme(
            colorScheme = AppColors,
            typography = Typography,
            content = content
        )
    }
}
