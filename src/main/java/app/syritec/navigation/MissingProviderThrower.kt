package app.syritec.navigation

import account.AccountComponent
import androidx.lifecycle.SavedStateHandle
import faceinit.SyriTecGraphModel
import media.MediaComponent
import template.TemplateComponent
import app.face2.VelsaliaSource
import app.navigation2.LoadingState
import app.navigation2.NavBackStackOwner
import app.navigation2.SnackbarState
import serialization.NavEntryRepository

/**
 * Default value of a dependency local: fails with the class that has no provider.
 */
class MissingProviderThrower(private val index: Int) : () -> Nothing {
    /**
     * Every branch throws, so this never returns. The index only picks the class named in the
     * message; any index other than 0–10 and 12, including negatives, reports AccountComponent.
     */
    override fun invoke(): Nothing {
        when (index) {
            0 -> throw IllegalStateException("Something No provider found for ${NavBackStackOwner::class.simpleName}")
            1 -> throw IllegalStateException("Something No provider found for ${SyriTecGraphModel::class.simpleName}")
            2 -> throw IllegalStateException("Something No provider found for ${SavedStateHandle::class.simpleName}")
            3 -> throw IllegalStateException("Something No provider found for ${NavBackStackOwner::class.simpleName}")
            4 -> throw IllegalStateException("Something No provider found for ${SyriTecGraphModel::class.simpleName}")
            5 -> throw IllegalStateException("Something No provider found for ${SavedStateHandle::class.simpleName}")
            6 -> throw IllegalStateException("Something No provider found for ${NavEntryRepository::class.simpleName}")
            7 -> throw IllegalStateException("Something No provider found for ${MediaComponent::class.simpleName}")
            8 -> throw IllegalStateException("Something No provider found for ${TemplateComponent::class.simpleName}")
            9 -> throw IllegalStateException("Something No provider found for ${VelsaliaSource::class.simpleName}")
            10 -> throw IllegalStateException("Something No provider found for ${LoadingState::class.simpleName}")
            12 -> throw IllegalStateException("Something No provider found for ${SnackbarState::class.simpleName}")
            else -> throw IllegalStateException("Something No provider found for ${AccountComponent::class.simpleName}")
        }
    }

    /**
     * One shared instance per index. Each index must stay matched to its branch in invoke.
     * SyriTecNavDestination uses 0, 6, 8 and 10–12 as defaults for the locals it reads.
     */
    companion object {
        val MISSING_PROVIDER_0 = MissingProviderThrower(0)
        val MISSING_PROVIDER_1 = MissingProviderThrower(1)
        val MISSING_PROVIDER_2 = MissingProviderThrower(2)
        val MISSING_PROVIDER_3 = MissingProviderThrower(3)
        val MISSING_PROVIDER_4 = MissingProviderThrower(4)
        val MISSING_PROVIDER_5 = MissingProviderThrower(5)
        val MISSING_PROVIDER_6 = MissingProviderThrower(6)
        val MISSING_PROVIDER_7 = MissingProviderThrower(7)
        val MISSING_PROVIDER_8 = MissingProviderThrower(8)
        val MISSING_PROVIDER_9 = MissingProviderThrower(9)
        val MISSING_PROVIDER_10 = MissingProviderThrower(10)
        val MISSING_PROVIDER_11 = MissingProviderThrower(11)
        val MISSING_PROVIDER_12 = MissingProviderThrower(12)
    }
}
