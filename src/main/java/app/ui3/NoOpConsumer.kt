/*
 * Accepts an InputEvent and ignores it, for slots that need an event handler.
 */
package app.ui3

import app.graphics.InputEvent

val NoOpConsumer: (InputEvent) -> Unit = { _: InputEvent -> }
