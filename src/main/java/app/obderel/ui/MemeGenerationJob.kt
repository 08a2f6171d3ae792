/*
 * Runs a whole generation pass: it starts a progress ticker and face selection, generates one meme
 * per input item concurrently, then sets progress to 100 and navigates home to open the first
 * result. The ticker and the generation jobs share one mutex, so their progress writes don't
 * interleave.
 */
package app.obderel.ui

import androidx.lifecycle.viewModelScope
import app.navigation2.NavigationOptions
import com.garviria.home.api.HomeFeatureEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import home.HomeFeature

class MemeGenerationJob(
    private val viewModel: MemeGeneratorViewModel
) {
    suspend fun run(scope: CoroutineScope) {
        val mutex = Mutex()
        val tickerJob = viewModel.viewModelScope.launch {
            ProgressTickerJob(viewModel, mutex).run()
        }
        viewModel.viewModelScope.launch(viewModel.errorHandler) {
            SelectFaceJob(viewModel).run()
        }

        // Number of finished memes, shared by all generation jobs and guarded by the mutex
        val counter = IntArray(1)
        val results = try {
            viewModel.input.velsaliaUris.map { velsalia ->
                scope.async { GenerateMemeJob(viewModel, velsalia, mutex, counter).run() }
            }.awaitAll()
        } finally {
            // Cancelled in finally, so the ticker stops even if a generation job throws.
            tickerJob.cancel()
        }

        viewModel.progress.value = 100
        // Results follow input order, so the meme opened is the first item's, not the first one to
        // finish.
        viewModel.navigationManager.navigate(
            HomeFeature.entry.createEntry(
                HomeFeatureEntry.Input(null, memeToOpen = results.first())
            ),
            NavigationOptions(true, false, 2),
        )
    }
}
