package app.home.nav

import account.AccountComponent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import app.navigation2.ActionHandler
import app.navigation2.BaseNavGraph
import app.navigation2.LoadingState
import core.CoreComponent
import inappreview.InAppReviewComponent
import app.navigation2.SnackbarState
import core.dependencyLocals
import editor.EditorComponent
import home.HomeFeature
import media.MediaComponent
import serialization.NavEntryRepository
import template.TemplateComponent
import util.rememberScoped
import kotlin.reflect.KClass

/**
 * The Home feature graph: one destination, route "home/{home-input}", whose screen is the Home
 * container (meme feed, my memes, face row and drawer).
 */
class HomeFeatureDestination(route: String, label: String) : BaseNavGraph(route, label) {

    /**
     * Builds the Home graph component on [rootEntry] from the dependency interfaces the activity
     * provides; it is remembered for the life of that entry under a null key.
     */
    @Composable
    override fun createContent(rootEntry: NavBackStackEntry, navController: NavHostController): Any {
        val platform = consumeLocal(NavEntryRepository::class)
        val media = consumeLocal(MediaComponent::class)
        val template = consumeLocal(TemplateComponent::class)
        val editor = consumeLocal(EditorComponent::class)
        val account = consumeLocal(AccountComponent::class)
        val snackbar = consumeLocal(SnackbarState::class)
        val loading = consumeLocal(LoadingState::class)
        val core = consumeLocal(CoreComponent::class)
        val review = consumeLocal(InAppReviewComponent::class)
        return rememberScoped(rootEntry, null) {
            HomeFeatureComponentFactory(
                navController = navController,
                platform = platform,
                media = media,
                template = template,
                editor = editor,
                account = account,
                snackbar = snackbar,
                loading = loading,
                core = core,
                review = review,
            ).invoke()
        }
    }

    /**
     * Registers the destination under HomeFeature's route, with its deep link.
     */
    override fun ActionHandler.registerDestination() {
        val backStackEntry = HomeFeature.entry
        val handler = this
        context.composable(
            route = backStackEntry.route,
            arguments = backStackEntry.args,
            deepLinks = listOf(navDeepLink { uriPattern = "app://app.example/" + backStackEntry.route }),
        ) { entry ->
            HomeDestinationContent(this@HomeFeatureDestination, handler, backStackEntry, entry)
        }
    }

    /**
     * Locals without a registered provider get one whose default factory throws, naming the
     * missing type.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun <T : Any> consumeLocal(type: KClass<T>): T =
        (dependencyLocals.getOrPut(type) {
            compositionLocalOf<T> { throw IllegalStateException("No provider for ${type.simpleName}") }
        } as ProvidableCompositionLocal<T>).current
}
