package app.theme

import androidx.compose.ui.graphics.Color

// Colours of AppTheme's two schemes: a violet primary, a teal secondary, an orange tertiary and a
// red error. The "light" scheme (AppColors) is the one applied whatever the system says, and the
// screens draw dark backgrounds of their own (details' 0xFF1C1A1C, the window's dark grey), so its
// values are taken from them: near-white text on the near-black surface of details, light tints of
// the hues with dark text on them. The dark scheme puts near-white text on near-black surfaces too.

val LightPrimary = Color(0xFFCBBEFF)
val LightOnPrimary = Color(0xFF2E0E91)
val LightPrimaryContainer = Color(0xFF4422AA)
val LightOnPrimaryContainer = Color(0xFFE6DEFF)
val LightInversePrimary = Color(0xFF5B3CC4)
val LightSecondary = Color(0xFF84D6C8)
val LightOnSecondary = Color(0xFF003731)
val LightSecondaryContainer = Color(0xFF005047)
val LightOnSecondaryContainer = Color(0xFFA6F2E4)
val LightTertiary = Color(0xFFFFB68A)
val LightOnTertiary = Color(0xFF542100)
val LightTertiaryContainer = Color(0xFF783100)
val LightOnTertiaryContainer = Color(0xFFFFDBC8)
val LightBackground = Color(0xFF1C1A1C)
val LightOnBackground = Color(0xFFE6E1E5)
val LightSurface = Color(0xFF1C1A1C)
val LightOnSurface = Color(0xFFE6E1E5)
val LightSurfaceVariant = Color(0xFF49454F)
val LightOnSurfaceVariant = Color(0xFFCAC4D0)
val LightSurfaceTint = LightPrimary
val LightInverseSurface = Color(0xFFE6E1E5)
val LightInverseOnSurface = Color(0xFF313033)
val LightError = Color(0xFFFFB4AB)
val LightOnError = Color(0xFF690005)
val LightErrorContainer = Color(0xFF93000A)
val LightOnErrorContainer = Color(0xFFFFDAD6)
val LightOutline = Color(0xFF938F99)
val LightOutlineVariant = Color(0xFF49454F)
val LightScrim = Color(0xFF000000)

val DarkPrimary = Color(0xFFCBBEFF)
val DarkOnPrimary = Color(0xFF2E0E91)
val DarkPrimaryContainer = Color(0xFF4422AA)
val DarkOnPrimaryContainer = Color(0xFFE6DEFF)
val DarkInversePrimary = Color(0xFF5B3CC4)
val DarkSecondary = Color(0xFF84D6C8)
val DarkOnSecondary = Color(0xFF003731)
val DarkSecondaryContainer = Color(0xFF005047)
val DarkOnSecondaryContainer = Color(0xFFA6F2E4)
val DarkTertiary = Color(0xFFFFB68A)
val DarkOnTertiary = Color(0xFF542100)
val DarkTertiaryContainer = Color(0xFF783100)
val DarkOnTertiaryContainer = Color(0xFFFFDBC8)
val DarkBackground = Color(0xFF121212)
val DarkOnBackground = Color(0xFFE6E1E5)
val DarkSurface = Color(0xFF121212)
val DarkOnSurface = Color(0xFFE6E1E5)
val DarkSurfaceVariant = Color(0xFF49454F)
val DarkOnSurfaceVariant = Color(0xFFCAC4D0)
val DarkSurfaceTint = DarkPrimary
val DarkInverseSurface = Color(0xFFE6E1E5)
val DarkInverseOnSurface = Color(0xFF313033)
val DarkError = Color(0xFFFFB4AB)
val DarkOnError = Color(0xFF690005)
val DarkErrorContainer = Color(0xFF93000A)
val DarkOnErrorContainer = Color(0xFFFFDAD6)
val DarkOutline = Color(0xFF938F99)
val DarkOutlineVariant = Color(0xFF49454F)
val DarkScrim = Color(0xFF000000)
