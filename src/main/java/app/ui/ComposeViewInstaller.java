/*
 * Puts Compose content into an activity's content frame. It reuses the existing ComposeView when
 * the frame's first child is one, and otherwise creates and installs a new one.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.compose.ui.platform.ComposeView;

import content.ComposableContent;

import owners.LifecycleOwners;

import app.meme.ui.MemeScreens2;

import viewmodels.ViewModelOwners;

public abstract class ComposeViewInstaller {
    /**
     * -2 is ViewGroup.LayoutParams.WRAP_CONTENT, used for both width and height.
     */
    public static final ViewGroup.LayoutParams LAYOUT_PARAMS;

    static {
        LAYOUT_PARAMS = new ViewGroup.LayoutParams(-2, -2);
    }

    public static void setComposeContent(final ComponentActivity activity, final ComposableContent content) {
        // Only the first child is checked. Any other view there leads to a new ComposeView
        // replacing the frame's contents through setContentView.
        final View child = ((ViewGroup)activity.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeView composeView = null;
        if (child instanceof ComposeView) {
            composeView = (ComposeView)child;
        }
        if (composeView != null) {
            composeView.setParentCompositionContext(null);
            composeView.setContent(content);
        }
        else {
            final ComposeView view = new ComposeView(activity);
            view.setParentCompositionContext(null);
            view.setContent(content);
            final View decorView = activity.getWindow().getDecorView();
            // The activity is set as owner on the decor view only where none is set, so owners set
            // earlier are kept. This happens before setContentView adds the new view.
            if (LifecycleOwners.get(decorView) == null) {
                LifecycleOwners.set(decorView, activity);
            }
            if (ViewModelOwners.get(decorView) == null) {
                ViewModelOwners.set(decorView, activity);
            }
            if (MemeScreens2.get(decorView) == null) {
                MemeScreens2.set(decorView, activity);
            }
            activity.setContentView((View)view, ComposeViewInstaller.LAYOUT_PARAMS);
        }
    }
}
