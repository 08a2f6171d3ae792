package main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import app.navigation2.ActionHandler
import app.navigation2.BaseNavGraph
import app.navigation2.NavCommand
import app.navigation2.MessageChannelSender
import app.navigation2.Navigator
import app.navigation2.SnackbarState
import app.theme.AppTheme
import core.NavigationHandler
import core.dependencyLocals
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The app's navigation host: every feature graph of the [Navigator] local registers its
 * destinations, starting at [MainViewModel.destinationId]. Nothing is shown until that is known.
 * The messages of the app's one [SnackbarState] show, one after another, in a snackbar over it,
 * all in the app's colours.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun AppNavHost(navController: NavHostController, viewModel: MainViewModel) {
    val startDestination = viewModel.destinationId.collectAsStateWithLifecycle().value ?: return
    val navigator = (dependencyLocals.getValue(Navigator::class) as ProvidableCompositionLocal<Navigator>).current
    val handler = (dependencyLocals.getValue(NavigationHandler::class) as ProvidableCompositionLocal<NavigationHandler>).current
    val graphs = remember(navigator) { navigator.navigate().values.map { it as BaseNavGraph } }
    val snackbar = (dependencyLocals.getValue(SnackbarState::class) as ProvidableCompositionLocal<SnackbarState>).current
    val hostState = remember { SnackbarHostState() }
    LaunchedEffect(snackbar) {
        (snackbar as? MessageChannelSender)?.messages?.receiveAsFlow()?.collect { hostState.showSnackbar(it) }
    }
    // The app's theme (AppTheme's scheme and type); text and icons that name no colour take the one
    // for the background.
    AppTheme.AppThemeContent {
        CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.onBackground) {
            Box(Modifier.fillMaxSize()) {
                NavHost(navController, startDestination) {
                    // Commands a destination hands back are carried out by the activity's navigation handler.
                    val actionHandler = ActionHandler(this, navController) { command: Any?, _: Any? ->
                        handler.navigate(command as NavCommand)
                    }
                    graphs.forEach { graph ->
                        with(graph) { actionHandler.registerDestination() }
                    }
                }
                SnackbarHost(hostState, Modifier.align(Alignment.BottomCenter))
            }
        }
    }
}
