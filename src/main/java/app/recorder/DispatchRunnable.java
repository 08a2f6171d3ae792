/*
 * Executes one of many small deferred actions from a single Runnable type. The constructor records
 * an integer selector plus a target and an argument, and run() casts both to the types that branch
 * expects before acting: updating the recorder's video-source state, forwarding codec errors and
 * format changes, removing listeners, or delivering results, errors and progress to listeners. A
 * format change passes through two instances: branch 0xc posts a new instance with selector 13
 * (0xd) onto the session's callback executor. A selector with no matching branch, such as 0x13 or
 * anything above 0x1c, reaches the default branch, which treats the target as a CaptureSession.
 */
package app.recorder;

import android.graphics.Typeface;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;

import callbacks.CompletionCallback;

import capture.CaptureSession;

import common.ErrorCause;
import common.ProgressUpdate;
import common.TraceConstants;
import common.ValueSource;

import consumers.ValueConsumer;

import core.RecomposerScope;
import core.RecomposerValue;

import app.ui.TaggedDispatcher;

import encoder.CodecCallback;
import encoder.CodecResult;
import encoder.CodecSession;
import encoder.EncoderOutput;
import encoder.FormatCallback;
import encoder.ListenerRegistry;
import encoder.StateListener;
import encoder.SurfaceConsumer;

import enumnames.EncoderStateNames;

import enumutil.Ordinals;

import events.RecordingEvent;

import fonts.TypefaceHolder;

import futures.CancellableSurface;
import futures.Cancellation;
import futures.SurfaceCompleter;
import futures.SurfaceFuture;

import app.draw.MultiTypeHolder;

import impl.EncoderHandle;
import impl.ListenerKey;
import impl.SubscriptionImpl;

import lifecycle.Disposable;

import logging.Logger;

import preview.ListenerOwner;
import preview.StreamHolder;
import preview.ValueSlot;

import app.media3.ResultWrapper;

import tasks.ResultCallback;
import app.utils.ResultHolder;
import tasks.ResultTask;

import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

/** Runs one of several small tasks, chosen by {@code caseId}, on a target with an argument. */
public final class DispatchRunnable implements Runnable {
    /**
     * Chooses the branch in run(); the runtime types of target and argument must match what that
     * branch casts to, or run() throws ClassCastException.
     */
    public final int caseId;
    public final Object target;
    public final Object argument;


    /**
     * Stores the three values without checking them, so a mismatched selector, target or argument
     * only fails when run() executes.
     */
    public DispatchRunnable(int caseId, Object target, Object argument) {
        this.caseId = caseId;
        this.target = target;
        this.argument = argument;


    }

    @Override
    public final void run() {
        switch (this.caseId) {
            case 0x00: {
                Recorder recorder = (Recorder) target;
                VideoSourceState state = (VideoSourceState) argument;
                // The previous state is read before it is overwritten so that a repeated state can
                // be told apart from a real transition.
                VideoSourceState oldState = recorder.videoSourceState;
                recorder.videoSourceState = state;
                // Side effects happen only on an actual change; assigning the same state again
                // just logs and returns.
                if (oldState != state) {
                    Logger.debug("Recorder", "Video source has transitioned to state: " + state);

                    if (state == VideoSourceState.INACTIVE) {
                        // The inactive-source handling runs only while no recording is active.
                        if (recorder.activeRecording == null) {
                            recorder.onSourceInactive();
                        }
                    } else {
                        // Any state other than INACTIVE and ACTIVE_NON_STREAMING returns here
                        // after the transition has been logged.
                        if (state != VideoSourceState.ACTIVE_NON_STREAMING) {
                            return;
                        }

                        Future<?> pendingFuture;
                        // cancel(false) returns true only if this call cancelled a future that had
                        // not yet finished, so the encoder is notified only when pending work was
                        // actually stopped and an encoder exists.
                        if ((pendingFuture = recorder.pendingSourceFuture) != null && pendingFuture.cancel(false)) {
                            CodecSession session;
                            if ((session = recorder.videoEncoder) != null) {
                                Recorder.notifySourceStopped(session);
                            }
                        }
                    }

                    return;
                }

                Logger.debug("Recorder", "Video source transitions to the same state: " + state);
                return;
            }

            case 0x01: {
                Recorder recorder = (Recorder) target;
                EncoderOutput event = (EncoderOutput) argument;
                // Hands the encoder output event to the recorder's executor instead of processing
                // it on the current thread.
                recorder.executor.execute(new androidx.activity.d_2(20, event));
                return;


            }
            case 0x7: {
                // The target is a map entry whose key is the listener that receives the event.
                Map.Entry entry = (Map.Entry) this.target;
                RecordingEvent event = (RecordingEvent) this.argument;
                ((ListenerKey) entry.getKey()).onEvent(event);
                break;
            }
            case 0x8: {
                ListenerRegistry listenerRegistry = ((ListenerRegistry) this.target);
                ListenerKey listenerKey = ((ListenerKey) this.argument);
                // Unregisters the listener, so it gets no later events from this registry.
                listenerRegistry.listeners.remove(listenerKey);
                break;
            }

            case 0x9:
                ((ListenerKey) this.target).onEvent((RecordingEvent) this.argument);
                break;

            case 0xa: {
                ListenerRegistry listenerRegistry = ((ListenerRegistry) this.target);
                ((CompletionCallback) this.argument).complete(listenerRegistry.lastResult);
                break;


            }
            case 0x11: {
                ListenerOwner owner = ((ListenerOwner) this.target);
                RecomposerScope scope = (RecomposerScope) this.argument;
                owner.node.scopeConsumer.accept(scope);
                return;
            }

            case 0x12: {
                StreamHolder holder = (StreamHolder) this.target;
                RecomposerScope scope = (RecomposerScope) this.argument;
                RecomposerScope currentScope = holder.scope;
                // The held scope and value are cleared only if the scope being released is the one
                // currently held; a stale scope leaves them intact, while the disposable below is
                // disposed either way.
                if (currentScope != null && currentScope == scope) {
                    holder.scope = null;
                    holder.value = null;
                }
                Disposable disposable = holder.disposable;
                if (disposable != null) {
                    disposable.dispose();
                    // Nulling the field after dispose keeps a later run from disposing the same
                    // object twice.
                    holder.disposable = null;
                }


                break;
            }
            case 0x14:
                ((TypefaceHolder) this.target).setTypeface((Typeface) this.argument);
                break;

            case 0x16: {
                CancellableSurface cancellableSurface = ((SurfaceCompleter) this.target);
                Future<?> future = ((SurfaceFuture) this.argument);
                int i2 = TraceConstants.DEFAULT;
                // The future is cancelled only when the completer's state is a Cancellation,
                // without interrupting it; any other state leaves the future untouched.
                if (cancellableSurface.state instanceof Cancellation) {
                    future.cancel(false);
                    break;
                }
                break;
            }

            case 0x17: {
                ResultCallback resultCallback = (ResultCallback) this.target;
                Exception exception = (Exception) this.argument;
                // The exception is wrapped before it reaches the listener's onError.
                resultCallback.listener.onError(ResultWrapper.wrap(exception));
                break;
            }

            case 0x18: {
                ResultTask task = (ResultTask) this.target;
                InterruptedException exception = (InterruptedException) this.argument;
                // getClass() dereferences the target, so a null target throws NullPointerException
                // here, before the exception is wrapped.
                task.getClass();
                ResultWrapper wrapper = ResultWrapper.wrap(exception);
                task.listener.onError(wrapper);
                break;
            }

            case 0x19: {
                ResultTask task = (ResultTask) this.target;
                MultiTypeHolder multiTypeHolder = (MultiTypeHolder) this.argument;
                task.getClass();
                int count = multiTypeHolder.size;
                // Completion is signalled without passing the holder's contents to the listener.
                task.listener.onComplete();
                break;
            }

            case 0x1a: {
                ResultHolder holder = (ResultHolder) this.target;
                ErrorCause cause = (ErrorCause) this.argument;
                holder.getClass();
                ResultWrapper wrapper = ResultWrapper.wrap(cause);
                holder.listener.onError(wrapper);
                break;
            }

            case 0x1b: {
                ResultHolder holder = (ResultHolder) this.target;
                ProgressUpdate progressUpdate = (ProgressUpdate) this.argument;
                holder.getClass();
                int progress = progressUpdate.progress;
                // Forwards the update's progress value and message to the listener unchanged.
                holder.listener.onProgress(progress, progressUpdate.message);
                break;
            }

            case 0x1c: {
                CaptureSession session = (CaptureSession) this.target;
                InterruptedException exception = (InterruptedException) this.argument;
                session.getClass();
                ResultWrapper wrapper = ResultWrapper.wrap(exception);
                session.listener.onError(wrapper);
                break;
            }

            case 0x2: {
                EncoderController caller = (EncoderController) this.target;
                EncoderHandle handle = (EncoderHandle) this.argument;
                // Only refreshes when the handle is still the controller's current one; a handle
                // that has since been replaced is ignored.
                if (handle == caller.handle) {
                    caller.refresh();
                }
                break;
            }

            case 0x3: {
                GenerateViewModel viewModel = (GenerateViewModel) this.target;
                SubscriptionImpl subscriptionImpl = (SubscriptionImpl) this.argument;
                viewModel.getClass();
                // The view model is removed from both the owner's listeners and the active
                // listeners, so it is unsubscribed everywhere this subscription tracks it.
                subscriptionImpl.owner.listeners.remove(viewModel);
                subscriptionImpl.activeListeners.remove(viewModel);
                break;
            }

            case 0x4:
                ((SurfaceProvider) this.target).surfaceListener.onSurface((Surface) this.argument);
                return;

            case 0x5: {
                CodecSession caller = (CodecSession) this.target;
                StateListener listener = (StateListener) this.argument;
                // Detaches the state listener from the codec session.
                caller.stateListeners.remove(listener);
                break;
            }

            case 0x6:
                ((CodecSession) this.target).completionCallbacks.remove((CompletionCallback) this.argument);
                return;

            case 0xb: {
                CodecCallback codecCallback = (CodecCallback) this.target;
                MediaCodec.CodecException codecException = (android.media.MediaCodec.CodecException) this.argument;
                CodecSession caller2 = codecCallback.session;
                // The session state's ordinal decides the outcome: 0, 7 and 8 drop the codec
                // error, 1 through 6 pass it to handleError with code 1 and the exception message,
                // and any other ordinal throws IllegalStateException naming the state.
                switch (Ordinals.ordinal(caller2.state)) {
                    case 0x0:
                    case 0x7:
                    case 0x8: {
                        break;
                    }

                    case 0x1:
                    case 0x2:
                    case 0x3:
                    case 0x4:
                    case 0x5:
                    case 0x6: {
                        caller2.handleError(1, codecException.getMessage(), codecException);
                        break;
                    }

                    default: {
                        throw new IllegalStateException("Unknown state: ".concat(EncoderStateNames.name(caller2.state)));
                    }

                }

                break;
            }

            case 0xc: {
                CodecCallback callback = (CodecCallback) this.target;
                MediaFormat format = (MediaFormat) this.argument;

                // Once the codec callback has been reset, a late format change is only logged as a
                // warning and goes no further.
                if (callback.isReset) {
                    Logger.warn(callback.session.tag, "Receives onOutputFormatChanged after codec is reset.");
                } else {
                    // Uses the same ordinal split as the error branch: 0, 7 and 8 ignore the
                    // format, 1 through 6 deliver it, and anything else throws.
                    switch (Ordinals.ordinal(callback.session.state)) {
                        case 0x0:
                        case 0x7:
                        case 0x8: {
                            break;
                        }

                        case 0x1:
                        case 0x2:
                        case 0x3:
                        case 0x4:
                        case 0x5:
                        case 0x6: {
                            FormatCallback formatCallback;
                            Executor executor;
                            // The format callback and its executor are read together under the
                            // session lock so they form a matching pair; the post itself happens
                            // outside the lock.
                            synchronized (callback.session.lock) {
                                CodecSession session = callback.session;
                                formatCallback = session.callback;
                                executor = session.callbackExecutor;
                            }
                            try {
                                // Selector 13 makes the posted instance run branch 0xd on the
                                // callback executor. If the executor rejects it, the rejection is
                                // logged and not rethrown, so this run still ends normally.
                                executor.execute(new DispatchRunnable(13, formatCallback, format));
                            } catch (RejectedExecutionException e) {
                                Logger.error(callback.session.tag, "Unable to post to the supplied executor.", ((Throwable) e));
                            }
                            break;
                        }
                        default: {
                            throw new IllegalStateException("Unknown state: ".concat(EncoderStateNames.name(callback.session.state)));
                        }
                    }
                }

                break;
            }

            case 0xd: {
                FormatCallback callback2 = (FormatCallback) this.target;
                MediaFormat format = (MediaFormat) this.argument;
                int i = CodecCallback.codecCount;
                // The format is wrapped with tag 14 and posted through the format callback, not
                // delivered directly.
                callback2.post(new TaggedDispatcher(14, format));
                return;
            }

            case 0xe: {
                FormatCallback callback2 = (FormatCallback) this.target;
                CodecResult format = (CodecResult) this.argument;
                int i = CodecCallback.codecCount;
                // The codec result is passed straight to the callback on the current thread.
                callback2.onResult(format);
                return;
            }

            case 0xf: {
                SurfaceConsumer cameraOutput = (SurfaceConsumer) this.target;
                Surface outputSurface = (Surface) this.argument;
                // Hands the encoder's output surface to the consumer.
                cameraOutput.onSurface(outputSurface);
                break;
            }

            case 0x10:
                ((ValueSlot) this.target).value = (RecomposerValue) this.argument;
                return;
            case 0x15: {
                ValueSource valueSource = ((ValueSource) this.target);
                ValueConsumer consumer = (ValueConsumer) this.argument;
                // The source's value is read when run() executes, not when this instance is
                // created.
                consumer.accept(valueSource.getValue());
                break;
            }

            default: {
                CaptureSession session = (CaptureSession) this.target;
                Exception exception = (Exception) this.argument;
                session.getClass();
                // An exception that is already a ResultWrapper passes through unchanged; any other
                // exception is wrapped once, so the listener never receives a double-wrapped
                // error.
                ResultWrapper wrapper = exception instanceof ResultWrapper ? (ResultWrapper) exception : ResultWrapper.wrap(exception);
                session.listener.onError(wrapper);
                return;
            }
        }
    }
}
