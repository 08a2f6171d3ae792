package app.home2

import app.meme.model.Velsalia

/**
 * Binds a velsalia so a no-argument callback can be handed to click APIs.
 */
internal class VelsaliaClickThunk(private val onClick: (Velsalia) -> Unit, private val velsalia: Velsalia, private val kind: Int) : Function0<Unit> {
    override fun invoke() {
        // Both branches make the same call, so kind does not change behaviour.
        when (kind) {
            0 -> onClick(velsalia)
            else -> onClick(velsalia)
        }
    }
}
