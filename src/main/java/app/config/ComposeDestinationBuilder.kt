package app.config

import androidx.compose.runtime.Composable
import appstate.AppStateHolder
import app.component.AppComponent
import contracts.ViewModelDestination
import handles.HandleRegistry
import lambdas.ComposableLambdaHolder
import model.ScreenViewModel
import app.navigation2.ActionHandler
import app.navigation2.ActionRegistry
import app.navigation2.BaseNavGraph
import navigation.NavEntryState
import navigation.RouteController
import navigator.NavigatorRegistry
import serialization.NavEntryRepository
import routes.EntryRoute
import runtime.DynamicScopedLocal
import runtime.EqualityPolicy
import runtime.ScopedLocal
import app.nav.screen.ScreenDestination
import statehandle.SavedStateHandleProvider
import templates.TemplateSource
import app.meme.ui.ComposeUtils
import app.meme.ui.MemeScreens

/**
 * Destination whose view model is built from dependencies provided through
 * composition locals, which are registered per class in [ActionRegistry.entries].
 */
public class ComposeDestinationBuilder(
    navGraph: String,
    routeSegment: String,
) : BaseNavGraph(navGraph, routeSegment),
    ViewModelDestination {

    @Composable
    override fun provideViewModel(
        rootEntry: NavEntryState,
        navController: RouteController,
    ): ScreenViewModel {
        // Each local created below is stored back into this shared map. Later reads, and any
        // provider for the same class, then get the same local instance rather than a new one on
        // each call.
        val registry = ActionRegistry.entries
        // Every local created here shares this one equality policy.
        val policy = EqualityPolicy.DEFAULT

        // A local missing from the registry is created on demand; reading it without a provider fails.
        val repositoryLocal = (registry[NavEntryRepository::class] as ScopedLocal<*>?) ?: run {
            val created = DynamicScopedLocal(policy, ProviderNotFoundLambda.sentinel3)
            registry[NavEntryRepository::class] = created
            created
        }
        // With no provider, reading current invokes the sentinel, which throws with the class
        // name. The reads run in this order, so if several providers are missing,
        // NavEntryRepository is named first. Sentinel indices run from 3 for NavEntryRepository to
        // 9 for HandleRegistry.
        val repository = repositoryLocal.current as NavEntryRepository

        val stateHandleLocal = (registry[SavedStateHandleProvider::class] as ScopedLocal<*>?) ?: run {
            val created = DynamicScopedLocal(policy, ProviderNotFoundLambda.sentinel4)
            registry[SavedStateHandleProvider::class] = created
            created
        }
        val stateHandleProvider = stateHandleLocal.current as SavedStateHandleProvider

        val templateLocal = (registry[TemplateSource::class] as ScopedLocal<*>?) ?: run {
            val created = DynamicScopedLocal(policy, ProviderNotFoundLambda.sentinel5)
            registry[TemplateSource::class] = created
            created
        }
        val templateSource = templateLocal.current as TemplateSource

        val navigatorLocal = (registry[NavigatorRegistry::class] as ScopedLocal<*>?) ?: run {
            val created = DynamicScopedLocal(policy, ProviderNotFoundLambda.sentinel6)
            registry[NavigatorRegistry::class] = created
            created
        }
        val navigator = navigatorLocal.current as NavigatorRegistry

        val appStateLocal = (registry[AppStateHolder::class] as ScopedLocal<*>?) ?: run {
            val created = DynamicScopedLocal(policy, ProviderNotFoundLambda.sentinel7)
            registry[AppStateHolder::class] = created
            created
        }
        val appState = appStateLocal.current as AppStateHolder

        val componentLocal = (registry[AppComponent::class] as ScopedLocal<*>?) ?: run {
            val created = DynamicScopedLocal(policy, ProviderNotFoundLambda.sentinel8)
            registry[AppComponent::class] = created
            created
        }
        val component = componentLocal.current as AppComponent

        val handlesLocal = (registry[HandleRegistry::class] as ScopedLocal<*>?) ?: run {
            val created = DynamicScopedLocal(policy, ProviderNotFoundLambda.sentinel9)
            registry[HandleRegistry::class] = created
            created
        }
        val handles = handlesLocal.current as HandleRegistry

        // The dependencies go into an initializer, so ScreenViewModel is built only when
        // rememberViewModel invokes it. The result is cast to ScreenViewModel without a check.
        return ComposeUtils.rememberViewModel(
            rootEntry,
            null,
            EntryViewModelInitializer(
                navController, component, navigator, stateHandleProvider, templateSource, appState, handles, repository,
            ),
        ) as ScreenViewModel
    }

    /**
     * Registers this screen's composable content under its route.
     */
    override fun ActionHandler.registerScreen() {
        val route = EntryRoute.ROUTE
        // this@ComposeDestinationBuilder is the destination, and plain this is the ActionHandler
        // receiver.
        val content = ScreenDestination(this@ComposeDestinationBuilder, this, route, 5)
        MemeScreens.addComposableDestination(
            context,
            route,
            ComposableLambdaHolder(content, true, 428768069),
        )
    }
}
