/*
 * Waits for the platform splash screen view to be attached to the activity's decor view. When it
 * is, the listener computes the system window insets of the view's root once, then unregisters
 * itself so later child additions are ignored.
 */
package app.ui.splash

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.window.SplashScreenView
import app.graphics.InsetsFactory

class SplashHierarchyListener(
    val controller: SplashWindowController,
    val activity: Activity,
) : ViewGroup.OnHierarchyChangeListener {

    override fun onChildViewAdded(parent: View, child: View) {

        if (child is SplashScreenView) {
            val splashScreenView: SplashScreenView = child
            val insets: WindowInsets = InsetsFactory.insetsBuilder().build()
            val rect = Rect(Int.MIN_VALUE, Int.MIN_VALUE, Int.MAX_VALUE, Int.MAX_VALUE)
            if (insets === splashScreenView.rootView.computeSystemWindowInsets(insets, rect)) {
                rect.isEmpty()
            }
            // Clearing the decor view's listener after the first splash view keeps this handler
            // from running again.
            val window = activity.window
            (window.decorView as ViewGroup).setOnHierarchyChangeListener(null)
        }


    }

    override fun onChildViewRemoved(parent: View, child: View) = Unit
}
