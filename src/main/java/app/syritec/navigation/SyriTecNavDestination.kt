package app.syritec.navigation

import account.AccountComponent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import app.directions.SelectInitialMemesDirections
import app.nav.route.NavRoute
import app.navigation2.ActionHandler
import app.navigation2.BaseNavGraph
import app.navigation2.LoadingState
import app.navigation2.NavBackStackOwner
import app.navigation2.SnackbarState
import core.dependencyLocals
import faceinit.SyriTecFeatureEntry
import faceinit.SyriTecGraphModel
import serialization.NavEntryRepository
import template.TemplateComponent
import kotlin.reflect.KClass

/**
 * Nav graph destination for SyriTec: the "Choose 1 to 3 Memes" picker (screen 2) and the new-face
 * flow (screen 3).
 */
class SyriTecNavDestination(
instanceId: String ,
parentId: String ,
)   : BaseNavGraph(instanceId, parentId) {

    /**
     * Reads six dependencies from composition locals and returns the graph-scoped
     * SyriTecGraphModel built from them.
     */
    @Composable
    override fun createContent(rootEntry: NavBackStackEntry, navController: NavHostController): Any {
        // Each dependency comes from a composition local kept per class; a missing local is created with a failing default
        val repository = dependency(NavEntryRepository::class, MissingProviderThrower.MISSING_PROVIDER_6)
        val template = dependency(TemplateComponent::class, MissingProviderThrower.MISSING_PROVIDER_8)
        val account = dependency(AccountComponent::class, MissingProviderThrower.MISSING_PROVIDER_11)
        val loadingState = dependency(LoadingState::class, MissingProviderThrower.MISSING_PROVIDER_10)
        val snackbarState = dependency(SnackbarState::class, MissingProviderThrower.MISSING_PROVIDER_12)
        // The activity's navigation handler (core.NavigationHandler) carries out navigate/back/result.
        val navigationManager = dependency(NavBackStackOwner::class, MissingProviderThrower.MISSING_PROVIDER_0)

        // Kept on the root entry, so both screens of one entry share the component.
        return viewModel<SyriTecGraphModel>(
            viewModelStoreOwner = rootEntry,
            key = "syritec-graph",
            factory = object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = SyriTecGraphModel(
                    navigationManager,
                    repository,
                    account,
                    template,
                    loadingState,
                    snackbarState,
                ) as T
            },
        )
    }

    override fun ActionHandler.registerDestination() {
        // Register SelectInitialMemes screen
        val selectInitialMemes = SelectInitialMemesDirections.delegate
        // Index 2 is passed for this screen and index 3 for SyriTec below.
        screen(selectInitialMemes) { entry -> SyriTecScreenContent(this@SyriTecNavDestination, this, selectInitialMemes, entry, 2) }
        // Register SyriTec screen
        val syriTec = SyriTecFeatureEntry.DEFAULT
        screen(syriTec) { entry -> SyriTecScreenContent(this@SyriTecNavDestination, this, syriTec, entry, 3) }
    }

    /**
     * Adds one composable destination under the route, with its argument and the
     * app://app.example/ deep link.
     */
    private fun ActionHandler.screen(route: NavRoute, content: @Composable (NavBackStackEntry) -> Unit) {
        context.composable(
            route.route,
            route.args,
            listOf(navDeepLink { uriPattern = "app://app.example/" + route.route }),
        ) { entry -> content(entry) }
    }
}

/**
 * Reads the dependency local of [type] from the shared map; a missing local is created with the
 * failing default.
 */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun <T : Any> dependency(type: KClass<T>, missing: () -> Nothing): T {
    val local = dependencyLocals.getOrPut(type) {
        compositionLocalOf<Any?>(structuralEqualityPolicy(), missing)
    } as ProvidableCompositionLocal<Any?>
    return local.current as T
}
