/*
 * Holds two one-argument callbacks chosen by kind. Kind 1 fills a semantics property receiver from
 * arg1 to arg5. Any other kind takes new layout coordinates for the FieldState in arg1. In that
 * second path the coordinates are always stored, while flag gates the handle and toolbar updates
 * and the push of cursor data to the platform input session. The arg fields change meaning with
 * kind, so each branch casts them to its own types.
 */
package app.core.callbacks

import handles.HandleVisibility
import input.FieldValue
import input.OffsetMap
import input.PlatformInput
import kotlin.jvm.internal.Lambda
import layout.Coordinates
import ranges.TextRanges
import selection.SelectionBounds
import selection.SelectionManager
import semantics.ActionEntry
import semantics.ActionKeys
import semantics.PropertyConfig
import semantics.PropertyKeys
import semantics.PropertyReceiver
import semantics.SemanticsValue
import semantics.StateValue
import textfield.FieldState
import textfield.HandleMode
import transforms.CoordinatesLambda

/**
 * Merged callback lambda; [kind] selects which callback body runs.
 */
class SelectionSyncLambda(
    val arg1: Any?,
    val flag: Boolean,
    val arg2: Any?,
    val arg3: Any?,
    val arg4: Any?,
    val arg5: Any?,
    val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            1 -> {
                val receiver = p1 as PropertyReceiver
                PropertyKeys.markerKey.store(receiver, true)
                val callback = arg1 as Function1<*, *>
                val config = receiver as PropertyConfig
                config.put(PropertyKeys.callbackKey, callback)
                // flag decides which of the two keys receives arg2; the other key is left unset.
                if (flag) {
                    PropertyKeys.primaryKey.store(receiver, arg2 as SemanticsValue)
                } else {
                    PropertyKeys.secondaryKey.store(receiver, arg2 as SemanticsValue)
                }
                // A null action adds no entry, so its key stays absent from the config rather than
                // mapping to null.
                val twoArgAction = arg3 as Function2<*, *, *>?
                if (twoArgAction != null) {
                    config.put(ActionKeys.twoArgActionKey, ActionEntry(null, twoArgAction))
                }
                val oneArgAction = arg4 as Function1<*, *>?
                if (oneArgAction != null) {
                    config.put(ActionKeys.oneArgActionKey, ActionEntry(null, oneArgAction))
                }
                PropertyKeys.stateKey.store(receiver, arg5 as StateValue)
            }

            else -> {
                val typed = p1 as Coordinates
                val state = arg1 as FieldState
                state.coordinates = typed
                // The same coordinates also become the layout info's inner coordinates, when
                // layout info exists.
                state.layoutInfo()?.let { info -> info.innerCoordinates = typed }
                // With flag false, only the coordinates are updated.
                if (flag) {
                    // In selection mode the toolbar follows toolbarState, the start and end
                    // handles follow the manager, and the cursor handle takes
                    // TextRanges.isCollapsed of the current selection. In cursor mode only the
                    // cursor handle is set, and other modes change no handle state.
                    if (state.handleMode() == HandleMode.Selection) {
                        if (state.toolbarState.value as Boolean) {
                            (arg3 as SelectionManager).showToolbar()
                        } else {
                            (arg3 as SelectionManager).hideToolbar()
                        }

                        val arg3Obj = arg3 as SelectionManager
                        state.startHandleState.value = HandleVisibility.isVisible(arg3Obj, true)
                        state.endHandleState.value = HandleVisibility.isVisible(arg3Obj, false)
                        state.cursorHandleState.value = TextRanges.isCollapsed((arg4 as FieldValue).selection)
                    } else if (state.handleMode() == HandleMode.Cursor) {
                        state.cursorHandleState.value = HandleVisibility.isVisible(arg3 as SelectionManager, true)
                    }
                    val value = arg4 as FieldValue
                    val offsetMap = arg5 as OffsetMap
                    com.facebook.imagepipeline.nativecode.c_2.r(state, value, offsetMap)
                    // Cursor data is sent only when layout info, a session, focus, attached inner
                    // coordinates and decoration coordinates are all present. If any one is
                    // missing, the update ends without error.
                    val info = state.layoutInfo()
                    if (info != null) {
                        val session = state.session
                        if (session != null && state.hasFocus()) {
                            val inner = info.innerCoordinates
                            if (inner != null && inner.isAttached()) {
                                val decoration = info.decorationCoordinates
                                if (decoration != null) {
                                    val matrixSource = CoordinatesLambda(21, inner)
                                    val innerBounds = SelectionBounds.boundsOf(inner)
                                    val decorationBounds = inner.boundsOf(decoration, false)
                                    // Only the session that is still current receives cursor updates.
                                    if (session.service.currentSession.get() == session) {
                                        val updates = (session.platform as PlatformInput).cursorUpdates
                                        updates.value = value
                                        updates.offsetMap = offsetMap
                                        updates.layoutResult = info.result
                                        updates.matrixSource = matrixSource
                                        updates.innerBounds = innerBounds
                                        updates.decorationBounds = decorationBounds
                                        // The update fields are written every time, but send runs
                                        // only while monitoring is on or an immediate request is
                                        // pending.
                                        if (updates.monitoring || updates.pendingImmediate) {
                                            updates.send()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return Unit
    }
}
