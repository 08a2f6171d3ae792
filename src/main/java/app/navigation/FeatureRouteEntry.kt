package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.structuralEqualityPolicy
import app.destination.MemeDestination
import app.entry.NavGraphContent
import app.feature.FeatureRouteContent
import app.gif.paging.GifSourceApi
import app.meme.ui.ComposeUtils
import app.meme.ui.MemeScreens
import app.navigation2.ActionHandler
import app.navigation2.ActionRegistry
import app.navigation2.BaseNavGraph
import app.registry.HandleRegistry
import serialization.NavEntryRepository
import e8.l_2
import e8.q_2

class FeatureRouteEntry(
    name: String,
    route: String
) : BaseNavGraph(name, route), NavGraphContent {
    @Composable
    override fun createContent(
        rootEntry: l_2,
        navController: q_2
    ): FeatureRouteContent {
        // Each dependency comes from a composition local that is created on first lookup
        val providers = ActionRegistry.entries
        // Each local uses structural equality, so a newly provided value triggers recomposition
        // only when it is not equals to the old one.
        var repositoryLocal = providers[NavEntryRepository::class] as ProvidableCompositionLocal<*>?
        if (repositoryLocal == null) {
            // Reading current with no provider in scope calls this default, which throws naming
            // NavEntryRepository.
            repositoryLocal = compositionLocalOf(structuralEqualityPolicy(), MissingProviderThrower.missingProviderForHost)
            providers[NavEntryRepository::class] = repositoryLocal
        }
        // The locals are read on every composition, before the view model lambda, so a missing
        // provider throws even when a model already exists.
        val repository = repositoryLocal.current as NavEntryRepository

        var gifSourceLocal = providers[GifSourceApi::class] as ProvidableCompositionLocal<*>?
        if (gifSourceLocal == null) {
            gifSourceLocal = compositionLocalOf(structuralEqualityPolicy(), MissingProviderThrower.missingProviderForInput)
            providers[GifSourceApi::class] = gifSourceLocal
        }
        val gifSourceApi = gifSourceLocal.current as GifSourceApi

        var handleRegistryLocal = providers[HandleRegistry::class] as ProvidableCompositionLocal<*>?
        if (handleRegistryLocal == null) {
            handleRegistryLocal = compositionLocalOf(structuralEqualityPolicy(), MissingProviderThrower.missingProviderForOwner)
            providers[HandleRegistry::class] = handleRegistryLocal
        }
        val handleRegistry = handleRegistryLocal.current as HandleRegistry

        // The model is scoped to rootEntry, which is the back stack entry passed from
        // registerDestination.
        val viewModel = ComposeUtils.rememberViewModel<FeatureRouteContent>(rootEntry) {
            FeatureRouteContent(repository, gifSourceApi, handleRegistry, navController)
        }
        return viewModel
    }

    override fun ActionHandler.registerDestination() {
        val destination = MemeDestination.FeatureRoute
        MemeScreens.addComposableDestination(
            graphBuilder,
            destination
        ) { backStackEntry ->
            createContent(backStackEntry, navController)
        }
    }
}
