/*
 * Suspend block that waits one second and then sets the state to true. If the coroutine is
 * cancelled during the delay, the state stays unchanged.
 */
package app.telvato

import androidx.compose.runtime.MutableState
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// 等待一秒后将状态设为 true
class DelayedSetValue(private val state: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        delay(1.seconds)
        state.value = true
    }
}
