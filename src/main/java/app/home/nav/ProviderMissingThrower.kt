/*
 * Supplies throwing default factories for composition locals. Each ProviderMissingThrower is a
 * function object taking no input, and calling it always throws IllegalStateException naming one
 * type chosen by its index. The companion holds thirteen shared instances with indices 0 through
 * 12, so a local's default can reuse one of them instead of a new lambda. Because invoke returns
 * Nothing, one factory fits a local of any type.
 */
package app.home.nav

import androidx.lifecycle.z0_2
import app.component.AppComponent
import app.face2.VelsaliaSource
import app.gif.paging.GifSourceApi
import app.inject.SessionComponent
import app.navigation2.NavBackStackOwner
import appstate.AppStateHolder
import handles.HandleRegistry
import meme.MemeRepository
import navigator.NavigatorRegistry
import savedstate.SavedStateHandleProvider
import serialization.NavEntryRepository
import storage.StorageService

// Default factories for composition locals without a provider; each one throws for its type.
class ProviderMissingThrower(val index: Int) : () -> Nothing {
    /**
     * One instance per index. The index, not the field name, picks the type in the message, so
     * navigatorMissing (1) reports SessionComponent.
     */
    companion object {
        val stateHolderMissing = ProviderMissingThrower(0)
        val navigatorMissing = ProviderMissingThrower(1)
        val authServiceMissing = ProviderMissingThrower(2)
        val featureFlagsMissing = ProviderMissingThrower(3)
        val cameraRepositoryMissing = ProviderMissingThrower(4)
        val sessionMissing = ProviderMissingThrower(5)
        val analyticsMissing = ProviderMissingThrower(6)
        val cameraSettingsMissing = ProviderMissingThrower(7)
        val mediaStoreMissing = ProviderMissingThrower(8)
        val photoRepositoryMissing = ProviderMissingThrower(9)
        val uploadQueueMissing = ProviderMissingThrower(10)
        val syncMissing = ProviderMissingThrower(11)
        /**
         * Index 12 has no branch of its own and reaches the else case, which names StorageService.
         */
        val storageMissing = ProviderMissingThrower(12)
    }

    /**
     * Never returns. The message is the fixed prefix followed by the class's simple name, so index
     * 4 ends with "found for NavEntryRepository".
     */
    override fun invoke(): Nothing {
        // Any index outside 0..11, including a negative one passed to the public constructor,
        // falls to the else branch.
        when (index) {
            0 -> throw IllegalStateException("Something No provider found for ${NavBackStackOwner::class.simpleName}")
            1 -> throw IllegalStateException("Something No provider found for ${SessionComponent::class.simpleName}")
            2 -> throw IllegalStateException("Something No provider found for ${z0_2::class.simpleName}")
            3 -> throw IllegalStateException("Something No provider found for ${HandleRegistry::class.simpleName}")
            4 -> throw IllegalStateException("Something No provider found for ${NavEntryRepository::class.simpleName}")
            5 -> throw IllegalStateException("Something No provider found for ${NavigatorRegistry::class.simpleName}")
            6 -> throw IllegalStateException("Something No provider found for ${VelsaliaSource::class.simpleName}")
            7 -> throw IllegalStateException("Something No provider found for ${AppStateHolder::class.simpleName}")
            8 -> throw IllegalStateException("Something No provider found for ${MemeRepository::class.simpleName}")
            9 -> throw IllegalStateException("Something No provider found for ${SavedStateHandleProvider::class.simpleName}")
            10 -> throw IllegalStateException("Something No provider found for ${GifSourceApi::class.simpleName}")
            11 -> throw IllegalStateException("Something No provider found for ${AppComponent::class.simpleName}")
            else -> throw IllegalStateException("Something No provider found for ${StorageService::class.simpleName}")
        }
    }
}
