/*
 * Supplies failing defaults for service locals. Each instance holds a numeric id that picks which
 * missing type its error names, and the companion keeps one shared instance per id.
 */
package app.search

import app.home.feature.HomeFeatureContext
import app.inject.SessionComponent
import serialization.EventTracker

/** Default factory of a service local: fails because no provider was installed. */
class MissingProviderThrower(private val id: Int) : () -> Nothing {

    /**
     * Returning Nothing lets an instance stand in wherever a () -> T default is expected, since it
     * can only throw.
     */
    override operator fun invoke(): Nothing {
        when (id) {

            0 -> throw IllegalStateException(
                "Something No provider found for ${SessionComponent::class.simpleName}"
            )

            1 -> throw IllegalStateException(
                "Something No provider found for ${HomeFeatureContext::class.simpleName}"
            )

            2 -> throw IllegalStateException(
                "Something No provider found for ${EventTracker::class.simpleName}"
            )

            else -> {
                // Id 3 and any other unmatched id land here and report the same type as id 1.
                throw IllegalStateException(
                    "Something No provider found for ${HomeFeatureContext::class.simpleName}"
                )
            }
        }
    }

    companion object {
        @JvmField
        val forSessionComponent = MissingProviderThrower(0)

        @JvmField
        val forHomeFeatureContext = MissingProviderThrower(1)

        @JvmField
        val forEventTracker = MissingProviderThrower(2)

        @JvmField
        val forHomeFeatureContextFallback = MissingProviderThrower(3)
    }
}
