/*
 * Applies only the post-splash theme, unlike its parent, then registers the hierarchy listener on
 * the decor view to catch the splash view's arrival.
 */
package app.ui.splash

import android.app.Activity
import android.util.TypedValue
import android.view.ViewGroup

class SplashWindowController(
    activity: Activity,
) : SplashThemeResolver(activity) {

    val hierarchyListener = SplashHierarchyListener(this, activity)

    override fun applySplashTheme() {
        val theme = activity.theme
        val typedValue = TypedValue()
        applyPostSplashTheme(theme, typedValue)

        (activity.window
            .decorView as ViewGroup)
            .setOnHierarchyChangeListener(hierarchyListener)

    }
}
