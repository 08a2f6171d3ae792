/*
 * Supplies the default-value factory for composition locals that have no provider, so that
 * invoking it throws an IllegalStateException naming the class that was never provided. Each
 * instance carries an index selecting that class. The companion holds shared instances, which
 * ComposeDestinationBuilder passes when it creates a missing local.
 */
package app.config

import androidx.lifecycle.SavedStateHandle as z0_2
import core.CoreComponent as AppStateHolder
import app.component.AppComponent
import account.AccountComponent as HandleRegistry
import model.ViewModelScopeHolder
import app.navigation2.NavBackStackOwner
import media.MediaComponent as NavigatorRegistry
import serialization.NavEntryRepository
import template.TemplateComponent as SavedStateHandleProvider
import app.face2.VelsaliaSource as TemplateSource

/**
 * Default value factory for a composition local whose value was never provided:
 * it fails with the name of the missing class.
 */
class ProviderNotFoundLambda(
    val index: Int,
) : Function0<Nothing> {

    override fun invoke(): Nothing {
        // simpleName gives the real class name, not the import alias, so index 4 yields
        // TemplateComponent. Any index outside 0 to 8, such as 9, falls to the else branch and
        // names AccountComponent.
        val clzName = when (index) {
            0 -> NavBackStackOwner::class.simpleName
            1 -> ViewModelScopeHolder::class.simpleName
            2 -> z0_2::class.simpleName
            3 -> NavEntryRepository::class.simpleName
            4 -> SavedStateHandleProvider::class.simpleName
            5 -> TemplateSource::class.simpleName
            6 -> NavigatorRegistry::class.simpleName
            7 -> AppStateHolder::class.simpleName
            8 -> AppComponent::class.simpleName
            else -> HandleRegistry::class.simpleName
        }
        // error throws IllegalStateException, which satisfies the Nothing return type, so reading
        // an unprovided local never yields a value.
        error("Something No provider found for $clzName")
    }

    companion object {
        /** One shared instance per missing class. */
        val sentinel0 = ProviderNotFoundLambda(0)
        val sentinel1 = ProviderNotFoundLambda(1)
        val sentinel2 = ProviderNotFoundLambda(2)
        val sentinel3 = ProviderNotFoundLambda(3)
        val sentinel4 = ProviderNotFoundLambda(4)
        val sentinel5 = ProviderNotFoundLambda(5)
        val sentinel6 = ProviderNotFoundLambda(6)
        val sentinel7 = ProviderNotFoundLambda(7)
        val sentinel8 = ProviderNotFoundLambda(8)
        val sentinel9 = ProviderNotFoundLambda(9)
    }
}
