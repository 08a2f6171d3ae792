/*
 * Resets the transform controller and then dismisses it. It then waits 100 ms and calls b on
 * onFinished when onFinished is non-null.
 */
package app.selnetor

import androidx.compose.ui.platform.r1_2
import androidx.compose.ui.platform.r2_2
import kotlinx.coroutines.delay
import p2.TransformController

class DelayedResetCoroutine(
    private val controller: TransformController,
    private val onFinished: r2_2?
) {
    suspend fun run() {
        controller.reset()
        controller.dismiss()
        delay(100)
        (onFinished as r1_2?)?.b()
    }
}
