/*
 * Runs one deferred callback chosen by an integer kind, casting the three captured values to the
 * types that branch expects. A caller builds the task with a target, an argument and an extra in
 * the order its branch reads them, then hands it to an executor or handler, and run does the work
 * on whatever thread executes it. The branches cover camera capture callbacks and surface
 * requests, encoder stop and restart, future completion and transformation, playback analytics and
 * DRM or media events, session key and state dispatch, export start and emoji font loading. A kind
 * paired with values of other types fails at its first cast.
 */
package app.callbacks

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.hardware.camera2.CameraCaptureSession
import android.util.Pair
import android.view.KeyEvent
import android.view.Surface
import androidx.emoji2.text.m_2
import androidx.emoji2.text.u_2
import androidx.lifecycle.j0_2
import app.bridge.Bridge
import app.camera.impl.CaptureCallback
import app.camera.impl.SessionConfigBuilder
import app.camera.impl.StateObserver
import app.camera.impl.ValueObserver
import app.camera.usecase.Checks
import app.camera.usecase.PreviewUseCase
import app.camera.usecase.SurfaceRequestHandle
import app.camera.util.ConditionalRunner
import app.camera.util.EntryContext
import app.camera.util.SurfaceListener
import app.camera2.CameraSessionHolder
import app.common.CameraLog
import app.common.SystemTime
import app.database.InterceptingDatabase
import app.dispatch.DispatchDefaults
import app.recorder.DispatchRunnable
import app.dispatch2.SessionService
import video.renderer.SessionTask
import app.dispatch2.SessionToken
import app.draw.MultiTypeHolder
import app.drm.DrmEventContext
import app.drm.DrmEventListener
import app.emoji.EmojiConfigFactory
import app.emoji.LoadCallback
import app.encoder.CallbackTask
import app.encoder.EncoderCallback
import app.encoder.EncoderCallbackRelay
import app.encoder.StartTask
import app.encoder.StateObservable
import app.encoder.SurfaceInput
import app.encoder.VideoEncoder
import app.export.ExportListener
import app.export.ExportRequest
import app.export.ExportSession
import app.export.ExportWorker
import app.export.FrameSink
import app.graphics.CancelledState
import app.graphics.ResultFuture
import app.graphics.SurfaceFuture
import app.graphics.TransformFunction
import app.holder.ValueHolder
import app.media3.TrackFormat
import app.mediautil.TraceConstants
import app.meme.ui.CloseableKt
import app.meme.ui.ImmutableLists
import app.meme.ui.ListBuilder
import app.velsalia.recent.ObjectHolder
import app.velsalia.recent.ValueBox
import app.player.DecoderEvaluation
import app.player.EventRelay
import app.player.MediaQueue
import app.player.PlayerImpl
import app.preview.SurfaceViewController
import app.refs.RefHolder
import app.renderer.RendererEventDispatcher
import app.session.ControllerCallback
import app.session.ControllerRecord
import app.session.DispatchCommand
import app.session.KeyEventTask
import app.session.SessionCore
import app.session.SessionFlags
import app.session.SessionRunnable
import app.session.StateChange
import app.source.LoadData
import app.source.MediaEventListener
import app.source.PeriodId
import app.threads.Threads
import app.transform.StateCallbackWrapper
import app.transform.Transformer
import com.appsflyer.internal.AFb1tSDK
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runnable that performs one of several deferred callbacks, selected by [kind],
 * on the captured [target], [argument] and [extra].
 */
class DispatchTask(
	val target: Any?,
	val argument: Any?,
	val extra: Any?,
	val kind: Int,
) : Runnable {

	/**
	 * Builds a kind 10 task with the executor in argument and the observer in extra, the slots
	 * branch 10 reads them from; swapping them here would break those casts.
	 */
	constructor(target: StateObservable?, observer: ValueObserver?, executor: Executor?) : this(target, executor, observer, 10)

	override fun run() {
		// Kinds 3 and 22 have no branch of their own, so like every other unlisted kind they reach
		// the final else.
		when (kind) {
			0 -> {
				// Adds the capture callback to the callback set and records its executor in the
				// map under the same key, so any callback added here also has an executor entry.
				val target = target as CameraControlHandler
				val executor = argument as Executor?
				val callback = extra as CaptureCallback?
				val callbackSet = target.captureCallbacks
				(callbackSet.callbacks as MutableSet<Any?>).add(callback)
				(callbackSet.callbackExecutors as MutableMap<Any?, Any?>).put(callback, executor)
			}
			1 -> {
				// Passes the prepared surface and its session on to the wrapped callback.
				val target = target as StateCallbackWrapper
				val session = argument as CameraCaptureSession?
				val surface = extra as Surface?
				Transformer.onSurfacePrepared(target.callback, session, surface)
			}
			2 -> {
				val target = target as PreviewUseCase
				val executor = argument as Executor?
				val provider = extra as CameraSessionHolder?
				val defaultConfig = PreviewUseCase.DEFAULT_CONFIG
				// Installs the surface provider together with the executor it is to be called on.
				target.setSurfaceProvider(executor, provider)
			}
			4 -> {
				// The previous observer is passed on only when it is non-null, while next is
				// passed every time, even when it is null.
				val target = target as ValueHolder
				val previous = argument as StateObserver?
				val next = extra as StateObserver?
				if (previous != null) {
					(target.owner as j0_2).h(previous)
				}
				(target.owner as j0_2).e(next)
			}
			5 -> {
				// Exactly one runnable runs, chosen by the enabled flag as read at run time. The
				// chosen one must be non-null or the !! throws, while the other may be null.
				val target = target as ConditionalRunner
				val whenEnabled = argument as Runnable?
				val otherwise = extra as Runnable?
				if (target.enabled) {
					whenEnabled!!.run()
				} else {
					otherwise!!.run()
				}
			}
			6 -> {
				val target = target as ValueBox
				val content = target.content
				Bridge.handle(content)
				throw NullPointerException()
			}
			7 -> {
				// Applies the captured map entry to the holder within the given context.
				val target = target as ObjectHolder
				val context = argument as EntryContext?
				val entry = extra as Map.Entry<*, *>?
				target.applyEntry(context, entry)
			}
			8 -> {
				val target = target as AtomicBoolean
				val builder = argument as SessionConfigBuilder?
				val callback = extra as CaptureCallback?
				val defaults = DispatchDefaults.SHARED
				// checkState fails off the main thread, so this task has to be posted to the main
				// thread. The flag and both callback lists are touched only after the check
				// passes.
				Checks.checkState(
					"Surface update cancellation should only occur on main thread.",
					Threads.isMainThread()
				)
				// The flag is set before the callback is removed from the repeating capture config
				// and from the session callbacks. builder must be non-null here.
				target.set(true)
				val repeatingCallbacks = builder!!.captureConfig.callbacks
				repeatingCallbacks.remove(callback)
				val sessionCallbacks = builder.sessionCallbacks
				sessionCallbacks.remove(callback)
			}
			9 -> {
				val target = target as VideoEncoder
				val pendingBuffers = argument as List<*>?
				val onStopped = extra as Runnable?
				val currentState = target.state
				// In state 8 the codec is not stopped, but onStopped and the state switch below
				// still run.
				if (currentState == 8) {
				} else {
					// A non-empty pending list is only logged. pendingBuffers must be non-null
					// whenever the state is not 8.
					if (!pendingBuffers!!.isEmpty()) {
						val tag = target.tag
						CameraLog.debug(tag, "encoded data and input buffers are returned")
					}
					val input = target.input
					val surfaceInput = input is SurfaceInput
					val codec = target.codec
					// A surface input whose codec allows flushing is flushed and marked flushed,
					// which later skips the reset. Any other input, or flushUnsupported, stops the
					// codec instead.
					if (!surfaceInput || target.flushUnsupported) {
						codec.stop()
					} else {
						codec.flush()
						target.flushed = true
					}
				}
				if (onStopped != null) {
					onStopped.run()
				}
				// The state is read again after onStopped, so the switch acts on whatever state is
				// left once that callback has run.
				val stateAfterStop = target.state
				when (stateAfterStop) {
					// State 7 releases the codec and does not return to state 1.
					7 -> {
						target.releaseCodec()
					}
					// States 5 and 6 return to state 1 and post a StartTask stamped with the
					// current uptime in microseconds. State 6 also pauses after posting. Example:
					// state 6 with flushed false resets, sets state 1, posts the start, then
					// pauses.
					5, 6 -> {
						if (!target.flushed) {
							target.reset()
						}
						target.setState(1)
						val timestamp = SystemTime.uptimeMicros()
						val startTask = StartTask(target, timestamp, 1)
						target.executor.execute(startTask)
						if (stateAfterStop == 6) {
							target.pause()
						}
					}
					else -> {
						// Every other state resets unless flushed and returns to state 1 without
						// posting a start.
						if (!target.flushed) {
							target.reset()
						}
						target.setState(1)
					}
				}
			}
			10 -> {
				val target = target as StateObservable
				val observer = extra as ValueObserver
				val executor = argument as Executor
				val observers = target.observers
				// Both values must be non-null before the observer is stored. A kind 9
				// DispatchRunnable carrying the current state is then posted to the observer's own
				// executor.
				Objects.requireNonNull(observer)
				Objects.requireNonNull(executor)
				observers.put(observer, executor)
				val currentState = target.currentState
				executor.execute(DispatchRunnable(9, observer, currentState))
			}
			11 -> {
				val target = target as EncoderCallbackRelay
				val executor = argument as Executor?
				val callback = extra as EncoderCallback?
				val encoder = target.encoder
				// Nothing is posted while the encoder state is 8. An executor that rejects the
				// task is only logged, but a null callback or executor throws from !! and is not
				// caught.
				if (encoder.state != 8) {
					try {
						val nonNullCallback = callback!!
						executor!!.execute(CallbackTask(nonNullCallback, 2))
					} catch (executorException: RejectedExecutionException) {
						val tag = encoder.tag
						CameraLog.error(tag, "Unable to post to the supplied executor.", executorException)
					}
				}
			}
			12 -> {
				val target = target as SurfaceViewController
				val request = argument as SurfaceRequestHandle?
				val listener = extra as SurfaceListener?
				val callback = target.surfaceCallback
				// cancelPreviousRequest runs before either path below.
				callback.cancelPreviousRequest()
				val skipRequest = callback.skipPendingRequest
				// When skipPendingRequest is set, the flag is cleared so that only this request is
				// skipped. The request is then told no surface will be provided, and its completer
				// is set to null.
				if (skipRequest) {
					callback.skipPendingRequest = false
					request!!.willNotProvideSurface()
					val completer = request.completer
					completer.set(null)
				} else {
					// Otherwise the request, listener and resolution are stored and
					// surfaceProvided is reset before tryToComplete. If that fails, the
					// SurfaceView holder is fixed to the requested size, for example 1280 by 720,
					// while waiting for a new surface.
					callback.surfaceRequest = request
					callback.listener = listener
					val resolution = request!!.resolution
					callback.targetSize = resolution
					callback.surfaceProvided = false
					val completed = callback.tryToComplete()
					if (!completed) {
						CameraLog.debug("SurfaceViewImpl", "Wait for new Surface creation.")
						val owner = callback.owner
						val surfaceView = owner.surfaceView
						val holder = surfaceView.holder
						val width = resolution.width
						val height = resolution.height
						holder.setFixedSize(width, height)
					}
				}
			}
			13 -> {
				val target = target as RefHolder
				val callback = argument as LoadCallback?
				val executor = extra as ThreadPoolExecutor?
				try {
					val context = target.ref as Context?
					val config = EmojiConfigFactory.create(context)
					// A missing config is thrown into the catch below, so the caller learns of it
					// through onFailed rather than through an exception from run.
					if (config == null) {
						throw RuntimeException("EmojiCompat font provider not available on this device.")
					}
					val loader = config.a as u_2
					// The executor is stored on the loader inside a synchronized block before the
					// load request is submitted.
					synchronized(loader.X) {
						loader.Z = executor
					}
					config.a.e(m_2(target, callback, executor))
				} catch (throwable: Throwable) {
					// Any failure, the missing config included, is reported to the callback and
					// then the executor is shut down. Both must be non-null on this path.
					callback!!.onFailed(throwable)
					executor!!.shutdown()
				}
			}
			14 -> {
				val target = target as ResultFuture
				val task = argument as Runnable?
				val value = extra
				val traceTerminator = TraceConstants.sdkInt
				try {
					// A cancelled future skips the task. Otherwise the task runs and the future
					// receives the captured value, and any throwable from either step becomes the
					// future's failure.
					if (target.state !is CancelledState) {
						task!!.run()
						target.setValue(value)
					}
				} catch (error: Throwable) {
					target.setFailure(error)
				}
			}
			15 -> {
				val target = target as SurfaceFuture?
				val future = argument as ResultFuture?
				val function = extra as TransformFunction?
				val traceTerminator = TraceConstants.sdkInt
				// Maps getDone's outcome onto the future. Cancellation cancels it without
				// interrupting. An ExecutionException reports its cause, or itself when the cause
				// is null. Other runtime exceptions and errors are reported as they are, and each
				// of these paths returns before the transform.
				val result = try {
					CloseableKt.getDone(target)
				} catch (cancellationException: CancellationException) {
					future!!.cancel(false)
					return
				} catch (executionException: ExecutionException) {
					val cause = executionException.cause
					val failure = cause ?: executionException
					future!!.setFailure(failure)
					return
				} catch (runtimeException: RuntimeException) {
					future!!.setFailure(runtimeException)
					return
				} catch (error: Error) {
					future!!.setFailure(error)
					return
				}
				// Failures of the transformation itself are reported, never treated as cancellation.
				try {
					val transformed = function!!.apply(result)
					future!!.setResult(transformed)
				} catch (throwable: Throwable) {
					future!!.setFailure(throwable)
				}
			}
			16 -> {
				val target = target as MediaQueue
				val builder = argument as ListBuilder
				val readingPeriod = extra as PeriodId?
				val collector = target.analyticsCollector
				// The built queue is stored on the tracker through ImmutableLists.copyOf.
				val queue = builder.build()
				val service = collector as SessionService
				val player = service.player
				Objects.requireNonNull(player)
				val tracker = service.queueTracker
				Objects.requireNonNull(tracker)
				tracker.queue = ImmutableLists.copyOf(queue)
				val empty = queue.isEmpty()
				// For a non-empty queue the first period becomes the playing period and
				// readingPeriod must be non-null. An empty queue leaves both fields as they were.
				if (!empty) {
					val first = queue[0]
					first as PeriodId
					tracker.playingPeriod = first
					Objects.requireNonNull(readingPeriod)
					tracker.readingPeriod = readingPeriod
				}
				// The current period is computed only when none is set yet, from the player, the
				// stored queue, the playing period and the period. Timelines are then refreshed
				// from the player in every case.
				if (tracker.currentPeriod == null) {
					val period = tracker.period
					val periods = tracker.queue
					val playingPeriod = tracker.playingPeriod
					tracker.currentPeriod = SessionToken.findCurrentPeriod(player, periods, playingPeriod, period)
				}
				val timeline = player.currentTimeline()
				tracker.updateTimelines(timeline)
			}
			17 -> {
				val target = target as ValueHolder
				val periodInfo = argument as Pair<*, *>
				val loadData = extra as LoadData?
				val relay = target.delegate
				val service = (relay as EventRelay).collector as SessionService
				val first = periodInfo.first
				// The pair's first must be a boxed Int window index and its second an optional
				// period id. Both go to the session service together with the load data.
				val windowIndex = first as Int
				val periodId = periodInfo.second as PeriodId?
				service.onMediaEvent(windowIndex, periodId, loadData)
			}
			18 -> {
				val target = target as ValueHolder
				val periodInfo = argument as Pair<*, *>
				val error = extra as Exception?
				val relay = target.delegate
				val service = (relay as EventRelay).collector as SessionService
				val first = periodInfo.first
				// This is the same unpacking as kind 17, but it forwards a DRM error instead.
				val windowIndex = first as Int
				val periodId = periodInfo.second as PeriodId?
				service.onDrmError(windowIndex, periodId, error)
			}
			19 -> {
				val target = target as ValueHolder
				val format = argument as TrackFormat?
				val evaluation = extra as DecoderEvaluation?
				val delegate = target.delegate
				val player = delegate as PlayerImpl
				val traceTerminator = TraceConstants.sdkInt
				val componentListener = player.componentListener
				Objects.requireNonNull(componentListener)
				val analyticsListener = componentListener.analyticsListener
				val service = analyticsListener as SessionService
				// Builds a type 1 SessionTask for the reading event time and sends it under code
				// 1009. Kind 23 follows the same path through the renderer dispatcher's listener,
				// using type 0 and code 1017.
				val eventTime = service.readingEventTime()
				val task = SessionTask(eventTime, format, evaluation, 1)
				service.sendEvent(eventTime, 1009, task)
			}
			20 -> {
				val target = target as DrmEventContext
				val listener = argument as DrmEventListener
				val error = extra as Exception?
				val windowIndex = target.windowIndex
				val periodId = target.periodId
				// The window index and period id come from the context, not from the listener.
				listener.onDrmError(windowIndex, periodId, error)
			}
			21 -> {
				val target = target as MultiTypeHolder
				val listener = argument as MediaEventListener
				val loadData = extra as LoadData?
				val windowIndex = target.first
				// The holder's second value must be a PeriodId or null.
				val periodId = target.second as PeriodId?
				listener.onMediaEvent(windowIndex, periodId, loadData)
			}
			23 -> {
				val target = target as RendererEventDispatcher
				val format = argument as TrackFormat?
				val evaluation = extra as DecoderEvaluation?
				Objects.requireNonNull(target)
				val traceTerminator = TraceConstants.sdkInt
				val listener = target.listener
				Objects.requireNonNull(listener)
				val componentListener = (listener as PlayerImpl).componentListener
				Objects.requireNonNull(componentListener)
				val analyticsListener = componentListener.analyticsListener
				val service = analyticsListener as SessionService
				val eventTime = service.readingEventTime()
				val task = SessionTask(eventTime, format, evaluation, 0)
				service.sendEvent(eventTime, 1017, task)
			}
			24 -> {
				val target = target as KeyEventTask
				val controller = argument as ControllerRecord?
				val event = extra as KeyEvent?
				val session = target.session
				// Events the session can handle locally go to handleKeyEvent. Otherwise the
				// controller and its userInfo must be non-null, and a kind 9 DispatchCommand is
				// dispatched. pendingTask is cleared on both paths.
				val handledLocally = session.canHandleLocally(controller)
				if (handledLocally) {
					session.handleKeyEvent(event, false)
				} else {
					val userInfo = controller!!.userInfo
					Objects.requireNonNull(userInfo)
					val dispatcher = session.dispatcher
					Objects.requireNonNull(dispatcher)
					val command = DispatchCommand(dispatcher, 9)
					dispatcher.dispatch(1, userInfo, command)
				}
				target.pendingTask = null
			}
			25 -> {
				val target = target as SessionCore
				val callback = argument as ControllerCallback?
				val change = extra as StateChange?
				val sessionFlag = SessionFlags.DEFAULT_FLAG
				// A released session drops the change. Otherwise the callback, which must be
				// non-null, gets the current state together with the change.
				val released = target.isReleased()
				if (released) {
				} else {
					val state = target.state
					callback!!.onStateChanged(state, change)
				}
			}
			26 -> {
				val target = target as RefHolder
				val bitmap = argument as Bitmap?
				val format = extra as TrackFormat?
				val sink = target.ref as FrameSink
				sink.accept(bitmap, format)
			}
			27 -> {
				val target = target as ExportSession
				val builder = argument as ListBuilder
				val listener = extra as ExportListener?
				Objects.requireNonNull(target)
				val items = builder.build()
				val config = target.outputConfig
				val audioMimeType = config.audioMimeType
				val videoMimeType = config.videoMimeType
				val pipeline = target.pipeline
				val request = pipeline.request as ExportRequest
				// The request is filled with the items, both MIME types and the listener, and the
				// worker's earlier result is cleared, before the SessionRunnable is posted and the
				// handler started. The runnable therefore finds the updated request.
				request.items = items
				request.audioMimeType = audioMimeType
				request.videoMimeType = videoMimeType
				request.listener = listener
				(pipeline.worker as ExportWorker).result = null
				val runnable = SessionRunnable(3, pipeline, listener)
				(pipeline.worker as ExportWorker).handler.post(-1, runnable)
				val handler = (pipeline.worker as ExportWorker).handler
				handler.start()
			}
			28 -> {
				val target = target as InterceptingDatabase
				val sql = argument as String
				val inputArguments = extra as List<*>
				Objects.requireNonNull(target)
				Objects.requireNonNull(sql)
				Objects.requireNonNull(inputArguments)
				throw NullPointerException()
			}
			else -> {
				// Values of any kind without its own branch are passed to AFb1tSDK.d as a context
				// and an intent.
				val target = target as AFb1tSDK?
				val context = argument as Context?
				val intent = extra as Intent?
				AFb1tSDK.d(target, context, intent)
			}
		}
	}
}
