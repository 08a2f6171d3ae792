/*
 * Builds a navigation graph entry for a feature screen. `createContent` resolves three
 * dependencies from composition locals kept in the shared `ActionRegistry.entries` map, keyed by
 * class. It then passes them, together with the nav controller, into a `FeatureRouteContent`
 * obtained through `rememberScoped` on the root back-stack entry. `registerDestination` adds the
 * route that renders that screen.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.structuralEqualityPolicy
import account.AccountComponent as HandleRegistry
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.feature.FeatureRouteContent
import app.gif.paging.GifSourceApi
import app.navigation2.ActionHandler
import app.navigation2.ActionRegistry
import app.navigation2.BaseNavGraph
import serialization.NavEntryRepository
import telvato.TelvaToFeature
import util.rememberScoped

class FeatureRouteEntry(
    name: String,
    route: String
) : BaseNavGraph(name, route) {
    @Composable
    override fun createContent(
        rootEntry: NavBackStackEntry,
        navController: NavHostController
    ): FeatureRouteContent {
        // Each dependency comes from a composition local that is created on first lookup
        @Suppress("UNCHECKED_CAST")
        val providers = ActionRegistry.entries as MutableMap<Any, Any?>
        // The local is looked up by class before it is created. A provider elsewhere must supply
        // this same stored local object, or `.current` will never see the provided value.
        var repositoryLocal = providers[NavEntryRepository::class] as ProvidableCompositionLocal<*>?
        if (repositoryLocal == null) {
            // The default factory throws, so reading `.current` with no provider above it fails
            // with a message that names `NavEntryRepository`.
            repositoryLocal = compositionLocalOf(structuralEqualityPolicy(), MissingProviderThrower.missingProviderForHost)
            // Storing the new local before reading it means every later call for this key reuses
            // the same local.
            providers[NavEntryRepository::class] = repositoryLocal
        }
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

        // The lambda only builds the object. Whether it runs again on recomposition depends on how
        // `rememberScoped` keys it to `rootEntry`.
        val viewModel = rememberScoped(rootEntry, null) {
            FeatureRouteContent(repository, gifSourceApi, handleRegistry, navController)
        }
        return viewModel
    }

    override fun ActionHandler.registerDestination() {
        val destination = TelvaToFeature.entry
        // Route and arguments both come from `TelvaToFeature.entry`. Every matching back-stack
        // entry renders `TelvaToScreenDestination`, which receives this graph, the handler, the
        // destination and that entry.
        context.composable(destination.route, destination.args) { backStackEntry ->
            TelvaToScreenDestination(this@FeatureRouteEntry, this@registerDestination, destination, backStackEntry)
        }
    }
}
