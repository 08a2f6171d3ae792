package app.selnetor.di

import app.ads.result.ResultSource
import app.appstate.AppStateHolder
import app.component.AppComponent
import app.compose.EntryViewModels
import app.compose.NavDestinations
import app.constants.ConstantsHolder
import app.handles.HandleStore
import app.selnetor.component.SelneTorComponent
import app.selnetor.content.DestinationContent
import app.selnetor.route.DetailsRoute
import app.selnetor.route.SecondaryRoute
import app.navigation2.ActionHandler
import app.navigation2.ActionRegistry
import app.navigation2.BaseNavGraph
import app.navigator.NavigatorRegistry
import app.registry.HandleRegistry
import app.savedstate.SavedStateHandleProvider
import app.stack.StackUpdateListener
import e8.l_2
import e8.q_2
import serialization.NavEntryRepository
import ui.recomposer.n_2
import ui.recomposer.o0_2
import ui.recomposer.p3_2
import ui.recomposer.r_2
import ui.recomposer.t1_2

class SelneTorNavGraph(
    feature: String,
    entryName: String,
) : BaseNavGraph(
    feature,
    entryName,
), ConstantsHolder  {

    override fun createContent(
        rootEntry: l_2,
        navController: q_2,
        composer: n_2,
    ): Any {
        // Each U call below is followed by a matching t(false). The outer U(-1667219657) is
        // matched just before the return, so keep that pairing when adding or removing a lookup.
        val composerImpl = composer as r_2
        composerImpl.U(-1667219657)
        // Composition locals registered per type; missing ones get a default that throws.
        val locals = ActionRegistry.entries
        composerImpl.U(-1228648770)
        // Each dependency follows the same steps: take the stored local, or create one whose
        // default is the MissingProviderLambda entry for that type, then read it. The index must
        // match the type, for example 6 for NavEntryRepository and 14 for HandleRegistry.
        var repositoryLocal = locals[NavEntryRepository::class] as t1_2?
        if (repositoryLocal == null) {
            val local = o0_2(p3_2.a, MissingProviderLambda.ENTRY_FOR_TYPE_6)
            locals[NavEntryRepository::class] = local
            repositoryLocal = local
        }
        val entryManager = composerImpl.m(repositoryLocal) as NavEntryRepository
        composerImpl.t(false)

        composerImpl.U(-1228648770)
        var stateHolderLocal = locals[AppStateHolder::class] as t1_2?
        if (stateHolderLocal == null) {
            val local = o0_2(p3_2.a, MissingProviderLambda.ENTRY_FOR_TYPE_7)
            locals[AppStateHolder::class] = local
            stateHolderLocal = local
        }
        val memberEntries = composerImpl.m(stateHolderLocal) as AppStateHolder
        composerImpl.t(false)

        composerImpl.U(-1228648770)
        var navigatorRegistryLocal = locals[NavigatorRegistry::class] as t1_2?
        if (navigatorRegistryLocal == null) {
            val local = o0_2(p3_2.a, MissingProviderLambda.ENTRY_FOR_TYPE_8)
            locals[NavigatorRegistry::class] = local
            navigatorRegistryLocal = local
        }
        val eventRepository = composerImpl.m(navigatorRegistryLocal) as NavigatorRegistry
        composerImpl.t(false)

        composerImpl.U(-1228648770)
        var handleStoreLocal = locals[HandleStore::class] as t1_2?
        if (handleStoreLocal == null) {
            val local = o0_2(p3_2.a, MissingProviderLambda.ENTRY_FOR_TYPE_9)
            locals[HandleStore::class] = local
            handleStoreLocal = local
        }
        val handleStore = composerImpl.m(handleStoreLocal) as HandleStore
        composerImpl.t(false)

        composerImpl.U(-1228648770)
        var savedStateLocal = locals[SavedStateHandleProvider::class] as t1_2?
        if (savedStateLocal == null) {
            val local = o0_2(p3_2.a, MissingProviderLambda.ENTRY_FOR_TYPE_10)
            locals[SavedStateHandleProvider::class] = local
            savedStateLocal = local
        }
        val licenseProvider = composerImpl.m(savedStateLocal) as SavedStateHandleProvider
        composerImpl.t(false)

        composerImpl.U(-1228648770)
        var appComponentLocal = locals[AppComponent::class] as t1_2?
        if (appComponentLocal == null) {
            val local = o0_2(p3_2.a, MissingProviderLambda.ENTRY_FOR_TYPE_11)
            locals[AppComponent::class] = local
            appComponentLocal = local
        }
        val navigator = composerImpl.m(appComponentLocal) as AppComponent
        composerImpl.t(false)

        composerImpl.U(-1228648770)
        var resultSourceLocal = locals[ResultSource::class] as t1_2?
        if (resultSourceLocal == null) {
            val local = o0_2(p3_2.a, MissingProviderLambda.ENTRY_FOR_TYPE_12)
            locals[ResultSource::class] = local
            resultSourceLocal = local
        }
        val parentState = composerImpl.m(resultSourceLocal) as ResultSource
        composerImpl.t(false)

        composerImpl.U(-1228648770)
        var stackListenerLocal = locals[StackUpdateListener::class] as t1_2?
        if (stackListenerLocal == null) {
            stackListenerLocal = o0_2(p3_2.a, MissingProviderLambda.ENTRY_FOR_TYPE_13)
            locals[StackUpdateListener::class] = stackListenerLocal
        }
        val onStackUpdated = composerImpl.m(stackListenerLocal) as StackUpdateListener
        composerImpl.t(false)

        composerImpl.U(-1228648770)
        var handleRegistryLocal = locals[HandleRegistry::class] as t1_2?
        if (handleRegistryLocal == null) {
            val local = o0_2(p3_2.a, MissingProviderLambda.ENTRY_FOR_TYPE_14)
            locals[HandleRegistry::class] = local
            handleRegistryLocal = local
        }
        val featureName = composerImpl.m(handleRegistryLocal) as HandleRegistry
        composerImpl.t(false)

        // A new ComponentCreateLambda is built on every call from the values just read.
        // navController fills its last parameter, parentViewModel. The result is cast to
        // SelneTorComponent and throws if it is another type.
        val component = EntryViewModels.rememberForEntry(
            rootEntry,
            null,
            ComponentCreateLambda(
                entryManager,
                memberEntries,
                eventRepository,
                handleStore,
                licenseProvider,
                navigator,
                parentState,
                onStackUpdated,
                featureName,
                navController
            ),
            composerImpl,
            8,
            2
        ) as SelneTorComponent
        // This closes the outer U(-1667219657) opened at the top of the method.
        composerImpl.t(false)
        return component
    }

    /**
     * This adds two destinations to actionHandler.context. They differ only in route and in the
     * index passed to DestinationContent, 6 for details and 7 for secondary. Both pass the same
     * a_2 arguments.
     */
    override fun registerRoutes(actionHandler: ActionHandler) {
        val detailsRoute = DetailsRoute
        val detailsContent = DestinationContent(this, actionHandler, detailsRoute, 6)
        val detailsLambda = h2.a_2(detailsContent, true, 428768069)
        val graph = actionHandler.context
        NavDestinations.addDestination(graph, detailsRoute, detailsLambda)
        val secondaryRoute = SecondaryRoute
        val secondaryContent = DestinationContent(this, actionHandler, secondaryRoute, 7)
        NavDestinations.addDestination(graph, secondaryRoute, h2.a_2(secondaryContent, true, 428768069))
    }
}
