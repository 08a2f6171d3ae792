/*
 * Builds the view model for a navigation destination and registers that destination's composable
 * route. createContent reads eight dependencies from composition locals that are looked up by
 * class in the shared dependencyLocals registry, creating and storing any local that is missing.
 * It hands them to an EntryViewModelInitializer, which runs only when the root entry's view-model
 * store has no instance under the fixed key. registerDestination adds the route, its arguments and
 * a deep link, and renders WelcomeScreenContent. createContent must run inside composition because
 * it reads CompositionLocal.current and calls viewModel.
 */
package app.config

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal as ScopedLocal
import androidx.compose.runtime.compositionLocalOf as DynamicScopedLocal
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry as NavEntryState
import androidx.navigation.NavHostController as RouteController
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import core.CoreComponent as AppStateHolder
import app.component.AppComponent
import account.AccountComponent as HandleRegistry
import model.ScreenViewModel
import app.navigation2.ActionHandler
import app.navigation2.BaseNavGraph
import app.navigation2.NavBackStackOwner
import media.MediaComponent as NavigatorRegistry
import serialization.NavEntryRepository
import landing.LandingRoute as EntryRoute
import core.dependencyLocals
import app.welcome.WelcomeScreenContent
import template.TemplateComponent as SavedStateHandleProvider
import app.face2.VelsaliaSource as TemplateSource

/**
 * Destination whose view model is built from dependencies provided through
 * composition locals, which are registered per class in [dependencyLocals].
 */
public class ComposeDestinationBuilder(
    navGraph: String,
    routeSegment: String,
) : BaseNavGraph(navGraph, routeSegment) {

    @Composable
    override fun createContent(
        rootEntry: NavEntryState,
        navController: RouteController,
    ): ScreenViewModel {
        val registry = dependencyLocals
        // One structural-equality policy is shared by every local created here, so a provider
        // supplying an equal value does not invalidate readers.
        val policy = structuralEqualityPolicy<Any?>()

        // A local missing from the registry is created on demand; reading it without a provider fails.
        val repositoryLocal = (registry[NavEntryRepository::class] as ScopedLocal<*>?) ?: run {
            // The new local is stored back so that later lookups in the registry get this exact
            // instance; Compose matches providers by local identity, so a fresh local on each call
            // would never see a provided value.
            val created = DynamicScopedLocal<Any?>(policy, ProviderNotFoundLambda.sentinel3)
            registry[NavEntryRepository::class] = created
            created
        }
        // With no provider, current runs sentinel3 and throws IllegalStateException naming
        // NavEntryRepository; a provided value of another type fails this cast with
        // ClassCastException.
        val repository = repositoryLocal.current as NavEntryRepository

        val stateHandleLocal = (registry[SavedStateHandleProvider::class] as ScopedLocal<*>?) ?: run {
            // Each sentinel index must pair with its class key; sentinel4 reports
            // TemplateComponent, the class behind the SavedStateHandleProvider alias.
            val created = DynamicScopedLocal<Any?>(policy, ProviderNotFoundLambda.sentinel4)
            registry[SavedStateHandleProvider::class] = created
            created
        }
        val stateHandleProvider = stateHandleLocal.current as SavedStateHandleProvider

        val templateLocal = (registry[TemplateSource::class] as ScopedLocal<*>?) ?: run {
            val created = DynamicScopedLocal<Any?>(policy, ProviderNotFoundLambda.sentinel5)
            registry[TemplateSource::class] = created
            created
        }
        val templateSource = templateLocal.current as TemplateSource

        val navigatorLocal = (registry[NavigatorRegistry::class] as ScopedLocal<*>?) ?: run {
            val created = DynamicScopedLocal<Any?>(policy, ProviderNotFoundLambda.sentinel6)
            registry[NavigatorRegistry::class] = created
            created
        }
        val navigator = navigatorLocal.current as NavigatorRegistry

        val appStateLocal = (registry[AppStateHolder::class] as ScopedLocal<*>?) ?: run {
            val created = DynamicScopedLocal<Any?>(policy, ProviderNotFoundLambda.sentinel7)
            registry[AppStateHolder::class] = created
            created
        }
        val appState = appStateLocal.current as AppStateHolder

        val componentLocal = (registry[AppComponent::class] as ScopedLocal<*>?) ?: run {
            val created = DynamicScopedLocal<Any?>(policy, ProviderNotFoundLambda.sentinel8)
            registry[AppComponent::class] = created
            created
        }
        val component = componentLocal.current as AppComponent

        val handlesLocal = (registry[HandleRegistry::class] as ScopedLocal<*>?) ?: run {
            val created = DynamicScopedLocal<Any?>(policy, ProviderNotFoundLambda.sentinel9)
            registry[HandleRegistry::class] = created
            created
        }
        val handles = handlesLocal.current as HandleRegistry

        // The activity's navigation handler (core.NavigationHandler) carries out navigate/back.
        val navigationLocal = (registry[NavBackStackOwner::class] as ScopedLocal<*>?) ?: run {
            val created = DynamicScopedLocal<Any?>(policy, ProviderNotFoundLambda.sentinel0)
            registry[NavBackStackOwner::class] = created
            created
        }
        val navigationManager = navigationLocal.current as NavBackStackOwner

        // The dependencies go into an initializer, so ScreenViewModel is built only when
        // the entry's view-model store invokes it, once per root entry.
        val initializer = EntryViewModelInitializer(
            navigationManager, component, navigator, stateHandleProvider, templateSource, appState, handles, repository,
        )
        // Because the key is fixed, rootEntry's store keeps one ScreenViewModel for it, and later
        // calls with that entry return it without the factory, so changed dependencies do not
        // reach an existing instance.
        return viewModel<ScreenViewModel>(
            viewModelStoreOwner = rootEntry,
            key = "welcome-graph",
            factory = object : ViewModelProvider.Factory {
                // modelClass is ignored; the initializer's ScreenViewModel is returned with an
                // unchecked cast to T.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = initializer() as T
            },
        )
    }

    /**
     * Registers this screen's composable content under its route.
     */
    override fun ActionHandler.registerDestination() {
        // The deep link pattern is a fixed prefix joined with route.route, so renaming the route
        // also changes the deep link.
        val route = EntryRoute
        // The labels pass the builder and the ActionHandler receiver rather than the content
        // lambda's own receiver.
        context.composable(
            route.route,
            route.args,
            listOf(navDeepLink { uriPattern = "app://app.example/" + route.route }),
        ) { entry -> WelcomeScreenContent(this@ComposeDestinationBuilder, this@registerDestination, route, entry, 5) }
    }
}
