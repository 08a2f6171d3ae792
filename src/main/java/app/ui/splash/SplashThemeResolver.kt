/*
 * Reads splash-screen attributes from the activity's theme, then switches the activity to the
 * theme named by postSplashScreenTheme. A single TypedValue is reused for every lookup, so each
 * resolveAttribute call overwrites the previous call's result.
 */
package app.ui.splash

import android.app.Activity
import android.content.res.Resources
import android.util.TypedValue
import com.garviria.aimeme.R

open class SplashThemeResolver(
    val activity: Activity,
) {
    open fun applySplashTheme() {
        // access the splash screen theme attributes
        val theme = activity.theme

        val typedValue = TypedValue()
        theme.resolveAttribute(R.attr.windowSplashScreenBackground, typedValue, true)

        if (theme
                .resolveAttribute(R.attr.windowSplashScreenAnimatedIcon, typedValue, true)
        ) {
            theme.getDrawable(typedValue.resourceId)

        }

        theme.resolveAttribute(R.attr.splashScreenIconSize, typedValue, true)


        applyPostSplashTheme(theme, typedValue)
    }

    fun applyPostSplashTheme(
        currentTheme: Resources.Theme,
        typedValue: TypedValue,
    ) {
        if (currentTheme.resolveAttribute(R.attr.postSplashScreenTheme, typedValue, true)) {
            val themeId = typedValue.resourceId
            // A zero resource id means the attribute named no theme resource, so the activity
            // keeps its current theme.
            if (themeId != 0) {
                // apply post SplashScreen Theme to the current Activity's Theme
                activity.setTheme(themeId)
            }
        }
    }
}
