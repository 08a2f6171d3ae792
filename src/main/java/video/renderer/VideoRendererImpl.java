/*
 * Drives a video frame processor for a renderer owner. It builds a single-input graph for the
 * track's color setup, takes graph callbacks for new output frames and size changes, and decides
 * for each frame whether to release, drop or hold it. onStreamChanged queues each frame's
 * presentation time and ties any pending size change to it. renderOutputFrames later walks that
 * queue, works out how early each frame is against the playback position, and calls scheduleRender
 * to release or drop it. Notifications go to the executor only when a rendererHandle is set.
 */
package video.renderer;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Pair;
import android.view.Surface;

import app.check.Preconditions;
import app.collect.ArraySequence;
import app.collect.SequenceConstants;
import app.collect.SequenceValue;
import app.common.Dimensions;
import app.common.LongQueue;
import app.common.TraceConstants;
import app.dispatch2.DispatchTask;
import app.exec.HandlerExecutor;
import app.media3.ColorInfoBuilder;
import app.media3.ColorSpec;
import app.media3.FrameSize;
import app.media3.GraphFactory;
import app.media3.GraphListener;
import app.media3.InputFrameInfo;
import app.media3.OutputSurface;
import app.media3.ResultWrapper;
import app.media3.TrackFormat;
import app.media3.VideoProcessor;
import app.meme.ui.RotationEffectReflection;
import app.utils.DefaultProcessor;
import app.utils.InputSwitcher;
import app.utils.ListenerTask;
import app.utils.ProcessorTask;
import app.utils.RenderTask;
import app.utils.ResultHolder;
import app.utils.SingleInputGraph;
import app.utils.VideoEffect;

import com.google.android.gms.internal.ads.lf1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

public final class VideoRendererImpl implements GraphListener
{
    public final Context context;
    public final VideoOwner owner;
    /**
     * Presentation times of frames waiting to be released: added in onStreamChanged, peeked in
     * renderOutputFrames and removed in scheduleRender.
     */
    public final LongQueue timing;
    /**
     * Looked up under its own lock by buffer timestamp to get the offset that is subtracted from
     * each frame's time.
     */
    public final androidx.activity.result.i_2 presentationQueue;
    /**
     * Output sizes handed over in onStreamChanged together with a frame time, and looked up by
     * buffer timestamp when sizes are reported.
     */
    public final androidx.activity.result.i_2 sizeQueue;
    public final int scalingMode;
    public final Handler handler;
    public final VideoProcessor videoSink;
    public final ArrayList effects;
    public final VideoEffect temporalEffect;
    public Pair pendingSurface;
    public boolean outputReady;
    /**
     * Set when the graph reports a different size, and cleared once onStreamChanged has queued
     * that size.
     */
    public boolean sizeChanged;
    public float playbackSpeed;
    public RendererHandle rendererHandle;
    public Executor executor;
    public FrameListener frameCallback;
    public TrackFormat format;
    public FrameSize currentSize;
    public FrameSize reportedSize;
    /**
     * Starts at the not-set marker; while started, onStreamChanged requires a real value here.
     */
    public long startPositionUs;
    /**
     * Set once a started stream delivers a frame at or after startPositionUs; it lets the last
     * queued frame be marked as requested.
     */
    public boolean streamReady;
    public boolean started;
    /**
     * Ensures the render notification is posted at most once until a new presentation offset
     * arrives.
     */
    public boolean renderScheduled;
    public long lastFrameTime;
    public boolean renderRequested;
    /**
     * Cleared when a new size is queued and set once renderOutputFrames has handled it, so each
     * size is reported at most once.
     */
    public boolean outputSizeReported;
    /**
     * Offset currently subtracted from buffer timestamps; it changes when presentationQueue yields
     * a different value.
     */
    public long lastPresentationUs;
    
    public VideoRendererImpl(final Context context, final GraphFactory graphFactory, final VideoOwner videoOwner, final TrackFormat trackFormat) throws ResultWrapper {
        this.playbackSpeed = 1.0f;
        this.context = context;
        this.owner = videoOwner;
        this.timing = new LongQueue(0, 0);
        this.presentationQueue = new androidx.activity.result.i_2(2);
        this.sizeQueue = new androidx.activity.result.i_2(2);
        // Becomes 5 only when both the device SDK level and the app's target SDK are 29 or higher,
        // and 1 otherwise.
        this.scalingMode = ((TraceConstants.sdkInt < 29 || context.getApplicationInfo().targetSdkVersion < 29) ? 1 : 5);
        // Long.MIN_VALUE + 1 serves as the not-set marker that onStreamChanged checks.
        this.startPositionUs = -9223372036854775807L;
        final FrameSize unknownSize = FrameSize.UNKNOWN;
        this.currentSize = unknownSize;
        this.reportedSize = unknownSize;
        this.handler = TraceConstants.createHandler((Handler.Callback)null);
        ColorSpec inputColor = trackFormat.colorInfo;
        // Missing or non-HDR color info falls back to ColorSpec.DEFAULT, and the output uses the
        // same spec unless the transfer is remapped below.
        if (inputColor == null || !ColorSpec.isHdr(inputColor)) {
            inputColor = ColorSpec.DEFAULT;
        }
        ColorSpec outputColor = inputColor;
        // Transfer 7 is written out as transfer 6.
        if (inputColor.transfer == 7) {
            final ColorInfoBuilder builder = inputColor.toBuilder();
            builder.colorTransfer = 6;
            outputColor = new ColorSpec(builder.hdrInfo, builder.colorSpace, builder.colorRange, builder.colorTransfer, builder.lumaBitDepth, builder.chromaBitDepth);
        }
        final SequenceValue defaultSequence = SequenceConstants.DEFAULT;
        // The graph reports back to this object through a HandlerExecutor on this instance's
        // handler, with no composition effects.
        final SingleInputGraph graph = graphFactory.createRenderer(context, inputColor, outputColor, (GraphListener)this, new HandlerExecutor(2, this.handler), ArraySequence.EMPTY);
        graph.initialize();
        final VideoProcessor processor = graph.processor;
        // A graph that comes back without a processor fails here, during construction, rather than
        // at first use.
        Preconditions.checkNotNull(processor);
        this.videoSink = processor;
        final Pair pendingSurface = this.pendingSurface;
        if (pendingSurface != null) {
            final Dimensions surfaceSize = (Dimensions)pendingSurface.second;
            graph.setOutputSurface(new OutputSurface((Surface)pendingSurface.first, surfaceSize.width, surfaceSize.height, 0));
        }
        this.effects = new ArrayList();
        VideoEffect temporalEffect;
        // A rotation effect is built only below SDK 21 and only for a non-zero rotation; in every
        // other case temporalEffect stays null.
        if (TraceConstants.sdkInt < 21) {
            final int rotationDegrees = trackFormat.rotationDegrees;
            if (rotationDegrees != 0) {
                final float rotation = rotationDegrees;
                try {
                    // Builds the rotation effect through reflection.
                    RotationEffectReflection.prepare();
                    final Object rotationBuilder = RotationEffectReflection.builderConstructor.newInstance();
                    RotationEffectReflection.setRotationMethod.invoke(rotationBuilder, rotation);
                    final Object effect = RotationEffectReflection.buildMethod.invoke(rotationBuilder);
                    effect.getClass();
                    temporalEffect = (VideoEffect)effect;
                }
                catch (Exception ex) {
                    // Any reflection failure becomes an IllegalStateException, which aborts
                    // construction.
                    throw new IllegalStateException(ex);
                }
            }
            else {
                temporalEffect = null;
            }
        }
        else {
            temporalEffect = null;
        }
        this.temporalEffect = temporalEffect;
    }
    
    /**
     * Flushes the processor and waits for the flush: it sets a flush listener holding a one-count
     * latch on the active input, submits the flush task, blocks on the latch and then removes the
     * listener. After that it clears the local timing state and any pending handler posts.
     */
    public final void release() {
        final DefaultProcessor processor = (DefaultProcessor)this.videoSink;
        final InputSwitcher inputSwitcher = processor.inputSwitcher;
        final lf1 taskExecutor = processor.taskExecutor;
        try {
            taskExecutor.b();
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            inputSwitcher.activeInput().setOnFlushListener(new ProcessorTask(1, countDownLatch));
            final ResultHolder resultHolder = processor.resultHolder;
            resultHolder.getClass();
            taskExecutor.g(new ProcessorTask(2, resultHolder));
            // Blocks the calling thread until the flush listener counts the latch down.
            countDownLatch.await();
            inputSwitcher.activeInput().setOnFlushListener(null);
        }
        catch (InterruptedException ex) {
            // Restores the interrupt flag so callers can still see it; the cleanup below runs
            // either way.
            Thread.currentThread().interrupt();
        }
        this.timing.clear();
        this.presentationQueue.c();
        // Removes every pending post on this handler, so no queued callback runs after release.
        this.handler.removeCallbacksAndMessages((Object)null);
        this.renderScheduled = false;
        // The started flags are reset only when started was set.
        if (this.started) {
            this.started = false;
            this.streamReady = false;
            this.renderRequested = false;
        }
    }
    
    /**
     * Registers a new input stream sized from the current format, with the rotation effect first
     * and then the other effects in order. Nothing happens until a format is known.
     */
    public final void submitEffects() {
        if (this.format == null) {
            return;
        }
        final ArrayList list = new ArrayList();
        final VideoEffect temporalEffect = this.temporalEffect;
        if (temporalEffect != null) {
            list.add((Object)temporalEffect);
        }
        list.addAll((Collection)this.effects);
        final TrackFormat format = this.format;
        format.getClass();
        final int width = format.width;
        final int height = format.height;
        final float pixelRatio = format.pixelRatio;
        // Example: a 1920x1080 format with pixel ratio 1.0 yields InputFrameInfo(1920, 1080, 1.0,
        // 0).
        final InputFrameInfo frameInfo = new InputFrameInfo(width, height, pixelRatio, 0L);
        ((DefaultProcessor)this.videoSink).registerInputStream(1, list, frameInfo);
    }
    
    /**
     * Queues a render task with the given release time and removes the oldest entry from timing. A
     * releaseTimeNs of -2 counts the frame as dropped; any other value stamps the owner's last
     * render time and, if not yet done for the current offset, posts a notification when a
     * rendererHandle exists.
     */
    public final void scheduleRender(final boolean markRequested, final long releaseTimeNs) {
        final DefaultProcessor processor = (DefaultProcessor)this.videoSink;
        // Manual release only: this fails with IllegalStateException when the processor renders
        // frames automatically.
        Preconditions.checkStateWithMessage("Calling this method is not allowed when renderFramesAutomatically is enabled", !processor.renderAutomatically);
        final RenderTask renderTask = new RenderTask(processor, releaseTimeNs, 1);
        processor.taskExecutor.h(renderTask);
        this.timing.remove();
        final VideoOwner owner = this.owner;
        if (releaseTimeNs == -2L) {
            ((BaseVideoRenderer)owner).countDroppedFrames(0, 1);
        }
        else {
            final BaseVideoRenderer baseVideoRenderer = (BaseVideoRenderer)owner;
            baseVideoRenderer.clock.getClass();
            // The owner's last render time is stored in microseconds, derived from elapsedRealtime
            // in milliseconds.
            baseVideoRenderer.lastRenderRealtimeUs = TraceConstants.msToUs(SystemClock.elapsedRealtime());
            if (!this.renderScheduled) {
                if (this.rendererHandle != null) {
                    final Executor executor = this.executor;
                    executor.getClass();
                    executor.execute(new DispatchTask(4, this));
                }
                this.renderScheduled = true;
            }
        }
        // renderOutputFrames passes true only for the final queued frame of a stream that has
        // reached its start position.
        if (markRequested) {
            this.renderRequested = true;
        }
    }
    
    /**
     * Errors are forwarded only when both a renderer handle and an executor exist; otherwise
     * nothing is reported.
     */
    @Override
    public final void onError(final ResultWrapper resultWrapper) {
        if (this.rendererHandle != null) {
            final Executor executor = this.executor;
            if (executor != null) {
                executor.execute(new ListenerTask(7, this, resultWrapper));
            }
        }
    }
    
    /**
     * Records a new size only if it differs from the current one; the flag then makes
     * onStreamChanged tie it to the next frame time.
     */
    @Override
    public final void onVideoSizeChanged(final int width, final int height) {
        final FrameSize currentSize = new FrameSize(width, height);
        if (!this.currentSize.equals((Object)currentSize)) {
            this.currentSize = currentSize;
            this.sizeChanged = true;
        }
    }
    
    /**
     * Releases queued frames oldest first until the queue is empty or the next frame is too early.
     * For each frame it takes the presentation offset and computes how early the frame is against
     * positionUs, scaled by playback speed and, when started, reduced by real time elapsed since
     * elapsedRealtimeUs. It then picks drop (-2), release now (-1), a timed release or stop (-3).
     */
    public final void renderOutputFrames(final long positionUs, final long elapsedRealtimeUs) {
        while (true) {
            final LongQueue timing = this.timing;
            if (timing.size == 0) {
                break;
            }
            final long bufferTimestampUs = timing.peek();
            final androidx.activity.result.i_2 presentationQueue = this.presentationQueue;
            final Object queuedOffset;
            synchronized (presentationQueue) {
                queuedOffset = presentationQueue.g(true, bufferTimestampUs);
            }
            final Long offsetUs = (Long)queuedOffset;
            // A new offset resets renderScheduled, so scheduleRender posts its notification again.
            if (offsetUs != null && offsetUs != this.lastPresentationUs) {
                this.lastPresentationUs = offsetUs;
                this.renderScheduled = false;
            }
            // The frame time relative to the current offset, which is what the frame callback
            // receives.
            final long presentationUs = bufferTimestampUs - this.lastPresentationUs;
            final boolean isLastFrame = this.streamReady && this.timing.size == 1;
            final float playbackSpeed = this.playbackSpeed;
            final BaseVideoRenderer baseVideoRenderer = (BaseVideoRenderer)this.owner;
            final boolean isStarted = baseVideoRenderer.state == 2;
            baseVideoRenderer.clock.getClass();
            // Example: a buffer at 1,100,000 µs, a position of 1,000,000 µs and speed 2.0 give
            // 50,000; if started and 10 ms of real time have passed since elapsedRealtimeUs, it
            // drops to 40,000.
            long earlyUs = (long)((bufferTimestampUs - positionUs) / (double)playbackSpeed);
            if (isStarted) {
                earlyUs -= TraceConstants.msToUs(SystemClock.elapsedRealtime()) - elapsedRealtimeUs;
            }
            // Frames more than 30,000 µs late are dropped.
            final int tooLate = (earlyUs < -30000L) ? 1 : 0;
            long releaseTimeNs;
            if (tooLate != 0) {
                releaseTimeNs = -2L;
            }
            else if (baseVideoRenderer.shouldForceRender(positionUs, earlyUs)) {
                releaseTimeNs = -1L;
            }
            else if (baseVideoRenderer.state == 2 && positionUs != baseVideoRenderer.initialPositionUs && earlyUs <= 50000L) {
                baseVideoRenderer.clock.getClass();
                releaseTimeNs = baseVideoRenderer.releaseHelper.adjustReleaseTime((long)earlyUs * 1000L + System.nanoTime());
            }
            else {
                // -3 leaves the frame in the queue and ends this pass; the next call retries it.
                releaseTimeNs = -3L;
            }
            if (releaseTimeNs == -3L) {
                break;
            }
            if (releaseTimeNs == -2L) {
                this.scheduleRender(isLastFrame, -2L);
            }
            else {
                baseVideoRenderer.releaseHelper.onNextFrame(bufferTimestampUs);
                final FrameListener frameCallback = this.frameCallback;
                if (frameCallback != null) {
                    long nanoTime;
                    // -1 carries no concrete time, so the callback is given the current nanoTime
                    // instead.
                    if ((nanoTime = releaseTimeNs) == -1L) {
                        nanoTime = System.nanoTime();
                    }
                    final TrackFormat format = this.format;
                    format.getClass();
                    frameCallback.onFrameAboutToRender(presentationUs, nanoTime, format, null);
                }
                long scheduledTimeNs;
                if (releaseTimeNs == -1L) {
                    scheduledTimeNs = -1L;
                }
                else {
                    scheduledTimeNs = releaseTimeNs;
                }
                this.scheduleRender(isLastFrame, scheduledTimeNs);
                // Reports each output size queued up to this timestamp once; queuing a new size
                // clears the mark. UNKNOWN or unchanged sizes are marked reported without
                // notifying. With no queued size, the loop moves on without marking.
                if (!this.outputSizeReported && this.rendererHandle != null) {
                    final androidx.activity.result.i_2 sizeQueue = this.sizeQueue;
                    final Object queuedSize;
                    synchronized (sizeQueue) {
                        queuedSize = sizeQueue.g(true, bufferTimestampUs);
                    }
                    final FrameSize outputSize = (FrameSize)queuedSize;
                    if (outputSize == null) {
                        continue;
                    }
                    if (outputSize.equals((Object)FrameSize.UNKNOWN) || outputSize.equals((Object)this.reportedSize)) {
                        this.outputSizeReported = true;
                        continue;
                    }
                    (this.reportedSize = outputSize).getClass();
                    // reportedSize has just been updated, so a later repeat of this size is marked
                    // reported without a second notice.
                    final Executor executor = this.executor;
                    executor.getClass();
                    executor.execute(new ListenerTask(8, this, outputSize));
                    this.outputSizeReported = true;
                }
            }
        }
    }
    
    /**
     * Queues presentationTimeUs for renderOutputFrames and ties any pending size change to that
     * time.
     */
    @Override
    public final void onStreamChanged(final long presentationTimeUs) {
        if (this.sizeChanged) {
            // Tying the size to this time and clearing outputSizeReported lets renderOutputFrames
            // report it once it reaches this frame.
            this.sizeQueue.a(presentationTimeUs, (Object)this.currentSize);
            this.sizeChanged = false;
            this.outputSizeReported = false;
        }
        if (this.started) {
            // While started, startPositionUs must already be set; otherwise this throws.
            Preconditions.checkState(this.startPositionUs != -9223372036854775807L);
        }
        this.timing.add(presentationTimeUs);
        // Example: with a start of 5,000,000 µs, a frame at 4,990,000 leaves streamReady false and
        // a frame at 5,000,000 sets it.
        if (this.started && presentationTimeUs >= this.startPositionUs) {
            this.streamReady = true;
        }
    }
    
    /**
     * Any call throws IllegalStateException; this listener supports no input changes.
     */
    @Override
    public final void onInputChanged(final long timeUs) {
        throw new IllegalStateException();
    }
}
