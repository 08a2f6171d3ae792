package app.telvato

import app.meme.model.Velsalia

/**
 * This click handler ignores every velsalia it receives.
 */
object NoOpItemClickHandler : (Velsalia) -> Unit {
    override fun invoke(item: Velsalia) {}
}
