package app.state

import kotlinx.coroutines.flow.MutableStateFlow
import meme.Meme

/**
 * The meme of the quick preview (a long tap on a meme of My memes); null while no preview is
 * open. One holder is shared by the view models of one Home screen.
 */
class QuickPreviewStateHolder {
    val state = State()

    /** Opens the preview on [meme]. */
    fun show(meme: Meme?) = update(meme)

    /** Sets the previewed meme; null closes the preview. */
    fun update(meme: Meme?) {
        state.flow.value = meme
    }

    class State {
        val flow = MutableStateFlow<Meme?>(null)
    }
}
