/*
 * Works as one zero-argument function object whose integer kind picks one of many unrelated tasks
 * on its payload, which is cast to the type that kind expects. invoke is the entry point. Kinds
 * that only cause a side effect go through invokeAction and return Unit. Kind 18 and any kind
 * outside 0 through 28 go through computeHash, and the rest build and return a value directly. A
 * payload of the wrong type for its kind fails with ClassCastException at the cast.
 */
package app.dispatch3

import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import adapters.ModuleAdapter
import androidx.lifecycle.b1_2
import androidx.lifecycle.m1_2
import collections.CollectionUtils
import collections.SizeUtils
import coroutines.TaskImpl
import database.DatabaseBase
import database.SharedStatement
import datastore.FileDataStore
import draw.SizedPainter
import editor.EditorScreen
import feature.FeatureModule
import geometry.PackedSize
import handlers.KindedAction
import holders.TaggedHolder
import input.InputConnectionHost
import input.InputMethodHost
import navigation.NavigationController
import navigation.NavigationHost
import navigation.NavigationInflater
import paging.LoadEvent
import paging.LoadKind
import paging.PageEvent
import paging.PageEventHolder
import paging.PageFetcher
import playback.PlaybackController
import popup.PopupLayout
import reflection.CallableImpl
import reflection.FirstProperty
import reflection.FirstPropertyAccessor
import reflection.SecondProperty
import reflection.SecondPropertyAccessor
import reflection.ThirdProperty
import reflection.ThirdPropertyAccessor
import reflection.TypeImpl
import reflection.TypeParameterImpl
import reflection.TypeResolver
import screens.ScreenEvents
import screens.ScreenModel
import sheet.SheetController
import sizing.ResolvedSize
import sizing.SizeConfig
import sqlite.FrameworkOpenHelper
import sqlite.HelperConfig
import tasks.TaskSource
import types.TypeNode
import app.image.ActionTrigger
import values.ValueBox
import visibility.VisibilityState
import java.io.File
import java.util.ArrayList
import kotlin.jvm.internal.Lambda

/** Zero-argument lambda whose behaviour is selected by [kind]. */
class SwitchFunction(
    val kind: Int,
    val payload: Any?,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Side-effect half of the dispatch, reached from invoke for kinds 8, 10, 11, 14, 15, 17 and
     * 20; it returns nothing, and invoke supplies the Unit result.
     */
    fun invokeAction() {
        when (kind) {
            8 -> (payload as NavigationHost).refresh()
            10 -> (payload as TaskImpl).cancel(null)
            // The Boolean result of tryEmit is ignored, so an emission the flow does not accept is
            // simply not delivered.
            11 -> (payload as ScreenEvents).refreshRequests.tryEmit(Unit)
            14 -> (payload as ActionTrigger).trigger()
            15 -> {
                val controller = payload as SheetController
                val hidden = VisibilityState.Hidden
                controller.onHide.run()
            }
            17 -> ((payload as EditorScreen).controller as PlaybackController).stop()
            else -> {
                // Every kind without its own branch, kind 20 included, lands here, so such a
                // payload must be a two-Float function; it is called with 0, 0 and its result is
                // discarded.
                @Suppress("UNCHECKED_CAST")
                val function = payload as (Float, Float) -> Any?
                val zero = 0.0f
                function(zero, zero)
            }
        }
    }

    /**
     * Each call redoes its kind's work, so kinds that allocate, such as 2, 7 or 22, return a new
     * object every time.
     */
    override fun invoke(): Any? =
        when (kind) {
            0 -> {
                val layout = (payload as TextLayoutHolder).layout
                LayoutWrapper(layout)
            }
            1 -> (payload as InputMethodHost).view.context.getSystemService("input_method") as InputMethodManager
            2 -> {
                val view = (payload as InputConnectionHost).view
                BaseInputConnection(view, false)
            }
            3 -> {
                val state = payload as SizedPainter
                // A painter is created only when the packed size is both specified and valid;
                // otherwise the result is null, so callers of kind 3 must handle a missing value.
                if ((state.size.value as PackedSize).packedValue != PackedSize.UNSPECIFIED &&
                    !PackedSize.isInvalid((state.size.value as PackedSize).packedValue)
                ) {
                    state.painter.createForSize((state.size.value as PackedSize).packedValue)
                } else {
                    null
                }
            }
            4 -> {
                val layout = payload as PopupLayout
                // True only when the anchor bounds and the popup content size are both known;
                // either being null gives false.
                PopupLayout.anchorBoundsOf(layout) != null && layout.getPopupContentSize_bOM6tXw() != null
            }
            5 -> {
                val file = (payload as FileDataStore).produceFile.invoke() as File
                val absolutePath = file.absolutePath
                // Only one store may be active for a given file at a time.
                synchronized(FileDataStore.activeFilesLock) {
                    val activeFiles = FileDataStore.activeFiles
                    // If the absolute path is already in activeFiles, check throws
                    // IllegalStateException with this message; otherwise the path is added under
                    // the same lock, so a second call for the same file fails.
                    check(!activeFiles.contains(absolutePath)) {
                        "There are multiple DataStores active for the same file: " + file +
                            ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled)."
                    }
                    activeFiles.add(absolutePath)
                }
                // The File is returned only after its path is registered.
                file
            }
            6 -> b1_2.e(payload as m1_2)
            7 -> {
                payload as NavigationController
                NavigationInflater()
            }
            8 -> {
                invokeAction()
                Unit
            }
            9 -> {
                // Yields the event only when the element taken from the snapshot is a LoadEvent
                // whose kind is REFRESH; an empty result or any other event gives null.
                val event = CollectionUtils.elementOrNull(
                    ((payload as PageFetcher).state.holder as PageEventHolder).events.snapshot(),
                ) as PageEvent?
                if (event != null && event is LoadEvent && event.kind == LoadKind.REFRESH) event else null
            }
            10 -> {
                invokeAction()
                Unit
            }
            11 -> {
                invokeAction()
                Unit
            }
            12 -> {
                val statement = payload as SharedStatement
                val sql = statement.createQuery()
                val database = statement.database as DatabaseBase
                // Both assertions run before the writable database is opened, so a call on the
                // main thread or inside a suspending transaction fails before any statement is
                // compiled.
                database.assertNotMainThread()
                database.assertNotSuspendingTransaction()
                database.getOpenHelper().getWritableDatabase().compileStatement(sql)
            }
            13 -> {
                val config = payload as HelperConfig
                val helper: SQLiteOpenHelper
                // The no-backup directory is used only when a name exists and the flag is set; a
                // null name or a false flag passes config.name through unchanged.
                if (config.name != null && config.useNoBackupDirectory) {
                    val noBackupFilesDir = config.context.noBackupFilesDir
                    val file = File(noBackupFilesDir, config.name)
                    helper = FrameworkOpenHelper(
                        config.context,
                        file.absolutePath,
                        TaggedHolder(16, null),
                        config.callback,
                        config.allowDataLossOnRecovery,
                    )
                } else {
                    helper = FrameworkOpenHelper(
                        config.context,
                        config.name,
                        TaggedHolder(16, null),
                        config.callback,
                        config.allowDataLossOnRecovery,
                    )
                }
                // Applied after construction so both branches get the same write-ahead-logging
                // setting.
                helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled)
                helper
            }
            14 -> {
                invokeAction()
                Unit
            }
            15 -> {
                invokeAction()
                Unit
            }
            16 -> payload as Uri
            17 -> {
                invokeAction()
                Unit
            }
            18 -> computeHash()
            19 -> {
                val config = payload as SizeConfig
                // Elevation becomes a flag, true for any positive value such as 0.5f and false for
                // 0f; the colour read at colorIndex must be a Number and the index must lie within
                // colors.
                ResolvedSize(
                    config.width,
                    config.height,
                    config.elevation > 0.0f,
                    (config.colors[config.colorIndex] as Number).toInt(),
                )
            }
            20 -> {
                invokeAction()
                Unit
            }
            21 -> (payload as ValueBox).value
            22 -> ModuleAdapter(payload as FeatureModule)
            23 -> KindedAction(2, payload as TaskSource)
            24 -> TypeResolver.resolve((payload as CallableImpl).getSource())
            25 -> FirstPropertyAccessor(payload as FirstProperty)
            26 -> SecondPropertyAccessor(payload as SecondProperty)
            27 -> ThirdPropertyAccessor(payload as ThirdProperty)
            28 -> {
                val upperBounds = (payload as TypeParameterImpl).descriptor.getUpperBounds() as Iterable<*>
                // The list is presized from the bounds, and each bound is then wrapped in order.
                val list = ArrayList<TypeImpl>(SizeUtils.sizeOrDefault(upperBounds))
                for (type in upperBounds) {
                    list.add(TypeImpl(type as TypeNode, null))
                }
                list
            }
            else -> computeHash()
        }

    /**
     * Kind 18 returns the screen state's version; every other kind reaching here treats the
     * payload as a map and returns its content-based hash.
     */
    fun computeHash(): Int? = when (kind) {
        18 -> (payload as ScreenModel).getState().getVersion()
        else -> {
            // Sum over entries of (value hash) xor (127 * key hash), with arrays hashed by content.
            val map = payload as Map<*, *>
            var result = 0
            // Because the per-entry terms are added, entry order does not matter. For example, key
            // "a" with value 1 gives 1 xor (97 * 127 = 12319) = 12318. A null value throws at !!,
            // and a non-String key throws at the cast.
            for ((key, value) in map) {
                result += when (value) {
                    is BooleanArray -> value.contentHashCode()
                    is CharArray -> value.contentHashCode()
                    is ByteArray -> value.contentHashCode()
                    is ShortArray -> value.contentHashCode()
                    is IntArray -> value.contentHashCode()
                    is FloatArray -> value.contentHashCode()
                    is LongArray -> value.contentHashCode()
                    is DoubleArray -> value.contentHashCode()
                    is Array<*> -> value.contentHashCode()
                    else -> value!!.hashCode()
                } xor ((key as String).hashCode() * 127)
            }
            // An empty map yields 0.
            result
        }
    }
}
