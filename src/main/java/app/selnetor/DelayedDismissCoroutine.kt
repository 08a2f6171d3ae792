/*
 * Dismisses the transform controller, waits 100 ms, then calls b on onFinished only when
 * onFinished is non-null.
 */
package app.selnetor

import androidx.compose.ui.platform.r1_2
import androidx.compose.ui.platform.r2_2
import kotlinx.coroutines.delay
import p2.TransformController

class DelayedDismissCoroutine(
    private val controller: TransformController,
    private val onFinished: r2_2?
) {
    suspend fun run() {
        controller.dismiss()
        delay(100)
        (onFinished as r1_2?)?.b()
    }
}
