/*
 * A zero-argument lambda that holds seven untyped slots and a kind, and casts the slots according
 * to that kind. Kind 0 builds a CameraModule from all seven slots in order, and kind 1 builds an
 * EditorModule from five of them. Any other kind runs a text-editing action and returns Unit. The
 * secondary constructor fixes kind 1 and places its arguments in the slots that branch reads.
 */
package app.nav.screen

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.platform.r1_2
import androidx.compose.ui.platform.r2_2
import audio.AudioSource
import backstack.StateStore
import camera.CameraModule
import dispatch.IoScope
import editor.EditorModule
import faces.FaceDetector
import focus.FocusHandle
import imaging.ImageProcessingService
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nativelib.NativeLibrary
import playback.AudioRenderer
import preferences.Settings
import recording.RecorderService
import text.TextFocusTask
import text.TextItem

/**
 * Each slot's expected type depends on kind, and a mismatch only shows up as ClassCastException
 * inside invoke.
 */
internal class ServiceGraphLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val sixth: Any?,
    private val seventh: Any?,
    private val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * The arguments are reordered so kind 1 finds them where it casts: settings goes to third,
     * audioRenderer to fourth, imageProcessingService to sixth and stateStore to seventh.
     */
    constructor(
        nativeLibrary: NativeLibrary,
        imageProcessingService: ImageProcessingService,
        ioScope: IoScope,
        faceDetector: FaceDetector,
        audioRenderer: AudioRenderer,
        settings: Settings,
        stateStore: StateStore,
    ) : this(
        nativeLibrary,
        faceDetector,
        settings,
        audioRenderer,
        ioScope,
        imageProcessingService,
        stateStore,
        1,
    )

    override fun invoke(): Any? {
        return when (kind) {
            // Kind 0 expects the slots in exactly CameraModule's parameter order.
            0 -> {
                val nativeLibrary = first as NativeLibrary
                val recorderService = second as RecorderService
                val audioSource = third as AudioSource
                val audioRenderer = fourth as AudioRenderer
                val ioScope = fifth as IoScope
                val imageProcessingService = sixth as ImageProcessingService
                val stateStore = seventh as StateStore
                CameraModule(
                    nativeLibrary,
                    recorderService,
                    audioSource,
                    audioRenderer,
                    ioScope,
                    imageProcessingService,
                    stateStore
                )
            }
            // The slots are read out of order here, matching where the secondary constructor
            // stored them.
            1 -> {
                val nativeLibrary = first as NativeLibrary
                val imageProcessingService = sixth as ImageProcessingService
                val audioRenderer = fourth as AudioRenderer
                val settings = third as Settings
                val stateStore = seventh as StateStore
                EditorModule(
                    nativeLibrary,
                    imageProcessingService,
                    audioRenderer,
                    settings,
                    stateStore
                )
            }
            else -> {
                // A null selected item means new text is created; otherwise the existing selection
                // is dropped.
                val selectedItem = first as TextItem?
                if (selectedItem == null) {
                    val onNewText = second as (String) -> Any?
                    val counter = seventh as MutableIntState
                    // The label uses the counter's value before the increment. For example, a
                    // counter at 3 yields "New text 3" and is left at 4.
                    onNewText("New text ${counter.intValue}")
                    counter.intValue = counter.intValue + 1
                } else {
                    (third as (Any?) -> Any?).invoke(null)
                    (fourth as FocusHandle).release()
                    // The controller is optional; when null, only the selection callback and the
                    // focus release run on this branch.
                    val keyboardController = fifth as r2_2?
                    if (keyboardController != null) {
                        (keyboardController as r1_2).a()
                    }
                }
                (sixth as CoroutineScope).launch(
                    block = TextFocusTask(fourth as FocusHandle, fifth as r2_2?, null)
                )
                // Both branches launch the focus task before this point. invoke returns Unit at
                // once without waiting for that coroutine.
                Unit
            }
        }
    }
}
