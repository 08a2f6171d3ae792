/*
 * Hands an owner, a name and its stored arguments, spread one by one, to
 * ComposableRenderer.render.
 */
package app.ui.content

import androidx.compose.runtime.Composable
import app.ui.render.ComposableRenderer

class StringArgsContent(
    private val owner: String,
    private val name: String,
    private val arguments: Array<Any?>
) {
    @Composable
    fun render() {
        ComposableRenderer.render(owner, name, *arguments)
    }
}
