/*
 * Simulates steady progress while memes generate: up to 100 times it waits 100 ms per input item,
 * then adds one percent under the shared mutex, capped at 100.
 */
package app.obderel.ui

import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.time.Duration.Companion.milliseconds

class ProgressTickerJob(
    private val viewModel: MemeGeneratorViewModel,
    private val mutex: Mutex
) {
    suspend fun run() {
                repeat(100) {
                    delay((viewModel.input.velsaliaUris.size * 100).milliseconds)
                    mutex.withLock {
                        viewModel.progress.value = minOf(viewModel.progress.value + 1, 100)
                    }
                }
    }
}
