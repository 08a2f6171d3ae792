package app.cyvinex

import androidx.lifecycle.SavedStateHandle
import serialization.NavEntryRepository
import app.core.CoreProvider
import app.database.DatabaseStateProvider
import di.ClientProvider
import app.face2.VelsaliaSource
import app.gif.paging.GifSourceApi
import app.navigation2.NavBackStackOwner
import app.registry.HandleRegistry
import app.savedstate.SavedStateProvider
import app.settings.SharedConfig

// --------- Error-throwing provider stubs ---------
class ProviderNotFoundFactory(
    val index: Int
): () -> Nothing {
    /**
     * Invoking always throws, naming the type whose provider is missing; the Nothing return lets
     * one factory act as the default for a local of any type. Indexes 0 to 9 map one to one, and
     * any other index reports SharedConfig.
     */
    override operator fun invoke(): Nothing {
        when(index) {
            0 -> throw IllegalStateException("Something No provider found for " + NavBackStackOwner::class.simpleName)
            1 -> throw IllegalStateException("Something No provider found for " + ClientProvider::class.simpleName)
            2 -> throw IllegalStateException("Something No provider found for " + SavedStateHandle::class.simpleName)
            3 -> throw IllegalStateException("Something No provider found for " + NavEntryRepository::class.simpleName)
            4 -> throw IllegalStateException("Something No provider found for " + CoreProvider::class.simpleName)
            5 -> throw IllegalStateException("Something No provider found for " + GifSourceApi::class.simpleName)
            6 -> throw IllegalStateException("Something No provider found for " + HandleRegistry::class.simpleName)
            7 -> throw IllegalStateException("Something No provider found for " + SavedStateProvider::class.simpleName)
            8 -> throw IllegalStateException("Something No provider found for " + DatabaseStateProvider::class.simpleName)
            9 -> throw IllegalStateException("Something No provider found for " + VelsaliaSource::class.simpleName)
            else -> {
                // Fallback for last
                throw IllegalStateException("Something No provider found for " + SharedConfig::class.simpleName)
            }
        }
    }

    /**
     * Each constant's index must match its branch in invoke; SHARED_CONFIG uses 10 and so depends
     * on the else branch.
     */
    companion object {
        @JvmField val NAV_BACK_STACK_OWNER = ProviderNotFoundFactory(0)
        @JvmField val CLIENT_PROVIDER = ProviderNotFoundFactory(1)
        @JvmField val SAVED_STATE_HANDLE = ProviderNotFoundFactory(2)
        @JvmField val NAV_ENTRY_REPOSITORY = ProviderNotFoundFactory(3)
        @JvmField val CORE_PROVIDER = ProviderNotFoundFactory(4)
        @JvmField val GIF_SOURCE_API = ProviderNotFoundFactory(5)
        @JvmField val HANDLE_REGISTRY = ProviderNotFoundFactory(6)
        @JvmField val SAVED_STATE_PROVIDER = ProviderNotFoundFactory(7)
        @JvmField val DATABASE_STATE_PROVIDER = ProviderNotFoundFactory(8)
        @JvmField val VELSALIA_SOURCE = ProviderNotFoundFactory(9)
        @JvmField val SHARED_CONFIG = ProviderNotFoundFactory(10)
    }
}
