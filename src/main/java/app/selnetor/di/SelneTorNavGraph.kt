/*
 * Builds the SelneTor feature's component inside Compose and registers its two destinations.
 * createContent reads ten dependencies from composition locals kept in the shared dependencyLocals
 * map, creating and storing a throwing local for any type not yet registered. It then hands those
 * values and the NavHostController to a ComponentCreateLambda, which rememberScoped receives
 * together with the root back stack entry. registerDestination adds the details and secondary
 * routes to the handler's context, each rendered through DestinationContent with this graph as
 * owner.
 */
package app.selnetor.di

import account.AccountComponent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.ads.result.ResultSource
import app.navigation2.LoadingState
import app.navigation2.SnackbarState
import app.selnetor.component.SelneTorComponent
import app.selnetor.content.DestinationContent
import app.selnetor.route.DetailsRoute
import app.selnetor.route.SecondaryRoute
import app.navigation2.ActionHandler
import app.navigation2.BaseNavGraph
import core.CoreComponent
import core.dependencyLocals
import editor.EditorComponent
import inappreview.InAppReviewComponent
import media.MediaComponent
import serialization.NavEntryRepository
import template.TemplateComponent
import util.rememberScoped

/**
 * Passes feature and entryName unchanged to BaseNavGraph; this class adds only the content and the
 * destinations.
 */
class SelneTorNavGraph(
    feature: String,
    entryName: String,
) : BaseNavGraph(
    feature,
    entryName,
) {

    /**
     * Must run during composition, because each dependency is read through
     * CompositionLocal.current; each read records a dependency on that local, so a change in a
     * provided value runs this again.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun createContent(
        rootEntry: NavBackStackEntry,
        navController: NavHostController,
    ): Any {
        // Composition locals registered per type; missing ones get a default that throws.
        val locals = dependencyLocals
        // Each dependency follows the same steps: take the stored local, or create one whose
        // default is the MissingProviderLambda entry for that type, then read it. The index must
        // match the type, for example 6 for NavEntryRepository and 14 for AccountComponent.
        var repositoryLocal = locals[NavEntryRepository::class] as CompositionLocal<NavEntryRepository>?
        if (repositoryLocal == null) {
            // Compose finds a provided value by the local object itself, so a local created here
            // has no provider above this point; the read below falls to the default and throws
            // naming NavEntryRepository.
            val local = compositionLocalOf<NavEntryRepository>(defaultFactory = MissingProviderLambda.ENTRY_FOR_TYPE_6)
            // Storing the new local in the shared map makes later lookups for the same class, here
            // or in code that provides values, use this one object instead of creating another.
            locals[NavEntryRepository::class] = local
            repositoryLocal = local
        }
        val entryManager = repositoryLocal.current

        var stateHolderLocal = locals[CoreComponent::class] as CompositionLocal<CoreComponent>?
        if (stateHolderLocal == null) {
            val local = compositionLocalOf<CoreComponent>(defaultFactory = MissingProviderLambda.ENTRY_FOR_TYPE_7)
            locals[CoreComponent::class] = local
            stateHolderLocal = local
        }
        // CoreComponent follows the same steps with ENTRY_FOR_TYPE_7. A wrong index would not stop
        // the read from working, but the failure message would name the wrong class.
        val memberEntries = stateHolderLocal.current

        var navigatorRegistryLocal = locals[MediaComponent::class] as CompositionLocal<MediaComponent>?
        if (navigatorRegistryLocal == null) {
            val local = compositionLocalOf<MediaComponent>(defaultFactory = MissingProviderLambda.ENTRY_FOR_TYPE_8)
            locals[MediaComponent::class] = local
            navigatorRegistryLocal = local
        }
        val eventRepository = navigatorRegistryLocal.current

        var handleStoreLocal = locals[EditorComponent::class] as CompositionLocal<EditorComponent>?
        if (handleStoreLocal == null) {
            val local = compositionLocalOf<EditorComponent>(defaultFactory = MissingProviderLambda.ENTRY_FOR_TYPE_9)
            locals[EditorComponent::class] = local
            handleStoreLocal = local
        }
        // This value is passed to the component in the fourth position, the slot that
        // ComponentCreateLambda calls handleRegistry.
        val handleStore = handleStoreLocal.current

        var savedStateLocal = locals[TemplateComponent::class] as CompositionLocal<TemplateComponent>?
        if (savedStateLocal == null) {
            val local = compositionLocalOf<TemplateComponent>(defaultFactory = MissingProviderLambda.ENTRY_FOR_TYPE_10)
            locals[TemplateComponent::class] = local
            savedStateLocal = local
        }
        val licenseProvider = savedStateLocal.current

        var appComponentLocal = locals[LoadingState::class] as CompositionLocal<LoadingState>?
        if (appComponentLocal == null) {
            val local = compositionLocalOf<LoadingState>(defaultFactory = MissingProviderLambda.ENTRY_FOR_TYPE_11)
            locals[LoadingState::class] = local
            appComponentLocal = local
        }
        val navigator = appComponentLocal.current

        var resultSourceLocal = locals[ResultSource::class] as CompositionLocal<ResultSource>?
        if (resultSourceLocal == null) {
            val local = compositionLocalOf<ResultSource>(defaultFactory = MissingProviderLambda.ENTRY_FOR_TYPE_12)
            locals[ResultSource::class] = local
            resultSourceLocal = local
        }
        val parentState = resultSourceLocal.current

        var stackListenerLocal = locals[InAppReviewComponent::class] as CompositionLocal<InAppReviewComponent>?
        if (stackListenerLocal == null) {
            // Unlike the other blocks, this assigns the new local straight to the variable; the
            // result is the same, a stored local with the ENTRY_FOR_TYPE_13 default.
            stackListenerLocal = compositionLocalOf<InAppReviewComponent>(defaultFactory = MissingProviderLambda.ENTRY_FOR_TYPE_13)
            locals[InAppReviewComponent::class] = stackListenerLocal
        }
        val onStackUpdated = stackListenerLocal.current

        var handleRegistryLocal = locals[AccountComponent::class] as CompositionLocal<AccountComponent>?
        if (handleRegistryLocal == null) {
            // Index 14 has no branch of its own in MissingProviderLambda, so it reaches the else
            // branch, which names AccountComponent, the type this local holds.
            val local = compositionLocalOf<AccountComponent>(defaultFactory = MissingProviderLambda.ENTRY_FOR_TYPE_14)
            locals[AccountComponent::class] = local
            handleRegistryLocal = local
        }
        val featureName = handleRegistryLocal.current

        var snackbarLocal = locals[SnackbarState::class] as CompositionLocal<SnackbarState>?
        if (snackbarLocal == null) {
            val local = compositionLocalOf<SnackbarState>(defaultFactory = MissingProviderLambda.ENTRY_FOR_TYPE_15)
            locals[SnackbarState::class] = local
            snackbarLocal = local
        }
        val snackbar = snackbarLocal.current

        // A new ComponentCreateLambda is built on every call from the values just read.
        // navController fills its last parameter, parentViewModel. The result is cast to
        // SelneTorComponent and throws if it is another type.
        val component = rememberScoped(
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
                snackbar,
                navController
            ),
        ) as SelneTorComponent
        // Returned as Any to match the signature overridden from BaseNavGraph.
        return component
    }

    /**
     * This adds the details destination to actionHandler.context, with DestinationContent index
     * 6, and the text editor destination (SecondaryRoute) with index 7.
     */
    override fun ActionHandler.registerDestination() {
        // DetailsRoute and SecondaryRoute are used as values, so each supplies its own route
        // pattern and argument list to composable. The back stack entry that Compose passes in
        // goes on to DestinationContent unchanged.
        val detailsRoute = DetailsRoute
        context.composable(detailsRoute.route, detailsRoute.args) { entry ->
            DestinationContent(this@SelneTorNavGraph, this@registerDestination, detailsRoute, 6, entry)
        }
        val editorRoute = SecondaryRoute
        // Both lambdas name this graph and the handler with labelled this, since an unqualified
        // this inside the lambda would refer to the lambda's own receiver.
        context.composable(editorRoute.route, editorRoute.args) { entry ->
            DestinationContent(this@SelneTorNavGraph, this@registerDestination, editorRoute, 7, entry)
        }
    }
}
