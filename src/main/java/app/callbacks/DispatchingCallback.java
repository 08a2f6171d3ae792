/*
 * Routes one small object to many unrelated callback interfaces: a numeric tag fixed at
 * construction picks which branch of each interface method runs, and that branch casts the
 * receiver and payload fields to the types it needs. Camera and surface branches hand a completer
 * to an executor, request or holder and return a text label for it. Track-selection branches build
 * one info object per format of a group. Session branches rebind track overrides, attach
 * controllers or remove queue items. The analytics branch turns each finished batch of player
 * events into session, error, network and state reports on the metrics listener it receives.
 */
package app.callbacks;

import android.content.Context;
import android.graphics.Point;
import android.media.DeniedByServerException;
import android.media.MediaCodec;
import android.media.MediaDrm;
import android.media.MediaDrmResetException;
import android.media.NotProvisionedException;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.os.SystemClock;
import android.support.v4.media.MediaDescriptionCompat;
import android.system.ErrnoException;
import android.system.OsConstants;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Surface;

import analytics.AnalyticsObserver;
import analytics.MetricsBuilders;
import analytics.PlaybackMetricsListener;
import analytics.SessionListener;
import app.dispatch2.SessionService;
import app.dispatch2.SessionToken;
import analytics.SessionTracker;
import analytics.TrackedSession;
import audio.AudioInitError;
import audio.AudioWriteError;
import camera.CameraCore;
import camera.SurfaceProviderRequest;
import cameraimpl.GridRow;
import cameraimpl.StreamSession;
import camerainit.InitTask;
import camerasupport.InitCallback;
import codec.DecoderError;
import codec.DecoderInitError;
import collect.CloseableKt;
import collect.FrozenArrayList;
import collect.FrozenList;
import collect.FrozenListIterator;
import common.CapacityMath;
import common.ExecutorProvider;
import datasource.FileDataSourceError;
import datasource.HttpDataSourceError;
import datasource.HttpStatusError;
import datasource.InvalidContentTypeError;
import datasource.UdpDataSourceError;
import drm.DrmSessionError;
import drm.KeysExpiredError;
import drm.UnsupportedDrmError;
import executors.InlineExecutor;
import futures.CompletionCallback;
import futures.FutureResolver;
import futureutils.ChainedFuture;
import futureutils.FutureUtils;
import app.draw.MultiTypeHolder;
import imageprocessing.ImageProcessorHost;
import logging.Logger;
import media.DrmSchemes;
import media.EventFlags;
import media.FormatBuilder;
import media.FrameSize;
import app.media3.MediaSelectionParams;
import media.MediaTimeline;
import media.ParserError;
import media.PlaybackFailure;
import media.PlaybackPlayer;
import media.SelectionParamsBuilder;
import media.TimelineWindow;
import media.TrackFormat;
import media.TrackGroupInfo;
import media.TrackGroupState;
import media.TrackOverride;
import media.TracksInfo;
import media.Uuids;
import mediautil.IterationFinishedEvent;
import mediautil.ListenerEvent;
import mediautil.LogUtil;
import mediautil.NetworkTypeObserver;
import mediautil.TraceConstants;
import mediautil.ValueConsumer;
import pairs.PendingEntry;
import app.bridge.TaggedHolder;
import player.RendererFailure;
import session.ControllerCallback;
import session.ControllerRecord;
import session.ControllerTask;
import session.LegacyStub;
import session.ListenerKey;
import session.SessionCore;
import session.SessionOutcome;
import session.SessionStub;
import session.SessionTask;
import session.TaggedFunction;
import session.WrappedPlayer;
import source.LoadInfo;
import source.PeriodId;
import support.ErrorCodePair;
import trackselection.NamedTrackInfo;
import trackselection.SelectorParameters;
import trackselection.TrackInfoFactory;
import trackselection.VideoTrackInfo;
import video.StreamUpdateCallback;
import video.VideoCaptureUseCase;
import view.CompleterForwarder;
import view.TextureViewSurfaceImpl;

import com.google.android.gms.internal.ads.am0;
import com.google.android.gms.internal.measurement.m4_2;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * One instance plays one role, set by its tag; the tag must match the method that is called and
 * the types its branch casts to, or that cast throws ClassCastException. Any tag a method does not
 * list falls to that method's default branch.
 */
public final class DispatchingCallback
        implements FutureResolver, ListenerEvent,
        IterationFinishedEvent, TrackInfoFactory,
        ControllerTask, SessionTask,
        ListenerKey, ValueConsumer {
    /**
     * Chooses the switch branch in every interface method; it is never changed after construction.
     */
    public final int tag;
    /**
     * Cast per branch, for example to a CameraCore, SelectorParameters, SessionStub, LegacyStub,
     * SessionService or WrappedPlayer.
     */
    public final Object receiver;
    /**
     * Second per-branch argument whose type also depends on the tag; in the invoke branches that
     * ignore it, it can hold anything.
     */
    public final Object payload;

    /**
     * Stores the three values as given, with no checks, so a wrong pairing of tag and objects only
     * fails later at the first cast.
     */
    public DispatchingCallback(int type, Object receiver, Object callback) {
        this.tag = type;
        this.receiver = receiver;
        this.payload = callback;
    }

    /**
     * Hands the completer d to the component named by receiver and payload and returns a label
     * string describing the operation; the label is built after the work is queued or registered,
     * so it never reflects the operation's outcome.
     */
    @Override
    public final Object attachCompleter(CompletionCallback d) {
        switch (tag) {
            // The completer is wrapped in a StillCaptureTask together with the table row, and the
            // task is queued on the grid row rather than run here.
            case 0:
                DSLTableRow dslTableRow = (DSLTableRow) receiver;
                GridRow row = (GridRow) payload;
                StillCaptureTask task = new StillCaptureTask(dslTableRow, d);
                // Enqueuing only schedules the task; completing or failing d is left to
                // StillCaptureTask.
                row.enqueue(task);
                return "submitStillCapture";
            case 2:
                CameraCore cameraCore = (CameraCore) receiver;
                Context context = (Context) payload;
                // The start time is taken on the calling thread before queuing, so the InitTask
                // receives the moment initialization was requested, not when it started running.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                cameraCore.executor.execute(new InitTask(cameraCore, context, cameraCore.executor, d, elapsedRealtime, 1));
                return "CameraX initInternal";
            // Only parks the completer in the shared AtomicReference, where whoever holds the
            // reference can complete it later; the label includes the request's hash code to tell
            // requests apart.
            case 3:
                SurfaceProviderRequest surfaceRequest = (SurfaceProviderRequest) receiver;
                AtomicReference completerRef = (AtomicReference) payload;
                completerRef.set(d);
                return "SurfaceRequest-surface-recreation(" + surfaceRequest.hashCode() + ")";
            // The image and completer go to a DispatchingRunnable with tag 6 that runs on the
            // processor host's executor; the executor field is cast to Executor at the call.
            case 4:
                ImageProcessorHost processorHost = (ImageProcessorHost) receiver;
                am0 image = (am0) payload;

                ((Executor) processorHost.executor).execute(new DispatchingRunnable(processorHost, image, d, 6));

                return "InternalImageProcessor#process " + image.hashCode();
            // Builds the camera initialization chain while holding the monitor of provider.a, so
            // the chain is set up by one thread at a time; the label is returned from inside the
            // lock.
            case 5:
                androidx.camera.lifecycle.c_2 provider = (androidx.camera.lifecycle.c_2) receiver;
                CameraCore cameraX = (CameraCore) payload;

                synchronized (provider.a) {
                    ChainedFuture chain = ChainedFuture.from(provider.c);
                    TaggedFunction initFunction = new TaggedFunction(2, cameraX);
                    InlineExecutor executor = ExecutorProvider.directExecutor();
                    // getClass() here and in later branches acts as a null check: a null value
                    // throws NullPointerException at this point instead of deeper in the chain.
                    chain.getClass();
                    // The chain is transformed asynchronously by the tag-2 TaggedFunction, and the
                    // InitCallback with tag 4 receives the result; both steps use the direct
                    // executor, so they run on whichever thread completes the previous stage.
                    FutureUtils.addCallback(FutureUtils.transformAsync(chain, initFunction, executor),
                            new InitCallback(provider, d, cameraX, 4, 0), ExecutorProvider.directExecutor());
                    return "ProcessCameraProvider-initializeCameraX";
                }
            // Wires a stream-update completer into the capture session: a tag entry keyed by the
            // completer's hash, a callback registered on the session builder, and a listener on
            // the completer that shares the same AtomicBoolean flag with that callback.
            case 6:
                VideoCaptureUseCase videoCapture = (VideoCaptureUseCase) receiver;
                StreamSession streamSession = (StreamSession) payload;

                // The tag value is the completer's hash code, matching the hexadecimal hash placed
                // in the returned label.
                Object obj = d.hashCode();
                streamSession.builder.tagBundle.values.put("androidx.camera.video.VideoCapture.streamUpdate", obj);

                // Starts false; the StreamUpdateCallback and the tag-8 DispatchingRunnable both
                // receive this one flag, so each can see what the other has done.
                AtomicBoolean atomicBoolean = new AtomicBoolean(false);
                StreamUpdateCallback updateCallback = new StreamUpdateCallback(atomicBoolean, d, streamSession);

                // The listener is attached to d before the callback is registered on the builder,
                // so it is in place before any stream update can arrive.
                d.addListener(new DispatchingRunnable(atomicBoolean, streamSession, updateCallback, 8), ExecutorProvider.directExecutor());
                streamSession.builder.addCallback(updateCallback);
                return String.format("%s[0x%x]", "androidx.camera.video.VideoCapture.streamUpdate", d.hashCode());
            // At most one PendingEntry lives in holder.target; each call installs a new entry
            // pairing this completer with the payload value.
            case 7:
                TaggedHolder holder = (TaggedHolder) receiver;
                PendingEntry previous = (PendingEntry) holder.target;
                // A newer value replaces the pending one, so its completer is cancelled
                if (previous != null) {
                    CompletionCallback completion = (CompletionCallback) previous.completer;
                    // Throws if the earlier entry was stored without a completer, so a previous
                    // entry must always carry one.
                    Objects.requireNonNull(completion);
                    completion.cancel();
                }
                Object value = payload;
                // The new entry is stored whether or not an old one existed, so the holder always
                // ends up with the latest value and completer.
                holder.target = new PendingEntry(d, value);
                return "PendingValue " + value;
            // Reached by tag 1 and any other tag not listed; the surface is handed to the texture
            // view's surface request, and a tag-1 CompleterForwarder passes the provision result
            // on to d.
            default:
                TextureViewSurfaceImpl surface = (TextureViewSurfaceImpl) receiver;
                Surface s = (Surface) payload;
                Logger.debug("TextureViewImpl", "Surface set on Preview.");
                surface.surfaceRequest.provideSurface(s, ExecutorProvider.directExecutor(), new CompleterForwarder(1, d));
                return "provideSurface[request=" + surface.surfaceRequest + " surface=" + s + "]";
        }
    }

    /**
     * Builds the list of per-track info for one track group: tag 21 yields VideoTrackInfo objects
     * carrying a viewport pixel limit, every other tag yields NamedTrackInfo objects tagged with a
     * language string. Both lists hold exactly one entry per format, in format order.
     */
    @Override
    public final FrozenList create(int i, TrackGroupInfo trackGroup, int[] iArr) {
        switch (this.tag) {
            case 21:
                SelectorParameters j = (SelectorParameters) this.receiver;
                int[] maxVideoSize = (int[]) this.payload;
                // Support flags for this group are read from the payload array at the group index
                // i, so the array must be at least i + 1 long.
                int supportFlags = maxVideoSize[i];
                int viewportWidth = j.viewportWidth;
                int viewportHeight;
                int maxPixels;
                // Smallest pixel count among the formats that fill at least 98% of the viewport
                if (viewportWidth != Integer.MAX_VALUE && (viewportHeight = j.viewportHeight) != Integer.MAX_VALUE) {
                    // Starts at the largest int so the first qualifying format always lowers it;
                    // if no format qualifies it stays there and later means no limit.
                    maxPixels = Integer.MAX_VALUE;
                    for (int k = 0; k < trackGroup.length; k++) {
                        TrackFormat format = trackGroup.formats[k];
                        int width = format.width;
                        if (width > 0) {
                            int height = format.height;
                            if (height > 0) {
                                int viewHeight;
                                int viewWidth;
                                // When the viewport may rotate and the format's shape disagrees
                                // with the viewport's shape, the viewport sides are swapped; for
                                // example a 1080x1920 format against a 1920x1080 viewport is
                                // measured against 1080 wide by 1920 high.
                                if (j.viewportOrientationMayChange && (width > height) != (viewportWidth > viewportHeight)) {
                                    viewHeight = viewportWidth;
                                    viewWidth = viewportHeight;
                                } else {
                                    viewWidth = viewportWidth;
                                    viewHeight = viewportHeight;
                                }
                                int widthTimesViewHeight = width * viewHeight;
                                int heightTimesViewWidth = height * viewWidth;
                                Point point;
                                // Compares aspect ratios by cross-multiplying: the viewport side
                                // that binds keeps its full length and the other side is scaled
                                // from the format's ratio with TraceConstants.ceilDivide. For
                                // 1280x720 against 1920x1080 both products are 1382400, so the
                                // point is 1920 by 1382400 / 1280 = 1080.
                                if (widthTimesViewHeight >= heightTimesViewWidth) {
                                    point = new Point(viewWidth, TraceConstants.ceilDivide(heightTimesViewWidth, width));
                                } else {
                                    point = new Point(TraceConstants.ceilDivide(widthTimesViewHeight, height), viewHeight);
                                }
                                int formatWidth = format.width;
                                int pixels = formatWidth * height;
                                // A format counts only if both sides reach 98% of the fitted
                                // point, truncated to int. With point 1920x1080 the bounds are
                                // 1881 and 1058, so 1920x1080 passes with 2073600 pixels and
                                // 1280x720 fails; the smallest passing pixel count wins.
                                if (formatWidth >= (int) (point.x * 0.98F) && height >= (int) (point.y * 0.98F) && pixels < maxPixels) {
                                    maxPixels = pixels;
                                }
                            }
                        }
                    }
                } else {
                    // Without both viewport dimensions set, no limit applies to any track.
                    maxPixels = Integer.MAX_VALUE;
                }
                // The list is filled into a plain array that starts at 4 slots and grows on
                // demand, then wrapped once all formats are added.
                CloseableKt.checkNonNegative(4, "initialCapacity");
                Object[] os = new Object[4];
                int index = 0;
                int count = 0;
                while (index < trackGroup.length) {
                    int pixelCount = trackGroup.formats[index].pixelCount();
                    // With no limit every track is within it; otherwise a track whose pixel count
                    // is unknown (-1) is excluded, and one with exactly maxPixels is included.
                    boolean withinMaxPixels = maxPixels == Integer.MAX_VALUE || pixelCount != -1 && pixelCount <= maxPixels;
                    VideoTrackInfo info = new VideoTrackInfo(i, trackGroup, index, j, iArr[index], supportFlags, withinMaxPixels);
                    int needed = count + 1;
                    // Grows only when the next element would not fit, using
                    // CapacityMath.expandedCapacity to size the new array from the old length and
                    // the count needed.
                    if (os.length < needed) {
                        os = Arrays.copyOf(os, CapacityMath.expandedCapacity(os.length, needed));
                    } else if (0 != 0) {
                        os = (Object[]) os.clone();
                    }
                    os[count] = info;
                    index++;
                    count = needed;
                }
                // Only the first count slots are used; any spare capacity beyond them is ignored.
                return FrozenArrayList.fromArray(count, os);
            // Same list-building loop as above, but each element records the language from the
            // payload instead of a pixel limit, and no viewport check happens.
            default:
                SelectorParameters textParams = (SelectorParameters) this.receiver;
                String language = (String) this.payload;
                CloseableKt.checkNonNegative(4, "initialCapacity");
                Object[] items = new Object[4];
                int itemIndex = 0;
                int itemCount = 0;
                while (itemIndex < trackGroup.length) {
                    NamedTrackInfo namedInfo = new NamedTrackInfo(i, trackGroup, itemIndex, textParams, iArr[itemIndex], language);
                    int required = itemCount + 1;
                    if (items.length < required) {
                        items = Arrays.copyOf(items, CapacityMath.expandedCapacity(items.length, required));
                    } else if (0 != 0) {
                        items = (Object[]) items.clone();
                    }
                    items[itemCount] = namedInfo;
                    itemIndex++;
                    itemCount = required;
                }
                return FrozenArrayList.fromArray(itemCount, items);
        }

    }

    /**
     * Applies session work to the selected player: tag 27 applies track selection parameters after
     * remapping overrides, every other tag attaches a controller to the live session.
     */
    @Override
    public final void accept(Object selector) {
        switch (this.tag) {
            case 27:
                SessionStub sessionStub = (SessionStub) this.receiver;
                MediaSelectionParams mediaSelectionParams = (MediaSelectionParams) this.payload;
                WrappedPlayer player = (WrappedPlayer) selector;
                sessionStub.getClass();

                // With no overrides the parameters are applied unchanged; otherwise every override
                // is re-added to a fresh copy with overrides cleared.
                if (!mediaSelectionParams.disabledTrackTypes.isEmpty()) {
                    SelectionParamsBuilder builder = mediaSelectionParams.buildUpon().clearOverrides();
                    Iterator e = mediaSelectionParams.disabledTrackTypes.values().iterator();
                    while (e.hasNext()) {
                        TrackOverride override = (TrackOverride) e.next();
                        // Looks up the current track group with the same id as the override's
                        // group, so an override built against an older group object points at the
                        // one the player now knows.
                        TrackGroupInfo matchingGroup = (TrackGroupInfo) sessionStub.trackState.groupsById.get(override.group.id);
                        // If no group with that id exists, or its length differs, the override is
                        // kept as it was, since its track indices might not fit the current group.
                        if (matchingGroup == null || override.group.length != matchingGroup.length) {
                            builder.addOverride(override);
                        } else {
                            builder.addOverride(new TrackOverride(matchingGroup, override.trackIndices));
                        }
                    }
                    // The rebuilt parameters replace the original only when there were overrides
                    // to remap.
                    mediaSelectionParams = builder.build();
                }
                player.applySelectionParams(mediaSelectionParams);
                return;
            // Any tag other than 27 lands here, treating the payload as a ControllerRecord.
            default:
                SessionStub connectedStub = (SessionStub) this.receiver;
                ControllerRecord controller = (ControllerRecord) this.payload;
                WrappedPlayer selectedPlayer = (WrappedPlayer) selector;

                SessionCore f = (SessionCore) connectedStub.sessionRef.get();
                // A missing or released session makes the call a no-op, so a controller is never
                // attached to a session that has been torn down.
                if (f == null || f.isReleased()) {
                    return;
                }

                f.attachController(controller);
        }
    }

    /**
     * Handles legacy queue commands for one controller: tag 24 removes a timeline item by media
     * id, every other tag records the controller call and builds an immediate SessionOutcome(-6)
     * future.
     */
    @Override
    public final void run(ControllerRecord controller) {
        switch (tag) {
            case 24:
                LegacyStub legacyStub = (LegacyStub) receiver;
                MediaDescriptionCompat mediaDescriptionCompat = (MediaDescriptionCompat) payload;
                legacyStub.getClass();
                String mediaId = mediaDescriptionCompat.g;
                // The id comes from the description; null and empty ids both skip removal and only
                // log a warning.
                if (!TextUtils.isEmpty(mediaId)) {
                    WrappedPlayer session2 = legacyStub.session.player;
                    // Removal needs command 17 to be available on the player; without it the call
                    // only logs and returns.
                    if (!session2.isCommandAvailable(17)) {
                        LogUtil.warn("MediaSessionLegacyStub", "Can't remove item by id without availabe COMMAND_GET_TIMELINE");
                        return;
                    }

                    MediaTimeline timeline = session2.getTimeline();
                    TimelineWindow timelineWindow = new TimelineWindow();

                    // Walks windows in timeline order and removes only the first one whose media
                    // item id equals the requested id; if none match, nothing changes.
                    for (int index = 0; index < timeline.windowCount(); index++) {
                        if (TextUtils.equals(timeline.getWindow(index, timelineWindow, 0L).mediaItem.mediaId, mediaId)) {
                            session2.removeItem(index);
                            return;
                        }
                    }
                    return;

                }
                LogUtil.warn("MediaSessionLegacyStub", "onRemoveQueueItem(): Media ID shouldn't be null");
                return;
            // Any tag other than 24 lands here; if the player reports no current state the
            // controller call is not recorded.
            default:
                SessionCore e0 = ((LegacyStub) receiver).session;
                if (e0.player.currentState() == null) {
                    return;
                }

                e0.noteControllerCall(controller);
                e0.callback.getClass();

                // The future is built but not returned or stored, so this branch reports no
                // outcome to its caller.
                CloseableKt.immediateFuture(new SessionOutcome(-6));
        }
    }

    /**
     * Processes one finished batch of player events for the metrics listener. The steps run in a
     * fixed order: session bookkeeping per flag, timeline and DRM updates, underrun counting,
     * pending error reporting, track removals, pending format reports, network type, playback
     * state, and finally releasing all sessions. Nothing happens when the batch has no flags.
     */
    @Override
    public final void onIterationFinished(Object observer, EventFlags eventFlags) {
        SessionService service = (SessionService) this.receiver;
        PlaybackPlayer player = (PlaybackPlayer) this.payload;
        AnalyticsObserver analyticsObserver = (AnalyticsObserver) observer;
        // Pairs the batch's flags with the service's event times; the later lookups read a token
        // for each flag from this pairing.
        m4_2 events = new m4_2(eventFlags, service.eventTimes);
        PlaybackMetricsListener metrics = (PlaybackMetricsListener) analyticsObserver;
        metrics.getClass();

        // The check on the flag count wraps every later step, so an empty batch updates no
        // counters, formats or states.
        if (((EventFlags) events.r_3).flags.size() != 0) {
            for (int j = 0; j < ((EventFlags) events.r_3).flags.size(); j++) {
                int b = ((EventFlags) events.r_3).get(j);
                // Each flag must have a token in the SparseArray; the getClass() call on the next
                // line throws if it is missing.
                SessionToken sessionToken = (SessionToken) ((SparseArray) events.y).get(b);
                sessionToken.getClass();

                // Flag 0 replaces the tracker's timeline, then drops every session that cannot be
                // mapped from the old timeline to the new one or is finished at this token.
                if (b == 0) {
                    SessionTracker tracker = metrics.sessionManager;
                    synchronized (tracker) {
                        tracker.listener.getClass();
                        MediaTimeline previousTimeline = tracker.timeline;
                        // The old timeline is kept in a local because each session needs both the
                        // old and new timelines to resolve itself.
                        tracker.timeline = sessionToken.timeline;

                        Iterator iterator = tracker.sessions.values().iterator();
                        while (iterator.hasNext()) {
                            TrackedSession session = (TrackedSession) iterator.next();
                            // Removal happens through the iterator, so the sessions map can be
                            // changed while it is being walked.
                            if (!session.tryResolveTimeline(previousTimeline, tracker.timeline) || session.isFinishedAt(sessionToken)) {
                                iterator.remove();
                                if (session.isCreated) {
                                    if (session.id.equals(tracker.currentSessionId)) {
                                        tracker.onCurrentSessionRemoved(session);
                                    }

                                    ((PlaybackMetricsListener) tracker.listener).finishSession(sessionToken, session.id);
                                }
                            }
                        }

                        // Runs after removals so that sessions are updated against the new
                        // timeline without the ones just dropped.
                        tracker.updateSessions(sessionToken);
                    }
                } else if (b == 11) {
                    // Flag 11 drops only sessions finished at this token; unlike flag 0 it does
                    // not change the timeline.
                    SessionTracker tracker2 = metrics.sessionManager;
                    int commandCode = metrics.discontinuityReason;

                    synchronized (tracker2) {
                        tracker2.listener.getClass();

                        // True when the listener's recorded discontinuity reason is 0.
                        boolean defaultReason = commandCode == 0;
                        Iterator entrySet = tracker2.sessions.values().iterator();
                        while (entrySet.hasNext()) {
                            TrackedSession finishedSession = (TrackedSession) entrySet.next();
                            // Only a created session is reported to the listener as finished; a
                            // removed session that was never created disappears silently.
                            if (finishedSession.isFinishedAt(sessionToken)) {
                                entrySet.remove();
                                if (finishedSession.isCreated) {
                                    boolean contains = finishedSession.id.equals(tracker2.currentSessionId);
                                    if (defaultReason && contains) {
                                        boolean wasActive = finishedSession.isActive;
                                    }
                                    if (contains) {
                                        tracker2.onCurrentSessionRemoved(finishedSession);
                                    }

                                    ((PlaybackMetricsListener) tracker2.listener).finishSession(sessionToken, finishedSession.id);
                                }
                            }
                        }

                        // Other flags go straight to handleEvent without removing any sessions.
                        tracker2.updateSessions(sessionToken);
                    }
                } else {
                    SessionTracker otherTracker = metrics.sessionManager;
                    otherTracker.handleEvent(sessionToken);
                }

            }

            // One timestamp is used for every report in this batch, so all events from it share
            // the same time base.
            long elapsedRealtime = SystemClock.elapsedRealtime();

            // The timeline is forwarded only while a metrics builder exists, with the token's
            // period id.
            if (events.k(0)) {
                SessionToken timelineToken = (SessionToken) ((SparseArray) events.y).get(0);
                timelineToken.getClass();

                if (metrics.metricsBuilder != null) {
                    metrics.updateTimeline(timelineToken.timeline, timelineToken.periodId);
                }
            }

            // Searches the current tracks for the first selected format that carries DRM data,
            // stopping at the first non-null value.
            if (events.k(2) && metrics.metricsBuilder != null) {
                FrozenListIterator groupIterator = player.getCurrentTracks().groups.listIterator(0);
                DrmSchemes drmSchemes;
                // First DRM data among the selected tracks
                search:
                while (true) {
                    if (!groupIterator.hasNext()) {
                        drmSchemes = null;
                        break;
                    }
                    TrackGroupState groupState = (TrackGroupState) groupIterator.next();
                    for (int k = 0; k < groupState.length; k++) {
                        // Unselected tracks are skipped, so DRM data on formats that are not
                        // playing does not count.
                        if (groupState.selected[k]) {
                            drmSchemes = groupState.group.formats[k].drmInitData;
                            if (drmSchemes != null) {
                                break search;
                            }
                        }
                    }
                }

                // The DRM type is set only when DRM data was found; otherwise the builder keeps
                // whatever it had.
                if (drmSchemes != null) {
                    PlaybackMetrics.Builder builder = metrics.metricsBuilder;

                    // Defaults to 1 and changes only when a scheme matches one of three known
                    // UUIDs; the first match ends the scan, so the scheme order decides when
                    // several match.
                    int drmType = 1;
                    for (int k = 0; k < drmSchemes.schemeCount; k++) {
                        UUID uuid = drmSchemes.schemes[k].uuid;
                        if (uuid.equals(Uuids.WIDEVINE_UUID)) {
                            drmType = 3;
                            break;
                        } else if (uuid.equals(Uuids.PLAYREADY_UUID)) {
                            drmType = 2;
                            break;
                        } else if (uuid.equals(Uuids.CLEARKEY_UUID)) {
                            drmType = 6;
                            break;
                        }
                    }

                    MetricsBuilders.setDrmType(builder, drmType);
                }
            }

            // Counts one underrun for each batch where events.k(1011) is true.
            if (events.k(1011)) {
                metrics.underrunCount++;
            }

            // A pending error is converted to an error code and sub-code pair, reported, and
            // cleared, so each error is reported only once.
            PlaybackFailure failure = metrics.pendingError;
            if (failure != null) {
                // Chooses between codes 10 and 11 for causes that fall through every more specific
                // check in the IO path.
                boolean ioTypeMatches = metrics.ioErrorType == 4;
                ErrorCodePair errorCodes;

                // Error code 1001 is decided first and needs no cause, so it skips all later cause
                // checks.
                if (failure.errorCode == 1001) {
                    errorCodes = new ErrorCodePair(20, 0);
                } else {
                    boolean isRendererError;
                    int formatSupport;
                    // Only RendererFailure carries a renderer type and format support; other
                    // failures use type false and support 0.
                    if (failure instanceof RendererFailure) {
                        RendererFailure rendererFailure = (RendererFailure) failure;
                        isRendererError = rendererFailure.type == 1;
                        formatSupport = rendererFailure.rendererFormatSupport;
                    } else {
                        formatSupport = 0;
                        isRendererError = false;
                    }

                    // Every other path reads the cause, so a failure without one throws here.
                    Throwable cause = failure.getCause();
                    cause.getClass();

                    // Causes that are not IOException are classified by renderer support first,
                    // then by cause type; the checks run in order and the first match wins.
                    if (!(cause instanceof IOException)) {
                        int cryptoCategory = 24;
                        // Format support values 0 and 1 share one code, and 3 and 2 each get their
                        // own; these apply only when the renderer type was 1.
                        if (isRendererError && (formatSupport == 0 || formatSupport == 1)) {
                            errorCodes = new ErrorCodePair(35, 0);
                        } else if (isRendererError && formatSupport == 3) {
                            errorCodes = new ErrorCodePair(15, 0);
                        } else if (isRendererError && formatSupport == 2) {
                            errorCodes = new ErrorCodePair(23, 0);
                        } else if (cause instanceof DecoderInitError) {
                            errorCodes = new ErrorCodePair(13, TraceConstants.parseDiagnosticCode(((DecoderInitError) cause).diagnosticInfo));
                        } else if (cause instanceof DecoderError) {
                            errorCodes = new ErrorCodePair(14, TraceConstants.parseDiagnosticCode(((DecoderError) cause).diagnosticInfo));
                        } else if (cause instanceof OutOfMemoryError) {
                            errorCodes = new ErrorCodePair(14, 0);
                        } else if (cause instanceof AudioInitError) {
                            errorCodes = new ErrorCodePair(17, ((AudioInitError) cause).errorCode);
                        } else if (cause instanceof AudioWriteError) {
                            errorCodes = new ErrorCodePair(18, ((AudioWriteError) cause).errorCode);
                        } else if (TraceConstants.SDK_INT >= 16 && (cause instanceof MediaCodec.CryptoException)) {
                            int cryptoErrorCode = ((MediaCodec.CryptoException) cause).getErrorCode();
                            switch (TraceConstants.drmErrorCategory(cryptoErrorCode)) {
                                case 6002:
                                    break;
                                case 6003:
                                    cryptoCategory = 28;
                                    break;
                                case 6004:
                                    cryptoCategory = 25;
                                    break;
                                case 6005:
                                    cryptoCategory = 26;
                                    break;
                                default:
                                    cryptoCategory = 27;
                            }
                            errorCodes = new ErrorCodePair(cryptoCategory, cryptoErrorCode);
                        } else {
                            errorCodes = new ErrorCodePair(22, 0);
                        }
                    } else if (cause instanceof HttpStatusError) {
                        // An HTTP status error uses the response code as its sub-code.
                        HttpStatusError statusError = (HttpStatusError) cause;
                        errorCodes = new ErrorCodePair(5, statusError.responseCode);
                    } else if (!(cause instanceof InvalidContentTypeError) && !(cause instanceof ParserError)) {
                        if ((cause instanceof HttpDataSourceError) || (cause instanceof UdpDataSourceError)) {
                            // Network type 1 takes precedence over the inner cause; after that an
                            // unknown host, a socket timeout, and an HTTP error of type 1 are
                            // checked in that order, with code 8 as the fallback.
                            errorCodes = NetworkTypeObserver.getInstance(metrics.context).getNetworkType() == 1 ? new ErrorCodePair(3, 0) : (cause.getCause() instanceof UnknownHostException ? new ErrorCodePair(6, 0)
                                    : (cause.getCause() instanceof SocketTimeoutException ? new ErrorCodePair(7, 0)
                                    : (cause instanceof HttpDataSourceError) && ((HttpDataSourceError) cause).type == 1 ? new ErrorCodePair(4, 0) : new ErrorCodePair(8, 0)));
                        } else if (failure.errorCode == 1002) {
                            // Error code 1002 is checked only after the network source errors, so
                            // a network cause with this code still gets a network code.
                            errorCodes = new ErrorCodePair(21, 0);
                        } else if (cause instanceof DrmSessionError) {
                            // The DRM session error must wrap a cause; the getClass() call throws
                            // if it does not.
                            Throwable cause2 = cause.getCause();
                            cause2.getClass();

                            // A DRM state exception has its diagnostic info parsed into a code,
                            // which becomes the sub-code and also picks the main code in the same
                            // way as the crypto case above.
                            if (TraceConstants.SDK_INT >= 21 && (cause2 instanceof MediaDrm.MediaDrmStateException)) {
                                int diagnosticCode = TraceConstants.parseDiagnosticCode(((MediaDrm.MediaDrmStateException) cause2).getDiagnosticInfo());
                                int drmCategory;
                                switch (TraceConstants.drmErrorCategory(diagnosticCode)) {
                                    case 6002:
                                        drmCategory = 24;
                                        break;
                                    case 6003:
                                        drmCategory = 28;
                                        break;
                                    case 6004:
                                        drmCategory = 25;
                                        break;
                                    case 6005:
                                        drmCategory = 26;
                                        break;
                                    default:
                                        drmCategory = 27;
                                }
                                errorCodes = new ErrorCodePair(drmCategory, diagnosticCode);
                            } else {
                                // Other DRM causes are matched in the order reset, not
                                // provisioned, denied by server, unsupported, and keys expired;
                                // the first three also need a minimum SDK level, and anything else
                                // gets 30.
                                errorCodes = TraceConstants.SDK_INT >= 23 && (cause2 instanceof MediaDrmResetException) ? new ErrorCodePair(27, 0)
                                        : (TraceConstants.SDK_INT >= 18 && (cause2 instanceof NotProvisionedException) ? new ErrorCodePair(24, 0)
                                        : (TraceConstants.SDK_INT >= 18 && (cause2 instanceof DeniedByServerException) ? new ErrorCodePair(29, 0)
                                        : (cause2 instanceof UnsupportedDrmError) ? new ErrorCodePair(23, 0)
                                        : (cause2 instanceof KeysExpiredError) ? new ErrorCodePair(28, 0) : new ErrorCodePair(30, 0)));
                            }

                        } else if (!(cause instanceof FileDataSourceError) || !(cause.getCause() instanceof FileNotFoundException)) {
                            // IO errors not matched above get 9, including file errors whose cause
                            // is not FileNotFoundException.
                            errorCodes = new ErrorCodePair(9, 0);
                        } else {
                            // A missing file is split by the cause nested two levels down: an
                            // ErrnoException with EACCES gives 32, anything else gives 31.
                            Throwable cause3 = cause.getCause();
                            cause3.getClass();

                            Throwable cause4 = cause3.getCause();
                            errorCodes = TraceConstants.SDK_INT >= 21 && (cause4 instanceof ErrnoException) && ((ErrnoException) cause4).errno == OsConstants.EACCES
                                    ? new ErrorCodePair(32, 0)
                                    : new ErrorCodePair(31, 0);

                        }

                    } else {
                        errorCodes = new ErrorCodePair(ioTypeMatches ? 10 : 11, 0);
                    }
                }

                PlaybackErrorEvent.Builder b = androidx.compose.ui.platform.m_2.e();
                // The time is measured from the listener's start; a start at 10000 ms and a now of
                // 12500 ms gives 2500.
                b = b.setTimeSinceCreatedMillis(elapsedRealtime - metrics.startTimeMs).setErrorCode(errorCodes.errorCode);
                b = b.setSubErrorCode(errorCodes.subErrorCode);
                b = b.setException(failure);
                PlaybackErrorEvent build = b.build();
                metrics.playbackSession.reportPlaybackErrorEvent(build);
                // The pending error is cleared only after the event is reported.
                metrics.metricsChanged = true;
                metrics.pendingError = null;
            }

            // Clears the stored format of any track type that is no longer in the current tracks
            // and reports a null format change for it.
            if (events.k(2)) {
                TracksInfo tracks = player.getCurrentTracks();
                boolean hasVideo = tracks.containsType(2);
                boolean hasAudio = tracks.containsType(1);
                boolean hasText = tracks.containsType(3);

                // If none of the three types is present, nothing is cleared, so stored formats
                // survive a batch where the tracks list is empty.
                if (hasVideo || hasAudio || hasText) {
                    boolean z9;

                    // The change reason is 1 only when the stored format was null, otherwise 0.
                    if (!hasVideo) {
                        if (!TraceConstants.areEqual(metrics.videoFormat, null)) {
                            z9 = metrics.videoFormat == null;
                            metrics.videoFormat = null;
                            metrics.reportTrackChange(1, elapsedRealtime, null, z9 ? 1 : 0);
                        }
                    }

                    if (!hasAudio) {
                        if (!TraceConstants.areEqual(metrics.audioFormat, null)) {
                            z9 = metrics.audioFormat == null;
                            metrics.audioFormat = null;
                            metrics.reportTrackChange(0, elapsedRealtime, null, z9 ? 1 : 0);
                        }
                    }

                    if (!hasText) {
                        if (!TraceConstants.areEqual(metrics.textFormat, null)) {
                            z9 = metrics.textFormat == null;
                            metrics.textFormat = null;
                            metrics.reportTrackChange(2, elapsedRealtime, null, z9 ? 1 : 0);
                        }
                    }
                }
            }

            // Each pending format is reported only when canReport allows it and the format differs
            // from the one already stored.
            if (metrics.canReport(metrics.pendingVideoFormat)) {
                MultiTypeHolder multiTypeHolder = metrics.pendingVideoFormat;
                TrackFormat videoFormat = (TrackFormat) multiTypeHolder.source;
                // Video formats wait until their height is known
                if (videoFormat.height != -1) {
                    // The pending entry is kept while the height is -1, so a later size update can
                    // fill it in before it is reported.
                    int videoReason = multiTypeHolder.size;
                    if (!TraceConstants.areEqual(metrics.videoFormat, videoFormat)) {
                        // A first format with reason 0 is reported with reason 1; otherwise the
                        // pending reason passes through unchanged.
                        int videoChangeReason = metrics.videoFormat == null && videoReason == 0 ? 1 : videoReason;
                        metrics.videoFormat = videoFormat;
                        metrics.reportTrackChange(1, elapsedRealtime, videoFormat, videoChangeReason);
                    }
                    // Cleared even when the format equals the stored one, so a repeated format is
                    // dropped without a report.
                    metrics.pendingVideoFormat = null;
                }
            }

            // Audio has no size gate: a reportable pending audio format is always consumed in this
            // batch.
            if (metrics.canReport(metrics.pendingAudioFormat)) {
                MultiTypeHolder audioHolder = metrics.pendingAudioFormat;
                TrackFormat audioFormat = (TrackFormat) audioHolder.source;
                int audioReason = audioHolder.size;

                if (!TraceConstants.areEqual(metrics.audioFormat, audioFormat)) {
                    int audioChangeReason = metrics.audioFormat == null && audioReason == 0 ? 1 : audioReason;
                    metrics.audioFormat = audioFormat;
                    metrics.reportTrackChange(0, elapsedRealtime, audioFormat, audioChangeReason);
                }
                metrics.pendingAudioFormat = null;
            }

            // Text follows the same rules as audio, including reason 1 for a first format with
            // reason 0.
            if (metrics.canReport(metrics.pendingTextFormat)) {
                MultiTypeHolder textHolder = metrics.pendingTextFormat;
                TrackFormat textFormat = (TrackFormat) textHolder.source;
                int textReason = textHolder.size;

                if (!TraceConstants.areEqual(metrics.textFormat, textFormat)) {
                    int textChangeReason = metrics.textFormat == null && textReason == 0 ? 1 : textReason;
                    metrics.textFormat = textFormat;
                    metrics.reportTrackChange(2, elapsedRealtime, textFormat, textChangeReason);
                }
                metrics.pendingTextFormat = null;
            }

            // The observer's network type is read in every batch, not only when a related flag is
            // set.
            int networkType = NetworkTypeObserver.getInstance(metrics.context).getNetworkType();

            // Maps each known observer value to the number used in the network event; any value
            // not listed, such as 6 or 8, maps to 1.
            networkType = (int) (networkType == 0 ? 0L : (networkType == 1 ? 9L
                    : (networkType == 2 ? 2L
                    : (networkType == 3 ? 4L
                    : (networkType == 4 ? 5L
                    : (networkType == 5 ? 6L
                    : (networkType == 7 ? 3L
                    : (networkType == 9 ? 8L
                    : (networkType == 10 ? 7L : 1L)))))))));


            // A network event is sent only when the mapped value differs from the last one
            // recorded, so an unchanged network produces no event.
            if (networkType != metrics.networkType) {
                metrics.networkType = networkType;
                NetworkEvent.Builder builder = MetricsBuilders.newNetworkEventBuilder().setNetworkType(networkType).setTimeSinceCreatedMillis(elapsedRealtime - metrics.startTimeMs);
                NetworkEvent event = builder.build();
                metrics.playbackSession.reportNetworkEvent(event);
            }

            // The seeking mark survives only while the player is in state 2.
            if (player.getPlaybackState() != 2) {
                metrics.isSeeking = false;
            }

            // The fatal mark is cleared as soon as the player has no error, but set only in a
            // batch where events.k(10) is true; an error with no such flag keeps the previous
            // mark.
            if (player.getPlayerError() == null) {
                metrics.hasFatalError = false;
            } else if (events.k(10)) {
                metrics.hasFatalError = true;
            }

            // Picks the state to report, in order of precedence: seeking gives 5, a fatal mark
            // gives 13, otherwise the player state and play-when-ready decide.
            int newState;
            int playerState = player.getPlaybackState();
            if (metrics.isSeeking) {
                newState = 5;
            } else if (!metrics.hasFatalError) {
                // Player state 3 gives 4 when not set to play, 3 when playing without suppression,
                // and 9 when suppressed.
                if (playerState == 4) {
                    newState = 11;
                } else if (playerState != 2) {
                    if (playerState == 3) {
                        if (!player.getPlayWhenReady()) {
                            newState = 4;
                        } else {
                            int suppressionReason = player.getPlaybackSuppressionReason();
                            newState = suppressionReason != 0 ? 9 : 3;
                        }
                    } else if (playerState != 1 || metrics.playbackState == 0) {
                        // Player states other than 1 to 4 keep the previous state, as does state 1
                        // while the previous state is 0; state 1 otherwise gives 12.
                        newState = metrics.playbackState;
                    } else {
                        newState = 12;
                    }
                } else {
                    // Player state 2 reports 2 while the previous state was 0 or 2; after any
                    // other state it gives 7 when not set to play, 6 when playing, and 10 when
                    // suppressed.
                    if (metrics.playbackState != 0 && metrics.playbackState != 2) {
                        if (!player.getPlayWhenReady()) {
                            newState = 7;
                        } else {
                            int bufferingSuppression = player.getPlaybackSuppressionReason();
                            newState = bufferingSuppression == 0 ? 6 : 10;
                        }
                    } else {
                        newState = 2;
                    }
                }
            } else {
                newState = 13;
            }

            // A state event is sent only on a change, with its time measured from the listener's
            // start like the other events.
            if (metrics.playbackState != newState) {
                metrics.playbackState = newState;
                metrics.metricsChanged = true;
                PlaybackStateEvent.Builder builder6 = MetricsBuilders.newPlaybackStateEventBuilder();
                builder6 = builder6.setState(metrics.playbackState).setTimeSinceCreatedMillis(elapsedRealtime - metrics.startTimeMs);
                PlaybackStateEvent event = builder6.build();
                metrics.playbackSession.reportPlaybackStateEvent(event);
            }

            // Flag 1028 ends the current session first and then removes every tracked session,
            // finishing each created one through the listener.
            if (events.k(1028)) {
                SessionTracker releaseTracker = metrics.sessionManager;
                SessionToken releaseToken = (SessionToken) ((SparseArray) events.y).get(1028);
                releaseToken.getClass();

                synchronized (releaseTracker) {
                    // A current session id must still have an entry in the map; the getClass()
                    // call throws if it does not.
                    String str = releaseTracker.currentSessionId;
                    if (str != null) {
                        TrackedSession currentSession = (TrackedSession) releaseTracker.sessions.get(str);
                        currentSession.getClass();

                        releaseTracker.onCurrentSessionRemoved(currentSession);
                    }

                    // Every session is removed, created or not, so the tracker holds no sessions
                    // after this block.
                    Iterator set = releaseTracker.sessions.values().iterator();
                    while (set.hasNext()) {
                        TrackedSession releasedSession = (TrackedSession) set.next();
                        set.remove();
                        if (releasedSession.isCreated) {
                            SessionListener sessionListener = releaseTracker.listener;
                            // Without a listener, created sessions are removed without a finish
                            // report.
                            if (sessionListener == null) {
                                continue;
                            }

                            PlaybackMetricsListener releaseListener = (PlaybackMetricsListener) sessionListener;
                            releaseListener.finishSession(releaseToken, releasedSession.id);
                        }
                    }
                    return;
                }
            }
        }
    }

    /**
     * Passes the receiver as the new player and the payload as the old one, along with the flags,
     * to the listener.
     */
    @Override
    public final void run(ControllerCallback listener, int flags) {
        WrappedPlayer player = (WrappedPlayer) receiver;
        WrappedPlayer oldPlayer = (WrappedPlayer) payload;
        listener.onPlayerChanged(flags, player, oldPlayer);
    }

    /**
     * Handles per-listener events: tag 10 stores a pending format from a finished load, tags 9, 11
     * to 13 and 15 to 19 only check the listener for null, and any other tag fills in a pending
     * video format's size.
     */
    @Override
    public final void invoke(Object p0) {
        int tag = this.tag;
        Object receiver = this.receiver;
        switch (tag) {
            // These tags do nothing beyond the null check on the listener.
            case 9:
                ((AnalyticsObserver) p0).getClass();
                return;
            // Stores the loaded format as pending for its track type, tagged with the session id
            // for the token's timeline and period.
            case 10:
                SessionToken sessionToken = (SessionToken) receiver;
                LoadInfo loadInfo = (LoadInfo) this.payload;
                PlaybackMetricsListener metrics = (PlaybackMetricsListener) p0;
                metrics.getClass();

                // A load with no period id is ignored, so no pending format is set.
                if (sessionToken.periodId != null) {
                    TrackFormat trackFormat = loadInfo.trackFormat;
                    // A load that reaches this point must carry a format; a missing one throws
                    // here.
                    Objects.requireNonNull(trackFormat);

                    PeriodId periodId = sessionToken.periodId;
                    periodId.getClass();

                    MediaTimeline timeline = sessionToken.timeline;
                    String sessionId = metrics.sessionManager.getSessionId(timeline, periodId);

                    // The selection reason is stored as the entry's size, which the finished-batch
                    // code later reads as the change reason.
                    MultiTypeHolder pending = new MultiTypeHolder(trackFormat, loadInfo.selectionReason, sessionId, 6);
                    int trackType = loadInfo.trackType;
                    // Track type 1 goes to the audio slot, 0 and 2 to the video slot, and 3 to the
                    // text slot; any other type is dropped. A new load replaces any entry still
                    // pending in that slot.
                    switch (trackType) {
                        case 1:
                            metrics.pendingAudioFormat = pending;
                            break;
                        case 0:
                        case 2:
                            metrics.pendingVideoFormat = pending;
                            break;
                        case 3:
                            metrics.pendingTextFormat = pending;
                    }
                }
                return;
            case 11:
                ((AnalyticsObserver) p0).getClass();
                return;
            case 12:
                ((AnalyticsObserver) p0).getClass();
                return;
            case 13:
                ((AnalyticsObserver) p0).getClass();
                return;
            case 15:
                ((AnalyticsObserver) p0).getClass();
                return;
            case 16:
                ((AnalyticsObserver) p0).getClass();
                return;
            case 17:
                ((AnalyticsObserver) p0).getClass();
                return;
            case 18:
                ((AnalyticsObserver) p0).getClass();
                return;
            case 19:
                ((AnalyticsObserver) p0).getClass();
                return;
            // Reached by tag 14 and any other tag not listed; the payload is the new frame size.
            default:
                FrameSize frameSize = (FrameSize) this.payload;
                PlaybackMetricsListener listener = (PlaybackMetricsListener) p0;

                MultiTypeHolder multiTypeHolder = listener.pendingVideoFormat;

                // Fills in the size of a pending video format whose height is still unknown
                if (multiTypeHolder != null) {
                    TrackFormat pendingFormat = (TrackFormat) multiTypeHolder.source;
                    // Only a pending format with height -1 is rebuilt; one whose height is already
                    // known keeps its own size.
                    if (pendingFormat.height == -1) {
                        FormatBuilder format = pendingFormat.buildUpon();
                        format.width = frameSize.width;
                        format.height = frameSize.height;

                        // A new format and holder replace the old ones, keeping the reason and
                        // session id, so the finished-batch code can now report this video format.
                        TrackFormat sizedFormat = new TrackFormat(format);
                        int reason = multiTypeHolder.size;
                        String data = (String) multiTypeHolder.data;
                        listener.pendingVideoFormat = new MultiTypeHolder(sizedFormat, reason, data, 6);
                    }
                }
                int width = frameSize.width;
                return;
        }
    }

    /**
     * Answers a session request for one controller: tag 26 records the call and returns an
     * immediate SessionOutcome(-6) future, every other tag returns whatever resolveFor gives.
     */
    @Override
    public final Object run(SessionCore session, ControllerRecord controller, int i) {
        switch (this.tag) {
            case 26:
                session.noteControllerCall(controller);

                session.callback.getClass();
                // The call is recorded before the future is built, so it counts even though only
                // the fixed outcome is returned.
                return CloseableKt.immediateFuture(new SessionOutcome(-6));
            // The int argument is not used in either branch.
            default:
                return session.resolveFor(controller);
        }
    }
}
