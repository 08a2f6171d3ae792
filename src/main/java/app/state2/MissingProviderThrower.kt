/*
 * Always throws IllegalStateException saying no provider exists for EventTracker; never returns
 * normally.
 */
package app.state2

import serialization.EventTracker

object MissingProviderThrower : Function0<Nothing> {
    override fun invoke(): Nothing {
        throw IllegalStateException("Something ${"No provider found for " + EventTracker::class.simpleName}")
    }
}
