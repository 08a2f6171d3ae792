/*
 * Implements many callback interfaces in one class. An instance is built with a tag and a target,
 * and each interface method casts target to the type its tag expects. attachCompleter links a
 * CompletionCallback to camera, torch, surface, fetch or recorder work and returns a label string.
 * The other methods forward values to listeners, consumers or state, rank a codec, scale
 * timestamps, update frame timing and push player snapshots. A target whose type does not fit the
 * tag fails with ClassCastException.
 */
package app.ui;

import android.hardware.camera2.CaptureRequest;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.Display;

import androidx.lifecycle.k0_2;

import bridge.Completers;

import callbacks.CameraControl;
import callbacks.CompleterCallback;
import callbacks.MeteringControl;
import callbacks.ResultWaiter;
import callbacks.SaveShareViewModel;
import callbacks.SourceState;
import callbacks.TaggedRunnable;
import callbacks.TorchTask;

import camera.CameraState;
import camera.StateObserver;

import codec.ChildHandle;
import codec.CodecInfo;
import codec.CodecUtil;

import com.google.android.gms.internal.ads.lf1;

import concurrent.FutureChains;

import dispatch.ControllerCallback;
import dispatch.RecomposerChild;
import dispatch.SessionStub;

import events.ErrorListener;

import fetch.FetchTask;

import futures.CompletionCallback;
import futures.CompletionResolver;

import app.bundle.ItemsBundle;

import java.util.Collections;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function1;

import loader.Recorder;

import media.ExitTransition;
import media.MediaFormat;
import media.PlayerListener;
import media.PlayerSnapshot;

import app.core.MultiTypeHolder;

import pipeline.SurfaceFuture;

import player.SessionHolder;

import recomposer.StateHolder;

import app.recorder.DispatchRunnable;
import recorder.OutputState;

import request.CaptureConfigBuilder;

import samples.SampleData;
import samples.SampleQueue;

import seek.StreamMetadata;
import seek.TimestampConverter;

import shared.BackgroundExecutors;

import surface.SettableHolder;
import surface.SurfaceOutput;

import tracks.TrackOutput;

import util.Consumer;
import util.ListenerEvent;
import util.Logger;
import util.TraceConstants;

import video.FrameReleaseHelper;

// One callback object for many call sites; the tag selects the behavior.
public final class TaggedDispatcher implements androidx.activity.result.b_2, CompletionResolver, k0_2, StateObserver, ListenerEvent, Consumer, ChildHandle, TimestampConverter, RecomposerChild {
    /**
     * Chooses the branch in each method. Values a method does not list fall to its default branch
     * or final else, which differs from method to method.
     */
    public final int tag;
    public final Object target;

    public TaggedDispatcher(int tag, Object target) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public final Object attachCompleter(final CompletionCallback completionCallback) {
        switch (this.tag) {
            default: {
                ((Recorder) this.target).owner.executor.execute(new DispatchRunnable(10, (Recorder) this.target, completionCallback));
                return "fetchData";
            }
            case 1: {
                final CameraControl cameraControl = (CameraControl) this.target;
                // getClass() here only makes a null target fail with NullPointerException before
                // any work is queued.
                cameraControl.getClass();
                final TaggedRunnable runnable = new TaggedRunnable(0, cameraControl, completionCallback);
                cameraControl.executor.execute(runnable);
                return "updateSessionConfigAsync";
            }
            case 3: {
                final SourceState sourceState = (SourceState) this.target;
                final MeteringControl meteringControl = sourceState.cameraControl.meteringControl;
                // An inactive metering control fails the callback at once. precaptureTriggered is
                // still set to true after either path.
                if (!meteringControl.active) {
                    Completers.fail("Camera is not active.", completionCallback);
                } else {
                    final CaptureConfigBuilder builder = new CaptureConfigBuilder();
                    builder.templateType = meteringControl.templateType;
                    // The CompleterCallback added below completes the callback from the result of
                    // this repeating request, which carries the AE precapture trigger set to 1.
                    builder.repeating = true;
                    final MultiTypeHolder multiTypeHolder = new MultiTypeHolder(1);
                    multiTypeHolder.setRequestParam(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, 1);
                    builder.addOptions(multiTypeHolder.buildRequest());
                    builder.addCallback(new CompleterCallback(completionCallback, 1));
                    meteringControl.cameraControl.submitRequests(Collections.singletonList(builder.build()));
                }
                sourceState.state.precaptureTriggered = true;
                return "AePreCapture";
            }
            case 4: {
                ((ResultWaiter) this.target).completer = completionCallback;
                return "waitFor3AResult";
            }
            case 5: {
                ((TorchTask) this.target).control.torchControl.setTorch(completionCallback, true);
                return "TorchOn";
            }
            case 6: {
                ((lf1) this.target).Y = completionCallback;
                return "WaitForRepeatingRequestStart[" + this.target + "]";
            }
            case 7: {
                final FetchTask fetchTask = (FetchTask) this.target;
                fetchTask.getClass();
                BackgroundExecutors.ioExecutor().execute(new TaggedRunnable(23, fetchTask, completionCallback));
                // The label carries the uptime in milliseconds at the moment the fetch is queued
                // on the I/O executor.
                return this.target + " [fetch@" + SystemClock.uptimeMillis() + "]";
            }
            case 8: {
                final SurfaceFuture surfaceFuture = (SurfaceFuture) this.target;
                FutureChains.propagate(false, surfaceFuture, completionCallback, BackgroundExecutors.directExecutor());
                return "nonCancellationPropagating[" + this.target + "]";
            }
            case 9: {
                ((SettableHolder) this.target).completer = completionCallback;
                return "SettableFuture hashCode: " + ((SettableHolder) this.target).hashCode();
            }
            case 10: {
                ((SurfaceOutput) this.target).closeCompleter = completionCallback;
                return "SurfaceOutputImpl close future complete";
            }
        }
    }

    @Override
    public final void onChanged(final CameraState cameraState) {
        ((OutputState) this.target).getClass();
    }

    @Override
    public final void accept(final Object o) {
        switch (this.tag) {
            case 19: {
                final Exception ex = (Exception) this.target;
                ((ErrorListener) o).onError(ex);
                return;
            }
            case 24: {
                final SampleQueue sampleQueue = (SampleQueue) this.target;
                final SampleData sampleData = (SampleData) o;
                sampleQueue.getClass();
                final long size = sampleData.size;
                sampleQueue.getClass();
                // This path always ends in a NullPointerException.
                throw null;
            }
            default: {
                ((TrackOutput) this.target).consume((SampleData) o);
                return;
            }
        }
    }

    @Override
    public final void c(final Object o) {
        ((Function1) ((StateHolder) this.target).getValue()).invoke(o);
    }

    @Override
    public final int getScore(final Object o) {
        final MediaFormat format = (MediaFormat) this.target;
        final CodecInfo codecInfo = (CodecInfo) o;
        final Pattern pattern = CodecUtil.CODEC_PATTERN;
        codecInfo.getClass();
        final String sampleMimeType = format.sampleMimeType;
        final String mimeType = codecInfo.mimeType;
        // A codec matches on its primary MIME type or on the alternative returned for the format.
        // isFormatSupported runs only for a match, so the score is 1 for a supported match and 0
        // otherwise.
        final boolean matches = mimeType.equals(sampleMimeType) || mimeType.equals(CodecUtil.getAlternativeMimeType(format));
        return (matches && codecInfo.isFormatSupported(format, false)) ? 1 : 0;
    }

    @Override
    public final void e(final Object o) {
        ((SaveShareViewModel) this.target).setValue(o);
    }

    @Override
    public final long convert(final long n) {
        final StreamMetadata metadata = (StreamMetadata) this.target;
        // Scales n by sampleRate per million and passes the result to TraceConstants.constrain
        // with bounds 0 and totalSamples - 1. For n 500000 and sampleRate 44100, the scaled value
        // is 22050.
        return TraceConstants.constrain(n * metadata.sampleRate / 1000000L, 0L, metadata.totalSamples - 1L);
    }

    public final void onDisplayChanged(final Display display) {
        final FrameReleaseHelper helper = (FrameReleaseHelper) this.target;
        helper.getClass();
        if (display != null) {
            // At 60 Hz, 1e9 / 60 truncates to 16666666 ns, and 80% of that is 13333332 ns.
            helper.refreshPeriodNs = (long) (1E09 / display.getRefreshRate());
            helper.vsyncOffsetNs = helper.refreshPeriodNs * 80L / 100L;
        } else {
            Logger.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // Without a display, both fields get the same fixed negative value instead of derived
            // ones.
            helper.refreshPeriodNs = -9223372036854775807L;
            helper.vsyncOffsetNs = -9223372036854775807L;
        }
    }

    @Override
    public final void run(final ControllerCallback callback, final int n) throws RemoteException {
        // Tag 27 sends the snapshot with the given n, and tag 28 sends a disconnect. Any other tag
        // only checks callback for null.
        final int tag = this.tag;
        if (tag != 27) {
            if (tag != 28) {
                callback.getClass();
            }
            else {
                callback.sendDisconnect();
            }
        }
        else {
            final PlayerSnapshot snapshot = (PlayerSnapshot) this.target;
            final int version = SessionStub.version;
            callback.sendUpdate(n, snapshot);
        }
    }

    @Override
    public final void invoke(final Object o) {
        final PlayerListener listener = (PlayerListener) o;
        // Tag 17 reports a transition and tag 16 reports the session's parameters. All other tags
        // report the ItemsBundle target.
        switch (this.tag) {
            default: {
                listener.onItemsChanged((ItemsBundle) this.target);
                return;
            }
            case 17: {
                listener.onTransition((ExitTransition) this.target);
                return;
            }
            case 16: {
                listener.onParametersChanged(((SessionHolder) this.target).session.parameters);
                return;
            }
        }
    }
}
