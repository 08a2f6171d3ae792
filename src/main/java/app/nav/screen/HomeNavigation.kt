package app.nav.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.camera.ResultSpec
import app.core.NavigatorRegistry
import app.face2.VelsaliaSource
import app.component.AppComponent
import app.inject.AppStateHolder
import app.injection.ComponentRegistry
import app.nav.route.BottomSheetContent
import app.nav.route.CameraFaceSelector
import app.nav.route.FaceSelectorWrapper
import app.navigation2.ActionHandler
import app.navigation2.BaseNavGraph
import app.navigation2.registerComposable
import app.navigation2.rememberViewModel
import app.navigation2.serviceLocals
import app.navigation2.DatabaseHolder
import app.state.SavedStateHandleProvider

/**
 * Home feature graph: builds the home view model from the provided services
 * and registers the face selector destinations.
 */
class HomeNavigation(id: String, value: String) : BaseNavGraph(id, value), ResultSpec {
    /**
     * The unchecked casts hold because each composition local is stored under the class of its own
     * type, so the key and the value type always match.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun composeRoute(rootEntry: NavBackStackEntry, navController: NavController): Any {
        // Each service is read from a composition local that is created on first use
        val db = (serviceLocals.getOrPut(DatabaseHolder::class) {
            // The default factory runs only when no provider above this composable supplies a
            // value, so a missing provider fails at the first read.
            compositionLocalOf<DatabaseHolder> {
                throw IllegalStateException("Something No provider found for ${DatabaseHolder::class.simpleName}")
            }
        } as CompositionLocal<DatabaseHolder>).current
        val appStateHolder = (serviceLocals.getOrPut(AppStateHolder::class) {
            compositionLocalOf<AppStateHolder> {
                throw IllegalStateException("Something No provider found for ${AppStateHolder::class.simpleName}")
            }
        } as CompositionLocal<AppStateHolder>).current
        val velsaliaSource = (serviceLocals.getOrPut(VelsaliaSource::class) {
            compositionLocalOf<VelsaliaSource> {
                throw IllegalStateException("Something No provider found for ${VelsaliaSource::class.simpleName}")
            }
        } as CompositionLocal<VelsaliaSource>).current
        val appComponent = (serviceLocals.getOrPut(AppComponent::class) {
            compositionLocalOf<AppComponent> {
                throw IllegalStateException("Something No provider found for ${AppComponent::class.simpleName}")
            }
        } as CompositionLocal<AppComponent>).current
        // NavigatorRegistry comes from the locals, while navController is this graph's own
        // parameter. Both are passed to the registry as separate arguments.
        val navControler = (serviceLocals.getOrPut(NavigatorRegistry::class) {
            compositionLocalOf<NavigatorRegistry> {
                throw IllegalStateException("Something No provider found for ${NavigatorRegistry::class.simpleName}")
            }
        } as CompositionLocal<NavigatorRegistry>).current
        val savedStateHandleProvider = (serviceLocals.getOrPut(SavedStateHandleProvider::class) {
            compositionLocalOf<SavedStateHandleProvider> {
                throw IllegalStateException("Something No provider found for ${SavedStateHandleProvider::class.simpleName}")
            }
        } as CompositionLocal<SavedStateHandleProvider>).current

        // All locals are read here in the composable body, and the factory lambda captures them.
        // The view model is tied to rootEntry.
        return rememberViewModel(rootEntry) {
            ComponentRegistry(
                db, appStateHolder, velsaliaSource, appComponent,
                navControler, savedStateHandleProvider, navController
            )
        }
    }

    override fun ActionHandler.registerRoutes() {
        val builder = navGraphBuilder
        // Both destinations render the same bottom sheet, with this graph as destination and the
        // action handler as registry. Only the route differs.
        builder.registerComposable(FaceSelectorWrapper) {
            BottomSheetContent(
                screen = it,
                destination = this@HomeNavigation,
                registry = this@registerRoutes
            )
        }

        builder.registerComposable(CameraFaceSelector) {
            BottomSheetContent(
                screen = it, destination = this@HomeNavigation,
                registry = this@registerRoutes
            )
        }
    }

}
