/*
 * A callback that always throws IllegalStateException whose message names AppStateHolder.
 */
package app.photo2

import app.state.AppStateHolder

object ThrowNoProviderCallback : () -> Nothing {
    override fun invoke(): Nothing {
        throw IllegalStateException("Something No provider found for ${AppStateHolder::class.simpleName}")
    }
}
