package app.caltatra

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import meme.Meme
import app.picker.MemeGrid
import app.theme.AppTextStyles

/**
 * Title and preview composables for the meme picker.
 */
object MemePickerTitleContent {
    @Composable
    private fun renderBody() {
        Text(
            text = "Choose 1 to 3 Memes",
            style = AppTextStyles.title
        )
    }

    /**
     * Stored as a value so it can be passed wherever a composable lambda is expected.
     */
    val TITLE: @Composable () -> Unit = {
        renderBody()
    }

    // Grid of sample memes with nothing selected
    val PREVIEW_EMPTY: @Composable () -> Unit = {
        MemeGrid(memes = Meme.samples, selectedIds = emptyList())
    }

    // Grid of sample memes with the first three selected
    val PREVIEW_SELECTED: @Composable () -> Unit = {
        MemeGrid(
            memes = Meme.samples,
            selectedIds = Meme.samples.take(3).map { it.id },
        )
    }
}
