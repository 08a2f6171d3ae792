package app.caltatra

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.components.MessageBanner
import app.meme.model.Velsalia
import app.theme.AppTextStyles
import com.garviria.syritec.impl.directions.SyriTecDirections
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import memeselection.MemeSelectionScreen
import serialization.Serializer

/** At most this many memeplates can be picked. */
const val MAX_SELECTED_MEMES = 3

/**
 * The "Choose 1 to 3 Memes" screen: Skip in the top bar, the memeplate grid, and "Generate
 * Memes", which asks for at least one pick ("Select at Least 1 Meme").
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectInitialMemesScreen(viewModel: SelectInitialMemesViewModel) {
    val memeplates by viewModel.categorizedMemeplates.collectAsState()
    val selectedIds by viewModel.selectedIds.collectAsState()
    var showHint by remember { mutableStateOf(false) }
    val gridState = rememberLazyStaggeredGridState()

    // Back leaves the picker with backNavigation set.
    BackHandler { viewModel.finish(emptyList(), backNavigation = true) }

    // The hint hides itself after a moment.
    LaunchedEffect(showHint) {
        if (showHint) {
            delay(2000)
            showHint = false
        }
    }

    Column(Modifier.fillMaxSize()) {
        TopAppBar(
            title = MemePickerTitleTitle,
            actions = ActionContentSkip { viewModel.finish(emptyList(), backNavigation = false) },
        )
        Box(Modifier.weight(1f)) {
            MemeSelectionScreen(
                memeplates = memeplates.orEmpty(),
                selectedIds = selectedIds,
                showHeader = true,
                enabled = true,
                columns = 2,
                onClick = { viewModel.toggleSelection(it) },
                gridState = gridState,
            )
            // MemePickerContent.SELECT_PROMPT: the hint banner.
            androidx.compose.animation.AnimatedVisibility(showHint, Modifier.align(Alignment.BottomCenter)) {
                MessageBanner(message = "Select at Least 1 Meme", onDismiss = { showHint = false })
            }
        }
        Button(
            onClick = {
                if (viewModel.selectedIds.value.isEmpty()) {
                    showHint = true
                } else {
                    viewModel.generate()
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
        ) {
            Text("Generate Memes", style = AppTextStyles.button)
        }
    }
}

private val MemePickerTitleTitle: @Composable () -> Unit = {
    Text(text = "Choose 1 to 3 Memes", style = AppTextStyles.title)
}

private fun ActionContentSkip(onClick: () -> Unit): @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = {
    // The label of MemePickerContent.SKIP_BUTTON.
    TextButton(onClick = onClick) {
        Text(text = "Skip", color = MaterialTheme.colorScheme.onSurface, style = AppTextStyles.button)
    }
}

/**
 * Picks or unpicks a memeplate, matched on its full-size URL (as GenerateMemesCoroutine reads
 * the selection); a fourth pick is ignored.
 */
fun SelectInitialMemesViewModel.toggleSelection(velsalia: Velsalia) {
    val current = selectedIdsMutable.value
    selectedIdsMutable.value = when {
        velsalia.fullSizeUrl in current -> current - velsalia.fullSizeUrl
        current.size >= MAX_SELECTED_MEMES -> current
        else -> current + velsalia.fullSizeUrl
    }
}

/** "Generate Memes" with a selection: posts the chosen memeplates, then leaves the picker. */
fun SelectInitialMemesViewModel.generate() {
    viewModelScope.launch(scopeProvider) {
        GenerateMemesCoroutine(this@generate).run()
        navigationManager.navigateBack()
    }
}

/**
 * Posts a result without memeplates (Skip, or back with [backNavigation]) and leaves the picker.
 */
fun SelectInitialMemesViewModel.finish(selected: List<String>, backNavigation: Boolean) {
    val output = SyriTecDirections.SelectInitialMemes.Output(input.faceId, selected, backNavigation)
    val json = Serializer.moshi.adapter(SyriTecDirections.SelectInitialMemes.Output::class.java).toJson(output)
    navigationManager.setResult(SyriTecDirections.SelectInitialMemes.Output.resultKey(), json)
    navigationManager.navigateBack()
}
