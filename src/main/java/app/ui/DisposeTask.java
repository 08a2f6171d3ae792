/*
 * Releases one resource when dispose() is called. The int tag chosen at construction decides how
 * target is cast and cleaned up. Tags 0 to 8 each handle their own target type, and any other tag
 * treats target as a PopupView. A target of the wrong type fails with ClassCastException.
 */
package app.ui;

import androidx.activity.Cancellable;
import androidx.compose.ui.platform.t1_2;

import dialog.DialogWrapper;
import dialog.PopupView;

import layout.LayoutState;

import owners.LifecycleOwners;

import popup.PopupLayout;

import recomposer.ChangeSizeTransition;

import render.ModifierNode;
import render.NodeStack;

import app.meme.ui.MemeScreens2;

import state.SnapshotObserver;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;

public final class DisposeTask implements ChangeSizeTransition {
    public final int tag;
    public final Object target;

    public DisposeTask(final int tag, final Object target) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public final void dispose() {
        switch (this.tag) {
            case 0: {
                Unit instance = null;
                // Unregisters the launcher through b(); an unset launcher throws
                // IllegalStateException.
                final androidx.activity.result.c_2 launcher = ((CategoryVelsaliaRef)this.target).launcher;
                if (launcher != null) {
                    launcher.b();
                    instance = Unit.a;
                }
                if (instance != null) {
                    return;
                }
                throw new IllegalStateException("Launcher has not been initialized".toString());
            }
            case 1: {
                // CopyOnWriteArrayList iterates over a snapshot, so a cancellable that removes
                // itself from the list while cancelling does not disturb the loop.
                for (final Cancellable cancellable : (CopyOnWriteArrayList<Cancellable>)((OnBackCallback)this.target).b) {
                    cancellable.cancel();
                }
                return;
            }
            case 2: {
                ((SnapshotObserver)this.target).stop();
                return;
            }
            case 3: {
                ((ModifierNode)this.target).listener = null;
                return;
            }
            case 4: {
                final NodeStack nodeStack = (NodeStack)this.target;
                // count is read once, so exactly as many items are popped as the stack held at the
                // start.
                for (int count = nodeStack.items.size(), i = 0; i < count; ++i) {
                    nodeStack.pop();
                }
                return;
            }
            case 5: {
                ((LayoutState)this.target).release();
                return;
            }
            case 6: {
                final PopupLayout popupLayout = (PopupLayout)this.target;
                // The composition is disposed and owners cleared before the view leaves the window
                // manager. The global layout listener is removed so it no longer fires for this
                // popup.
                popupLayout.disposeComposition();
                LifecycleOwners.set(popupLayout, null);
                MemeScreens2.set(popupLayout, null);
                popupLayout.composeView.getViewTreeObserver().removeOnGlobalLayoutListener(popupLayout);
                popupLayout.windowManager.removeViewImmediate(popupLayout);
                return;
            }
            case 7: {
                ((t1_2)this.target).a.invoke();
                return;
            }
            case 8: {
                final DialogWrapper dialogWrapper = (DialogWrapper)this.target;
                // The dialog is dismissed before its layout's composition is disposed.
                dialogWrapper.dismiss();
                dialogWrapper.dialogLayout.disposeComposition();
                return;
            }
            default: {
                // Every tag outside 0 to 8 ends here.
                final PopupView popupView = (PopupView)this.target;
                popupView.disposeComposition();
                LifecycleOwners.set(popupView, null);
                popupView.windowManager.removeViewImmediate(popupView);
                return;
            }
        }
    }
}
