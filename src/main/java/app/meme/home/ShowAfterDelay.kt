/*
 * Sets the visible flag to true after waiting 500 milliseconds.
 */
package app.meme.home

import androidx.compose.runtime.MutableState

class ShowAfterDelay(private val visibleFlag: MutableState<Boolean>) {
    suspend fun invoke() {
        kotlinx.coroutines.delay(500)
        visibleFlag.value = true
    }
}
