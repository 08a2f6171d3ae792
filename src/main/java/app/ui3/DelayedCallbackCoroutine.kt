/*
 * When autoHide is set, run waits 100 ms and then calls the controller's onDelayed; otherwise it
 * returns at once.
 */
package app.ui3

import app.bridge.Controller
import kotlinx.coroutines.delay

class DelayedCallbackCoroutine(
    private val autoHide: Boolean,
    private val uiICallback: Controller,
) {
    suspend fun run() {
        if (autoHide) {
            delay(100)
            uiICallback.onDelayed()
        }
    }
}
