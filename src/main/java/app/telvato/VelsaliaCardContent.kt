/*
 * Renders the card for the item at index in itemsOrContent. Items typed video/mp4 go to
 * VideoPlayer, and anything else becomes a Glide image inside a weighted Box. The shared
 * mutableState holds the id of the one video that renders UnMuted. One VideoPlayer callback writes
 * this item's id there and another forwards the item to onItemClick, so every card reading the
 * same state falls back to Thumbnail once another id is stored.
 */
package app.telvato

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.meme.model.Velsalia
import com.garviria.aimeme.R
import com.skydoves.landscapist.glide.GlideImage
import player.Renderer2
import screens.VideoPlayer

/**
 * Handles rendering of individual meme cards (video or image content).
 */
class VelsaliaCardContent(
    private val itemsOrContent: List<Velsalia>,
    private val index: Int,
    private val mutableState: MutableState<String?>,
    private val onItemClick: (Velsalia) -> Unit,
) {

    @Composable
    fun ColumnScope.CardContent() {
        // index must lie within itemsOrContent, otherwise this throws IndexOutOfBoundsException.
        // The lambdas below re-read the list when they are called.
        val velsalia = itemsOrContent[index]
        when (velsalia.type) {
            // Only the video whose id is held in the state plays with sound
            "video/mp4" -> VideoPlayer(
                if (velsalia.id == mutableState.value) Renderer2.UnMuted else Renderer2.Thumbnail,
                velsalia.aspectRatio(),
                { onItemClick(itemsOrContent[index]) },
                velsalia.smallUrl,
                velsalia.fullSizeUrl,
                { mutableState.value = itemsOrContent[index].id }
            )

            else -> Box(modifier = Modifier.weight(1f)) {
                // Modifier.weight comes from the ColumnScope receiver, so the image takes the
                // column's remaining height, and fillMaxSize stretches it across the Box.
                GlideImage(
                    imageModel = { itemsOrContent[index].smallUrl },
                    modifier = Modifier.fillMaxSize(),
                    previewPlaceholder = R.drawable.tom_and_jerry
                )
            }
        }
    }

}
