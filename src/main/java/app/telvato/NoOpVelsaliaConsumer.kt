package app.telvato

import app.meme.model.Velsalia

/**
 * Velsalia callback that discards its argument and does nothing.
 */
private val NoOpVelsaliaConsumer: (Velsalia) -> Unit = {}
