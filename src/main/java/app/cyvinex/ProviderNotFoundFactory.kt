package app.cyvinex

import androidx.lifecycle.SavedStateHandle
import serialization.NavEntryRepository
import media.MediaComponent
import app.navigation2.LoadingState
import app.face2.VelsaliaSource
import app.gif.paging.GifSourceApi
import app.navigation2.NavBackStackOwner
import account.AccountComponent
import template.TemplateComponent
import app.navigation2.SnackbarState

// --------- Error-throwing provider stubs ---------
class ProviderNotFoundFactory(
    val index: Int
): () -> Nothing {
    /**
     * Invoking always throws, naming the type whose provider is missing; the Nothing return lets
     * one factory act as the default for a local of any type. Indexes 0 to 9 and 11 map one to
     * one, and any other index reports SnackbarState.
     */
    override operator fun invoke(): Nothing {
        when(index) {
            0 -> throw IllegalStateException("Something No provider found for " + NavBackStackOwner::class.simpleName)
            1 -> throw IllegalStateException("Something No provider found for " + CyviNexHandler::class.simpleName)
            2 -> throw IllegalStateException("Something No provider found for " + SavedStateHandle::class.simpleName)
            3 -> throw IllegalStateException("Something No provider found for " + NavEntryRepository::class.simpleName)
            4 -> throw IllegalStateException("Something No provider found for " + MediaComponent::class.simpleName)
            5 -> throw IllegalStateException("Something No provider found for " + GifSourceApi::class.simpleName)
            6 -> throw IllegalStateException("Something No provider found for " + AccountComponent::class.simpleName)
            7 -> throw IllegalStateException("Something No provider found for " + TemplateComponent::class.simpleName)
            8 -> throw IllegalStateException("Something No provider found for " + LoadingState::class.simpleName)
            9 -> throw IllegalStateException("Something No provider found for " + VelsaliaSource::class.simpleName)
            11 -> throw IllegalStateException("Something No provider found for " + GetSelectedFaceId::class.simpleName)
            else -> {
                // Fallback for last
                throw IllegalStateException("Something No provider found for " + SnackbarState::class.simpleName)
            }
        }
    }

    /**
     * Each constant's index must match its branch in invoke; SNACKBAR_STATE uses 10 and so depends
     * on the else branch.
     */
    companion object {
        @JvmField val NAV_BACK_STACK_OWNER = ProviderNotFoundFactory(0)
        @JvmField val CYVI_NEX_HANDLER = ProviderNotFoundFactory(1)
        @JvmField val SAVED_STATE_HANDLE = ProviderNotFoundFactory(2)
        @JvmField val NAV_ENTRY_REPOSITORY = ProviderNotFoundFactory(3)
        @JvmField val MEDIA_COMPONENT = ProviderNotFoundFactory(4)
        @JvmField val GIF_SOURCE_API = ProviderNotFoundFactory(5)
        @JvmField val ACCOUNT_COMPONENT = ProviderNotFoundFactory(6)
        @JvmField val TEMPLATE_COMPONENT = ProviderNotFoundFactory(7)
        @JvmField val LOADING_STATE = ProviderNotFoundFactory(8)
        @JvmField val VELSALIA_SOURCE = ProviderNotFoundFactory(9)
        @JvmField val SNACKBAR_STATE = ProviderNotFoundFactory(10)
        @JvmField val GET_SELECTED_FACE_ID = ProviderNotFoundFactory(11)
    }
}
