/*
 * After a 10 ms pause, run writes index into the shared state, which Compose readers observe.
 */
package app.ui3

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

class DelayedSelectionCoroutine(
    private val index: Int,
    private val state: MutableIntState
) {
    suspend fun run() {
        delay(10)
        state.intValue = index
    }
}
