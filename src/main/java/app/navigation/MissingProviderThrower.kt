/*
 * Supplies the default values for composition locals that have no provider. Each shared instance
 * is a function returning `Nothing` that throws an `IllegalStateException` naming the type that
 * was missing. `FeatureRouteEntry` uses the `Host`, `Input` and `Owner` instances as factories for
 * `compositionLocalOf`.
 */
package app.navigation

import androidx.lifecycle.SavedStateHandle as z0_2
import app.feature.FeatureRouteContent as NavigationHost
import app.gif.paging.GifSourceApi
import app.navigation2.NavBackStackOwner
import account.AccountComponent as HandleRegistry
import serialization.NavEntryRepository

/**
 * `kind` selects the message. Because it implements `() -> Nothing`, an instance can be passed
 * wherever a default-value factory is expected.
 */
class MissingProviderThrower(val kind: Int) : () -> Nothing {
    companion object {
        val missingProviderForEntry = MissingProviderThrower(0)
        val missingProviderForFeature = MissingProviderThrower(1)
        val missingProviderForRepository = MissingProviderThrower(2)
        val missingProviderForHost = MissingProviderThrower(3)
        val missingProviderForInput = MissingProviderThrower(4)
        val missingProviderForOwner = MissingProviderThrower(5)
    }

    override fun invoke(): Nothing {
        // Kinds 0 to 4 each name one type. Any other value, including the 5 used by
        // `missingProviderForOwner`, falls through to the `HandleRegistry` message.
        when (kind) {
            0 -> throw IllegalStateException("Something " + "No provider found for ${NavBackStackOwner::class.simpleName}")
            1 -> throw IllegalStateException("Something " + "No provider found for ${NavigationHost::class.simpleName}")
            2 -> throw IllegalStateException("Something " + "No provider found for ${z0_2::class.simpleName}")
            3 -> throw IllegalStateException("Something " + "No provider found for ${NavEntryRepository::class.simpleName}")
            4 -> throw IllegalStateException("Something " + "No provider found for ${GifSourceApi::class.simpleName}")
            else -> throw IllegalStateException("Something " + "No provider found for ${HandleRegistry::class.simpleName}")
        }
    }
}
