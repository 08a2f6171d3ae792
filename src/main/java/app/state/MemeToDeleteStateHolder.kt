package app.state

import kotlinx.coroutines.flow.MutableStateFlow
import meme.Meme

/**
 * The meme whose delete waits for confirmation in the quick preview; null while none does.
 */
class MemeToDeleteStateHolder {
    val state = State()

    /** Sets the meme to confirm; null drops the request. */
    fun update(meme: Meme?) {
        state.flow.value = meme
    }

    class State {
        val flow = MutableStateFlow<Meme?>(null)
    }
}
