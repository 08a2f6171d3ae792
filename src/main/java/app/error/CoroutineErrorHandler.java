/*
 * Reacts to an uncaught coroutine exception by sending a user-facing message and switching two
 * loading flags off. The fields are used only through casts to MessageChannelSender and
 * BooleanToggle. The objects passed in must implement those interfaces, or handleException throws
 * ClassCastException.
 */
package app.error;

import errors.NetworkException;
import errors.ServerException;

import app.navigation2.BooleanToggle;
import app.navigation2.LoadingState;
import app.navigation2.MessageChannelSender;
import app.navigation2.SnackbarState;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import timber.log.Timber;

public final class CoroutineErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final LoadingState loadingIndicator;
    public final LoadingState progressIndicator;
    public final SnackbarState view;

    public CoroutineErrorHandler(SnackbarState snackbarState, LoadingState loadingState, LoadingState loadingState2) {
        // Registering under CoroutineExceptionHandler.Key is what lets the coroutine machinery
        // find this element as the context's exception handler.
        super(CoroutineExceptionHandler.Key);
        this.view = snackbarState;
        this.loadingIndicator = loadingState;
        this.progressIndicator = loadingState2;
    }

    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable th) {
        // A NetworkException only shows its message and is not logged. A ServerException and
        // every other error show the generic message and go to ErrorLogger.DEFAULT.
        if (th instanceof NetworkException) {
            ((MessageChannelSender) this.view).sendMessage("No Internet Connection");
        } else {
            if (th instanceof ServerException) {
                ((MessageChannelSender) this.view).sendMessage("Oops! Something went wrong. Please try again");
                // Timber.e(th) logs the throwable itself, and this branch and the fallback below
                // do the same thing.
                Timber.e(th);
            } else {
                ((MessageChannelSender) this.view).sendMessage("Oops! Something went wrong. Please try again");
                Timber.e(th);
            }
        }
        ((BooleanToggle) this.loadingIndicator).setFalse();
        ((BooleanToggle) this.progressIndicator).setFalse();
    }
}
