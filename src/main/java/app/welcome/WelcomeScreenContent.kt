package app.welcome

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.config.SavedArgsViewModelFactory
import app.meme.ui.StartContent
import app.navigation2.ActionHandler
import app.navigation2.BaseNavGraph
import app.navigation2.KeyedList
import app.navigation2.StateProvider
import app.onboarding.AutoAdvanceScheduler
import app.onboarding.PageCountProvider
import app.onboarding.WelcomeActionRunner
import app.photo2.PhotoTakenWithUri
import app.photo2.TakePhotoHelper
import kotlinx.coroutines.launch
import app.header.MemeHeader
import app.meme.ui.SecondPage
import app.meme.ui.showDarkModePromo

/**
 * Content of the welcome (landing) destination, ScreenDestination index 5: the graph component of
 * this entry, the welcome view model from [SavedArgsViewModelFactory], then [WelcomeScreen].
 */
@Composable
fun WelcomeScreenContent(
    graph: BaseNavGraph,
    handler: ActionHandler,
    route: KeyedList,
    entry: NavBackStackEntry,
    index: Int,
) {
    val component = graph.createContent(entry, handler.request) as StateProvider
    val factory = remember(entry) { SavedArgsViewModelFactory(component, entry, route) }
    val viewModel = viewModel<WelcomeViewModel>(viewModelStoreOwner = entry, factory = factory)
    WelcomeScreen(viewModel)
}

/**
 * The welcome screen shown on a first open: the three onboarding pages, which move on by
 * themselves every 3 s until the last one, their page dots, and the two start actions.
 */
@Composable
fun WelcomeScreen(viewModel: WelcomeViewModel) {
    val pagerState = rememberPagerState(pageCount = PageCountProvider)
    val scope = rememberCoroutineScope()
    // Set once the pager moves on from page 1, so nothing is scheduled after the last page.
    val autoAdvanceDone = rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(pagerState.currentPage) {
        AutoAdvanceScheduler(scope, autoAdvanceDone, pagerState)
    }
    // "Add your face": the camera permission's answer is logged (WelcomeActionRunner 3 and 4), then
    // the system camera takes a selfie into a content uri, which goes to the photo result handler.
    val takePhoto = TakePhotoHelper.rememberTakePhotoLauncher(
        takePhotoHandler = viewModel.takePhotoHandler,
        onPhotoTaken = {
            val uri = viewModel.takePhotoHandler.pendingPhotoUri.value!!.second
            scope.launch { viewModel.onPhotoResult(PhotoTakenWithUri(uri)) }
        },
        onNotEnabled = WelcomeActionRunner(viewModel, 3),
        beforeTakePhoto = WelcomeActionRunner(viewModel, 4),
    )
    Column(Modifier.fillMaxSize()) {
        HorizontalPager(pagerState, Modifier.weight(1f)) { page ->
            // The pages of PagerPageContent (compiled form): 0 to 2, as PageCountProvider counts.
            when (page) {
                0 -> MemeHeader(Modifier.fillMaxSize())
                1 -> SecondPage(Modifier.fillMaxSize())
                2 -> showDarkModePromo(Modifier.fillMaxSize())
            }
        }
        Row(
            Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, androidx.compose.ui.Alignment.CenterHorizontally),
        ) {
            repeat(pagerState.pageCount) { page ->
                val color = if (page == pagerState.currentPage) Color.White else Color.White.copy(alpha = 0.3f)
                Box(
                    Modifier
                        .size(8.dp)
                        .background(color, CircleShape)
                )
            }
        }
        StartContent(
            onPrimary = {
                viewModel.eventTracker.trackEvent("Welcome - Tap Add your face")
                takePhoto.requestCameraPermission()
            },
            onSecondary = {
                // As WelcomeActionRunner's action 0: the tap is logged before leaving the screen.
                viewModel.eventTracker.trackEvent("Welcome - Tap Browse Memes")
                viewModel.navigateToHome()
            },
        )
    }
}
