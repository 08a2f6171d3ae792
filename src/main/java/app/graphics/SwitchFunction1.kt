/*
 * Implements many unrelated one-argument callbacks in a single class. The constructor's tag
 * chooses the branch of invoke, and target is the object that branch casts and works on. Each
 * branch casts input and target to the types it expects, so a tag paired with the wrong objects
 * fails with a ClassCastException. Tags 3, 14, 15, 19 and 20 route through handleCompletion, which
 * switches on the tag again. Tag 10 and any tag outside 0–28 go through applySemantics. The
 * remaining tags act inline on drawing, layout, navigation, analytics and paging objects.
 */
package app.graphics

import android.content.Context
import android.net.Uri
import android.os.Bundle

import androidx.compose.ui.platform.t1_2
import androidx.compose.ui.platform.y1_2

import actions.TaggedAction
import analytics.EventParams
import binding.JobOwner
import callbacks.TaggedCallback
import channels.SignalChannel
import checks.TypeChecks
import common.KeyFormat
import common.Launcher
import drawing.DrawingScope
import drawnodes.DrawingNode
import events.EventRecord
import feed.FeedViewModel
import feed.RefreshTask
import fonts.FontRequest
import fonts.FontResolver
import gallery.GalleryState
import handlers.EventSink
import hosts.HostView
import jobs.WorkHandle
import layouts.LineKey
import layouts.SlotHandle
import layouts.SlotState
import logging.AppLog
import media.ImageRecord
import navhost.Controllers
import navui.BackStackItem
import navui.CompletionHandle
import navui.EntryRecord
import nodes.Coordinator
import nodes.LineCollector
import nodes.LinesOwner
import nodes.NodeCallbacks
import nodes.NodeUtils
import pager.PageAdapter
import pages.PageItem
import paging.ItemSource
import pointer.PointerEventData
import pointer.PointerListenerNode
import requests.PendingRequest
import routes.ScreenRoute
import routing.DeepLinkBuilder
import routing.DeepLinkPattern
import routing.EntryState
import routing.QueryParam
import runtime.EffectScope
import semantics.RoleValue
import semantics.SemanticsReceiver
import semantics.SemanticsSetters
import storage.FileStorage
import storage.StoreFailure
import strings.Concat
import tasks.TaskFuture
import units.ScaleInfo
import widgets.LabeledItem

import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda

/** One lambda class shared by many call sites; [tag] selects the behaviour and [target] is the captured value. */
class SwitchFunction1(@JvmField val tag: Int, @JvmField val target: Any?) :
    Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Shared completion handler for the cancellation-style tags; error is the Throwable given to
     * invoke and may be null. Any tag without its own case, including 20, completes the target's
     * CompletionHandle with null.
     */
    fun handleCompletion(error: Throwable?) {
        when (this.tag) {
            3 -> {
                // Cancels the waiting continuation with the same error, then clears the field so a
                // later completion finds nothing to cancel.
                val request = this.target as PendingRequest
                val continuation = request.continuation
                if (continuation != null) {
                    continuation.cancel(error)
                }
                request.continuation = null
            }
            14 -> {
                (this.target as TaskFuture).cancel(false)
            }
            15 -> {
                // A failure state is published only for a non-null error. The file's path is
                // removed from the shared active set in every case, under the shared lock so other
                // users of the set see a consistent state.
                if (error != null) {
                    (this.target as FileStorage).state.publish(StoreFailure(error))
                }
                val lock = FileStorage.activeFilesLock
                val storage = this.target as FileStorage
                synchronized(lock) {
                    FileStorage.activeFiles.remove(storage.file().absolutePath)
                }
            }
            19 -> {
                ((this.target as JobOwner).job as WorkHandle).cancel(null)
            }
            else -> {
                (this.target as CompletionHandle).complete(null)
            }
        }
    }

    /**
     * Tag 10 sets only the role, taken from the RoleValue's id. Every other tag sets the
     * LabeledItem's label as the content description and then sets role 5.
     */
    fun applySemantics(receiver: SemanticsReceiver) {
        when (this.tag) {
            10 -> SemanticsSetters.setRole(receiver, (this.target as RoleValue).id)
            else -> {
                SemanticsSetters.setContentDescription(receiver, (this.target as LabeledItem).label)
                SemanticsSetters.setRole(receiver, 5)
            }
        }
    }

    override fun invoke(input: Any?): Any? = when (this.tag) {
        0 -> {
            // Copies each layer property from the node into the scope. Properties with inline
            // checks write the field and OR their bit into mutatedFields only when the value
            // differs, so an unchanged value leaves the mask untouched. For example, a changed
            // rotationZ adds 0x400 to the mask.
            val layerScope = input as LayerScope
            val node = this.target as LayerPropertiesNode
            val scope = layerScope as MutableLayerScope
            scope.setScaleX(node.scaleX)
            scope.setScaleY(node.scaleY)
            scope.setAlpha(node.alpha)
            scope.setTranslationX(node.translationX)
            val translationY = node.translationY
            if (scope.translationY != translationY) {
                scope.mutatedFields = scope.mutatedFields or 0x10
                scope.translationY = translationY
            }
            scope.setShadowElevation(node.shadowElevation)
            val rotationX = node.rotationX
            if (scope.rotationX != rotationX) {
                scope.mutatedFields = scope.mutatedFields or 0x100
                scope.rotationX = rotationX
            }
            val rotationY = node.rotationY
            if (scope.rotationY != rotationY) {
                scope.mutatedFields = scope.mutatedFields or 0x200
                scope.rotationY = rotationY
            }
            val rotationZ = node.rotationZ
            if (scope.rotationZ != rotationZ) {
                scope.mutatedFields = scope.mutatedFields or 0x400
                scope.rotationZ = rotationZ
            }
            val cameraDistance = node.cameraDistance
            if (scope.cameraDistance != cameraDistance) {
                scope.mutatedFields = scope.mutatedFields or 0x800
                scope.cameraDistance = cameraDistance
            }
            scope.setTransformOrigin(node.transformOrigin)
            scope.setShape(node.shape)
            val clip = node.clip
            if (scope.clip != clip) {
                scope.mutatedFields = scope.mutatedFields or 0x4000
                scope.clip = clip
            }
            if (!Intrinsics.areEqual(null, null)) {
                scope.mutatedFields = scope.mutatedFields or 0x20000
            }
            scope.setAmbientShadowColor(node.ambientShadowColor)
            scope.setSpotShadowColor(node.spotShadowColor)
            scope.setCompositingStrategy(node.compositingStrategy)
            Unit
        }
        1 -> {
            val scope = input as DrawingScope
            (this.target as DrawingNode).onDraw(scope)
            Unit
        }
        2 -> {
            val event = input as PointerEventData
            val node = this.target as PointerListenerNode
            // The node handles the event before the optional onEvent callback sees it.
            node.handleEvent(event)
            val onEvent = node.onEvent
            if (onEvent != null) {
                onEvent.invoke(event)
            }
            Unit
        }
        3 -> {
            handleCompletion(input as Throwable?)
            Unit
        }
        4 -> {
            val entry = input as Map.Entry<*, *>
            val key = entry.key
            // Disposes the handle and returns true when the key's index is not in 0 until
            // activeCount. With activeCount 3, a key at index 5 or a key not found (negative
            // index) is disposed, while index 2 is kept and returns false.
            val handle = entry.value as SlotHandle
            val state = this.target as SlotState
            val index = state.slotIndices.findIndex(key)
            var released = false
            if (index < 0 || index >= state.activeCount) {
                handle.dispose()
                released = true
            }
            released
        }
        5 -> {
            val owner = input as LinesOwner
            // Nothing is collected until the owner is laid out. Dirty lines are refreshed first so
            // that lineValues is current before it is read.
            if (owner.isLaidOut()) {
                if (owner.lines().dirty) {
                    owner.refresh()
                }
                val lineValues = owner.lines().lineValues
                val collector = this.target as LineCollector
                for (entry in lineValues.entries) {
                    LineCollector.addLine(collector, entry.key as LineKey, (entry.value as Number).toInt(), owner.coordinator())
                }
                // Walks up from the owner's parent coordinator to the collector's own coordinator,
                // adding each intermediate coordinator's lines at that coordinator. The
                // collector's coordinator must be an ancestor, or parent!! throws when the chain
                // runs out.
                var coordinator = owner.coordinator().parent!!
                while (coordinator != collector.owner.coordinator()) {
                    for (line in collector.linesOf(coordinator).keys) {
                        LineCollector.addLine(collector, line as LineKey, collector.valueOf(coordinator, line), coordinator)
                    }
                    coordinator = coordinator.parent!!
                }
            }
            Unit
        }
        6 -> {
            val record = input as EventRecord
            (this.target as EventSink).accept(record)
            true
        }
        7 -> {
            val drawTarget = input as DrawTarget
            val coordinator = this.target as Coordinator
            // Reads made while running TaggedAction 13 are observed only when the layout node is
            // attached. Otherwise needsLayerRefresh is set to true, so the refresh stays marked as
            // pending.
            if (coordinator.layoutNode.isAttached()) {
                val snapshotObserver = NodeUtils.requireOwner(coordinator.layoutNode).snapshotObserver
                snapshotObserver.observeReads(coordinator, NodeCallbacks.onLayerRead, TaggedAction(13, coordinator, drawTarget))
                coordinator.needsLayerRefresh = false
            } else {
                coordinator.needsLayerRefresh = true
            }
            Unit
        }
        8 -> {
            val scope = input as EffectScope
            val host = this.target as t1_2
            TaggedCallback(7, host)
        }
        9 -> {
            // compareAndSet lets only the call that flips the flag from false to true offer a
            // signal. Later calls send nothing until the flag is false again.
            if (y1_2.b.compareAndSet(false, true)) {
                (this.target as SignalChannel).offer(Unit)
            }
            Unit
        }
        10 -> {
            applySemantics(input as SemanticsReceiver)
            Unit
        }
        11 -> {
            val request = input as FontRequest
            val resolver = this.target as FontResolver
            val weight = request.weight
            val style = request.style
            val synthesis = request.synthesis
            val extra = request.extra
            // Resolves a copy of the request whose first field is null, keeping weight, style,
            // synthesis and extra, and returns the result's value.
            resolver.resolve(FontRequest(null, weight, style, synthesis, extra)).value
        }
        12 -> {
            TypeChecks.requireType(input)
            throw NullPointerException()
        }
        13 -> {
            val scale = input as ScaleInfo
            (this.target as androidx.compose.ui.node.a_2).U(scale)
            Unit
        }
        14 -> {
            handleCompletion(input as Throwable?)
            Unit
        }
        15 -> {
            handleCompletion(input as Throwable?)
            Unit
        }
        16 -> {
            val key = input as String
            val pattern = this.target as DeepLinkPattern
            val pathArgNames = pattern.pathArgNames
            val queryParams = (pattern.queryParamsLazy.value as Map<*, *>).values
            val names = ArrayList<Any?>()
            for (param in queryParams) {
                names.addAll((param as QueryParam).argNames)
            }
            // Returns true only when key is not among the fragment args, query-parameter args or
            // path args; both lazy values are forced here. With path args [id] and query args [q],
            // the key "id" gives false and "page" gives true.
            val required = names + pathArgNames
            !((pattern.fragmentArgsLazy.value as List<*>) + required).contains(key)
        }
        17 -> {
            val bundle = input as Bundle?
            val holder = Controllers.create(this.target as Context)
            // A null bundle still yields the fresh holder, with nothing restored.
            if (bundle != null) {
                // The class loader is set before any parcelable array is read, so the saved
                // entries can be unmarshalled.
                bundle.classLoader = holder.context.classLoader
                holder.navigatorState = bundle.getBundle("android-support-nav:controller:navigatorState")
                holder.savedBackStack = bundle.getParcelableArray("android-support-nav:controller:backStack")
                val savedStates = holder.savedStates
                // Saved states are cleared first, so after the restore only the bundle's named
                // stacks remain.
                savedStates.clear()
                val destIds = bundle.getIntArray("android-support-nav:controller:backStackDestIds")
                val stateIds = bundle.getStringArrayList("android-support-nav:controller:backStackIds")
                // Destination ids and state ids are paired by position. A state list shorter than
                // the id array makes get throw.
                if (destIds != null && stateIds != null) {
                    val length = destIds.size
                    var index = 0
                    var stateIndex = 0
                    while (index < length) {
                        val destId = destIds[index]
                        holder.destIdToStateId.put(destId, stateIds.get(stateIndex))
                        index++
                        stateIndex++
                    }
                }
                val stateNames = bundle.getStringArrayList("android-support-nav:controller:backStackStates")
                if (stateNames != null) {
                    for (name in stateNames) {
                        // Each name in backStackStates has its own parcelable array, stored under
                        // the state key followed by the name. Names with no array are skipped.
                        val parcelables = bundle.getParcelableArray("android-support-nav:controller:backStackStates:"
                                + name)
                        if (parcelables != null) {
                            val states = ArrayDeque<EntryState>(parcelables.size)
                            for (parcelable in parcelables) {
                                states.addLast(parcelable as EntryState)
                            }
                            savedStates.put(name, states)
                        }
                    }
                }
                holder.deepLinkHandled = bundle.getBoolean("android-support-nav:controller:deepLinkHandled")
            }
            holder
        }
        18 -> {
            val record = input as EntryRecord
            // Uses identity comparison, so an equal but distinct BackStackItem does not match.
            record.entry === this.target as BackStackItem
        }
        19 -> {
            handleCompletion(input as Throwable?)
            Unit
        }
        20 -> {
            handleCompletion(input as Throwable?)
            Unit
        }
        21 -> {
            TypeChecks.requireType(input)
            throw NullPointerException()
        }
        22 -> {
            val params = input as EventParams
            for (entry in (this.target as Map<*, *>).entries) {
                val value = entry.value
                // Keys are normalized before writing. Strings go in as text, Int is widened and
                // stored as a long, Long as a long, and Double as a double. A Boolean becomes text
                // such as true, and lists are joined with commas, so [1, 2, 3] gives 1,2,3.
                // Anything else, null included, is written with toString, so null becomes the text
                // null.
                val key = KeyFormat.normalize(entry.key as String)
                if (value is String) {
                    params.param(key, value)
                } else if (value is Int) {
                    val number = (value as Number).toInt().toLong()
                    params.bundle.putLong(key, number)
                } else if (value is Long) {
                    val number = (value as Number).toLong()
                    params.bundle.putLong(key, number)
                } else if (value is Double) {
                    val number = (value as Number).toDouble()
                    params.bundle.putDouble(key, number)
                } else if (value is Boolean) {
                    params.param(key, value.toString())
                } else if (value is List<*>) {
                    params.param(key, (value as Iterable<*>).joinToString(","))
                } else {
                    params.param(key, value.toString())
                }
            }
            Unit
        }
        23 -> {
            input as Context
            // The context is only checked by the cast; the result is the captured HostView.
            this.target as HostView
        }
        24 -> {
            // A refresh task is launched only for true; false does nothing.
            if (input as Boolean) {
                val viewModel = this.target as FeedViewModel
                val scope = com.facebook.imagepipeline.nativecode.c_2.q(viewModel)
                val task = RefreshTask(viewModel, null)
                Launcher.launch(scope, viewModel.dispatcher, null, task, 2)
            }
            Unit
        }
        25 -> {
            val index = (input as Number).toInt()
            val record = (this.target as ItemSource).itemAt(index) as ImageRecord?
            var result: Any? = null
            // Returns null when the source has no record at the index. Otherwise it returns the
            // raw primary URL, both URLs parsed to Uri, and the ratio.
            if (record != null) {
                val primaryUrl = record.primaryUrl
                val primaryUri = Uri.parse(primaryUrl)
                val secondaryUri = Uri.parse(record.secondaryUrl)
                val pair = Pair(primaryUri, secondaryUri)
                val ratio = record.ratio
                result = Triple(primaryUrl, pair, ratio)
            }
            result
        }
        26 -> {
            val builder = input as DeepLinkBuilder
            // The route's path is appended to a fixed scheme prefix, logged under the Navigation
            // tag, and set as the builder's uriPattern.
            val link = Concat.join("app://app.example/", (this.target as ScreenRoute).path())
            val log = AppLog.forest
            log.tag("Navigation")
            log.debug("Deep link: " + link)
            builder.uriPattern = link
            Unit
        }
        27 -> {
            val index = (input as Number).toInt()
            (this.target as GalleryState).items.itemAt(index)
        }
        28 -> {
            val index = (input as Number).toInt()
            val page = (this.target as PageAdapter).pageProvider.invoke(index) as PageItem?
            var result: Any? = null
            // A missing page yields null rather than a pair.
            if (page != null) {
                result = Pair(index, page)
            }
            result
        }
        else -> {
            applySemantics(input as SemanticsReceiver)
            Unit
        }
    }
}
