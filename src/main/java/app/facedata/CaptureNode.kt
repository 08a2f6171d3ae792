/*
 * Reuses five untyped slots for unrelated roles, so each method casts them to the types it needs
 * and fails with ClassCastException when another role filled them. In the capture role, components
 * holds outstanding stage ids, typeParameterResolver the in-flight ProcessingRequest,
 * surfaceHolder the ImageReaderProxy and lock the NodeOutput. onImageAcquired must come first: it
 * records the request and its stage ids, then onImageProxyAvailable consumes one stage per image
 * and completes the request when none remain, while onRequestComplete handles failure. The build
 * methods check which slots are required and assemble value objects from them.
 */
package app.facedata

import android.accounts.Account
import android.util.Range
import audio.AudioConfig
import callbacks.RequestFutureCallback
import camera.CaptureException
import camera.DynamicRange
import camera.EnterTransition
import camera.ImageReaderProxy
import camera.Preconditions
import cameraimpl.OutputConfig
import cameraimpl.SurfaceHandle
import capture.NodeOutput
import capture.ProcessingRequest
import capture.RequestWithCallback
import client.AccountSettings
import collection.ScopeSet
import executors.CameraExecutors
import futures.FutureUtils
import java.util.Objects
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import logging.Logger
import modules.ComponentsModule
import qualifiers.QualifiersDelegate
import reports.AnalyticsListenerRegistry
import reports.AppState
import reports.ChangeSizeTransition
import reports.EventApp
import reports.EventDevice
import reports.EventLog
import reports.Execution
import reports.ExecutionInfo
import reports.ExitInfo
import reports.Frame
import reports.ImmutableItems
import reports.ListenerKey
import reports.ReportEvent
import resolve.EnhancementComponents
import resolve.TypeParameterResolver
import runnables.DispatchRunnable
import scopes.ComponentsScope
import signin.SignInSettings
import state.StateHolder
import state.StateToken
import support.TypeResolver
import threads.ChildHandle

/**
 * Five untyped slots whose meaning depends on which builder or node uses them.
 */
class CaptureNode {
    /**
     * Stage-id set in the capture role, EnhancementComponents after the three-argument
     * constructor, and the first property read by each build method.
     */
    @JvmField
    var components: Any? = null

    /**
     * The pending ProcessingRequest in the capture role, null when none is in flight; otherwise
     * the resolver or a builder's second property.
     */
    @JvmField
    var typeParameterResolver: Any? = null

    /**
     * A TypeResolver after the three-argument constructor, SignInSettings for kind 10, and the
     * last property of each builder.
     */
    @JvmField
    var frameHandler: Any? = null

    /**
     * ImageReaderProxy whose free capacity getPendingImageCount reports; runLocked overwrites it
     * with a non-null token.
     */
    @JvmField
    var surfaceHolder: Any? = null

    /**
     * NodeOutput that receives requests and images in the capture role; runLocked expects a
     * ReentrantLock here instead.
     */
    @JvmField
    var lock: Any? = null

    /**
     * Kind 10 starts with the default sign-in settings; kinds not listed here start
     * with an empty set of stage ids and no pending request.
     */
    constructor(kind: Int) {
        // Kinds in the first branch leave every slot null, so a build method reports all its
        // required properties as missing until they are set.
        when (kind) {
            3, 4, 8, 9, 14, 15, 16, 17, 18, 19 -> {}
            10 -> frameHandler = SignInSettings.DEFAULT
            else -> {
                components = HashSet<Int>()
                typeParameterResolver = null
            }
        }
    }

    /**
     * The same qualifiers delegate fills both surfaceHolder and lock; the TypeResolver is created
     * last and receives this node together with the resolver.
     */
    constructor(
        components: EnhancementComponents,
        typeParameterResolver: TypeParameterResolver,
        delegateForDefaultTypeQualifiers: QualifiersDelegate,
    ) {
        this.components = components
        this.typeParameterResolver = typeParameterResolver
        surfaceHolder = delegateForDefaultTypeQualifiers
        lock = delegateForDefaultTypeQualifiers
        frameHandler = TypeResolver(this, typeParameterResolver)
    }

    constructor()

    /**
     * Free slots are the reader's max images minus those still outstanding, read under the
     * reader's lock so both counts come from one moment; 4 max with 3 outstanding gives 1.
     */
    fun getPendingImageCount(): Int {
        ChildHandle.checkMainThread()
        Preconditions.checkState("The ImageReader is not initialized.", surfaceHolder as ImageReaderProxy? != null)
        val reader = surfaceHolder as ImageReaderProxy
        synchronized(reader.lock) {
            return reader.imageReader.getMaxImages() - reader.outstandingCount
        }
    }

    /**
     * Runs only after checkMainThread passes, at least one image slot is free and the previous
     * request has no stages left; the request then becomes pending and goes to the output's
     * requestEdge.
     */
    fun onImageAcquired(request: ProcessingRequest) {
        ChildHandle.checkMainThread()
        Preconditions.checkState("Too many acquire images. Close image to be able to process next.", getPendingImageCount() > 0)
        Preconditions.checkState(
            "The previous request is not complete",
            typeParameterResolver as ProcessingRequest? == null || (components as MutableSet<Int>).isEmpty()
        )
        typeParameterResolver = request
        (components as MutableSet<Int>).addAll(request.stageIds)
        val output = Objects.requireNonNull(lock as NodeOutput?)
        output.requestEdge.accept(request)
        val callback = RequestFutureCallback(this, request, 8)
        val executor = CameraExecutors.directExecutor()
        // directExecutor runs the callback on whichever thread completes captureFuture.
        FutureUtils.addCallback(request.captureFuture, callback, executor)
    }

    /**
     * Runs block while holding the ReentrantLock kept in lock; a non-null token replaces
     * surfaceHolder first, a null one leaves it as it was.
     */
    fun runLocked(token: StateToken?, block: Function2<StateHolder?, StateHolder?, Unit>) {
        (lock as ReentrantLock).withLock {
            if (token != null) this.surfaceHolder = token
            block.invoke(components as StateHolder?, typeParameterResolver as StateHolder?)
        }
    }

    fun onImageProxyAvailable(image: EnterTransition) {
        ChildHandle.checkMainThread()
        // An image that arrives with no pending request is closed and dropped instead of
        // forwarded.
        if (typeParameterResolver as ProcessingRequest? == null) {
            Logger.debug("CaptureNode", "Discarding ImageProxy which was inadvertently acquired: $image")
            image.close()
        } else {
            val tagBundle = image.getImageInfo().getTagBundle()
            val key = (typeParameterResolver as ProcessingRequest).tagBundleKey
            // The stage id comes from the image's tag bundle under the request's key; a missing
            // tag throws NullPointerException.
            val intValue = Objects.requireNonNull(tagBundle.tags.get(key)) as Int
            val contains = (components as MutableSet<Int>).contains(intValue)
            // An id not outstanding, such as a duplicate, fails here before the image is
            // forwarded. With stages {1, 2}, an image tagged 2 leaves {1}; one tagged 1 then
            // empties the set and completes the request.
            Preconditions.checkState("Received an unexpected stage id$intValue", contains)
            (components as MutableSet<Int>).remove(intValue)
            val output = Objects.requireNonNull(lock as NodeOutput?)
            output.imageEdge.accept(image)
            if ((components as MutableSet<Int>).isEmpty()) {
                val request = typeParameterResolver as ProcessingRequest
                // Clearing the pending request lets the next onImageAcquired pass its check.
                typeParameterResolver = null
                val callback = request.callback as RequestWithCallback
                ChildHandle.checkMainThread()
                // Aborted requests are left uncompleted.
                if (!callback.isAborted) {
                    callback.captureCompleter.set(null)
                }
            }
        }
    }

    /**
     * Valid only after the three-argument constructor; in other roles the cast fails.
     */
    fun getComponentsScope(): ComponentsScope {
        return (components as EnhancementComponents).scope
    }

    fun getComponentsModule(): ComponentsModule {
        return (components as EnhancementComponents).module
    }

    /**
     * Does nothing when no request is pending or its callback is aborted. Otherwise one retry is
     * spent if any remain, and only when none remain is the error posted to the app executor; both
     * paths then mark the callback complete and fail captureCompleter. remainingRetries 1 becomes
     * 0 and the request is queued again; the next failure reports the error.
     */
    fun onRequestComplete(error: CaptureException) {
        ChildHandle.checkMainThread()
        val request = typeParameterResolver as ProcessingRequest?
        if (request != null) {
            val callback = request.callback as RequestWithCallback
            ChildHandle.checkMainThread()
            if (!callback.isAborted) {
                val takePictureRequest = callback.takePictureRequest
                ChildHandle.checkMainThread()
                val remaining = takePictureRequest.remainingRetries
                // A request with retries left is queued again instead of reporting the error.
                val shouldRetry: Boolean
                if (remaining > 0) {
                    shouldRetry = true
                    takePictureRequest.remainingRetries = remaining - 1
                } else {
                    shouldRetry = false
                }
                if (!shouldRetry) {
                    ChildHandle.checkMainThread()
                    val task = DispatchRunnable(18, takePictureRequest, error)
                    takePictureRequest.appExecutor.execute(task)
                }
                callback.markComplete()
                callback.captureCompleter.setException(error)
                if (shouldRetry) {
                    val manager = callback.retryManager
                    ChildHandle.checkMainThread()
                    Logger.debug("TakePictureManager", "Add a new request for retrying.")
                    // addFirst puts the retried request ahead of newer ones before the next
                    // request is issued.
                    manager.newRequests.addFirst(takePictureRequest)
                    manager.issueNextRequest()
                }
            }
        }
    }

    /**
     * Checks nothing: every slot may be null, though a value of the wrong type still fails its
     * cast.
     */
    fun buildCaptureInfo(): AccountSettings {
        return AccountSettings(
            components as Account?,
            typeParameterResolver as ScopeSet?,
            surfaceHolder as String?,
            lock as String?,
            frameHandler as SignInSettings?
        )
    }

    /**
     * Collects every missing required name before throwing, so one exception lists them all: with
     * components and frameHandler null the message ends " execution uiOrientation". The middle
     * three slots are optional.
     */
    fun buildExecution(): AppState {
        var s = if (components as Execution? == null) " execution" else ""
        if (frameHandler as Int? == null) {
            s = s + " uiOrientation"
        }
        if (s.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$s")
        }
        return AppState(
            components as Execution,
            typeParameterResolver as ImmutableItems?,
            surfaceHolder as ImmutableItems?,
            lock as Boolean?,
            frameHandler as Int
        )
    }

    /**
     * Only lock and frameHandler are required; the first three slots may be null.
     */
    fun buildSignal(): ExecutionInfo {
        var s = if (lock as AnalyticsListenerRegistry? == null) " signal" else ""
        if (frameHandler as ImmutableItems? == null) {
            s = s + " binaries"
        }
        if (s.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$s")
        }
        return ExecutionInfo(
            components as ImmutableItems?,
            typeParameterResolver as ListenerKey?,
            surfaceHolder as ExitInfo?,
            lock as AnalyticsListenerRegistry,
            frameHandler as ImmutableItems
        )
    }

    /**
     * components, surfaceHolder and frameHandler are required; typeParameterResolver and lock may
     * be null.
     */
    fun buildFrame(): ChangeSizeTransition {
        var s = if (components as String? == null) " type" else ""
        if (surfaceHolder as ImmutableItems? == null) {
            s = s + " frames"
        }
        if (frameHandler as Int? == null) {
            s = s + " overflowCount"
        }
        if (s.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$s")
        }
        return ChangeSizeTransition(
            components as String,
            typeParameterResolver as String?,
            surfaceHolder as ImmutableItems,
            lock as ListenerKey?,
            frameHandler as Int
        )
    }

    /**
     * Only surfaceHolder is optional; the other four slots are required.
     */
    fun buildProgramCounter(): Frame {
        var s = if (components as Long? == null) " pc" else ""
        if (typeParameterResolver as String? == null) {
            s = s + " symbol"
        }
        if (lock as Long? == null) {
            s = s + " offset"
        }
        if (frameHandler as Int? == null) {
            s = s + " importance"
        }
        if (s.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$s")
        }
        return Frame(
            components as Long,
            typeParameterResolver as String,
            surfaceHolder as String?,
            lock as Long,
            frameHandler as Int
        )
    }

    /**
     * surfaceHolder is the only optional slot.
     */
    fun buildSurface(): OutputConfig {
        var s = if (components as SurfaceHandle? == null) " surface" else ""
        if (typeParameterResolver as List<*>? == null) {
            s = s + " sharedSurfaces"
        }
        if (lock as Int? == null) {
            s = s + " surfaceGroupId"
        }
        if (frameHandler as DynamicRange? == null) {
            s = s + " dynamicRange"
        }
        if (s.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$s")
        }
        return OutputConfig(
            components as SurfaceHandle,
            typeParameterResolver as List<*>,
            surfaceHolder as String?,
            lock as Int,
            frameHandler as DynamicRange
        )
    }

    /**
     * All five slots are required, so with all null the message lists bitrate, sourceFormat,
     * source, sampleRate and channelCount in that order.
     */
    fun buildRange(): AudioConfig {
        var s = if (components as Range<*>? == null) " bitrate" else ""
        if (typeParameterResolver as Int? == null) {
            s = s + " sourceFormat"
        }
        if (surfaceHolder as Int? == null) {
            s = s + " source"
        }
        if (lock as Range<*>? == null) {
            s = s + " sampleRate"
        }
        if (frameHandler as Int? == null) {
            s = s + " channelCount"
        }
        if (s.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$s")
        }
        return AudioConfig(
            components as Range<*>,
            typeParameterResolver as Int,
            surfaceHolder as Int,
            lock as Range<*>,
            frameHandler as Int
        )
    }

    /**
     * frameHandler is optional; the other four slots are required.
     */
    fun buildTimestamp(): ReportEvent {
        var s = if (components as Long? == null) " timestamp" else ""
        if (typeParameterResolver as String? == null) {
            s = s + " type"
        }
        if (surfaceHolder as EventApp? == null) {
            s = s + " app"
        }
        if (lock as EventDevice? == null) {
            s = s + " device"
        }
        if (s.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$s")
        }
        return ReportEvent(
            components as Long,
            typeParameterResolver as String,
            surfaceHolder as EventApp,
            lock as EventDevice,
            frameHandler as EventLog?
        )
    }
}
