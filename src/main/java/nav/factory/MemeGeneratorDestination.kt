package nav.factory

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.navigation2.ActionHandler
import app.navigation2.BaseNavGraph
import app.navigation2.SnackbarState
import core.dependencyLocals
import editor.EditorComponent
import kotlin.reflect.KClass
import memegenerator.MemeGeneratorDirections
import media.MediaComponent
import serialization.NavEntryRepository
import template.TemplateComponent

class MemeGeneratorDestination(
    route: String,
    userId: String
) : BaseNavGraph(route, userId) {

    /**
     * The same route arguments go into the destination and into its content.
     */
    override fun ActionHandler.registerDestination() {
        val arguments = MemeGeneratorDirections.memeGenerator
        val handler = this
        context.composable(arguments.route, arguments.args) { entry ->
            MemeGeneratorRoute(this@MemeGeneratorDestination, handler, entry, arguments)
        }
    }

    // Reads each dependency from its composition local, registering a throwing default when none exists yet
    @Composable
    override fun createContent(rootEntry: NavBackStackEntry, navController: NavHostController): Any {
        val platform = dependency(NavEntryRepository::class, MissingProviderThrower.missingIgDependency)
        val editor = dependency(EditorComponent::class, MissingProviderThrower.missingCfDependency)
        val media = dependency(MediaComponent::class, MissingProviderThrower.missingNavigatorRegistry)
        val snackbar = dependency(SnackbarState::class, MissingProviderThrower.missingAcDependency)
        val template = dependency(TemplateComponent::class, MissingProviderThrower.missingFcDependency)
        // One component per root entry and navController; all five dependencies and navController
        // go into it.
        return remember(rootEntry, navController) {
            MemeGeneratorComponent(platform, editor, media, snackbar, template, navController)
        }
    }

    // A new local is stored in the shared locals map, so later calls reuse it instead of
    // creating another. Each value is cast to its key's type.
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun <T : Any> dependency(type: KClass<T>, missing: MissingProviderThrower): T {
        val local = dependencyLocals.getOrPut(type) { compositionLocalOf<T> { missing() } } as ProvidableCompositionLocal<T>
        return local.current
    }
}
