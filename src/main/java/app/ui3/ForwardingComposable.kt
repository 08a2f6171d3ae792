/*
 * Holds every argument ContentItem needs and forwards them unchanged, in the same order, when the
 * instance is invoked from a composable context. This lets one content item be built up front and
 * passed around as a single callable value. The class stores nothing beyond these arguments and
 * adds no layout or behaviour of its own.
 */
package app.ui3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.meme.ui.ContentItem

class ForwardingComposable(
    private val model: ContentModel,
    private val ratio: Float,
    private val onClick: () -> Unit,
    private val title: String,
    private val subtitle: String,
    private val onSecondaryClick: () -> Unit,
    private val modifier: Modifier,
    private val startOffset: Float,
    private val endOffset: Float,
) {
    @Composable
    operator fun invoke() {
        ContentItem(
            model,
            ratio,
            onClick,
            title,
            subtitle,
            onSecondaryClick,
            modifier,
            startOffset,
            endOffset
        )
    }
}
