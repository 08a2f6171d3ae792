/*
 * Builds the home screen inside a side drawer. HomeScreenHost puts six view models and the Home
 * view model's event tracker into composition locals from the shared registry via homeLocal.
 * HomeScreen reads them back through the same locals, so it must be composed under a provider of
 * every type it reads. The selected tab is held twice: remembered state decides what is drawn, and
 * the view model's currentFeed seeds that state on each new composition. The drawer, the tab
 * content, the bottom bar and the quick preview overlay all sit in one ModalNavigationDrawer.
 */
package app.meme.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.DrawerDefaults
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.rememberCoroutineScope
import app.state2.DrawerContent
import kotlinx.coroutines.launch
import androidx.compose.material3.Icon
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import app.home.feature.HomeViewModel
import app.home2.MemeFeed
import app.home2.OpenTelvaToAction
import app.meme.actions.QuickPreview
import app.meme.actions.QuickPreviewViewModel
import app.meme.home.MemeHomeViewModel
import app.meme.home.MemeListScreen
import app.norvatec.FaceRow
import app.photo.PhotoPickerViewModel
import app.norvatec.RenroToViewModel
import com.garviria.aimeme.R
import core.dependencyLocals
import feed.Feed
import serialization.EventTracker
import kotlin.reflect.KClass

/**
 * What MemeUiUtils.ViewModelHost does, over the activity's local registry: the Home view model,
 * its event tracker and the meme feed's view model are provided to [HomeScreen].
 */
@Composable
fun HomeScreenHost(
    viewModel: HomeViewModel,
    feedViewModel: app.home2.HomeViewModel,
    memeHomeViewModel: MemeHomeViewModel,
    faceViewModel: RenroToViewModel,
    quickPreviewViewModel: QuickPreviewViewModel,
    photoPickerViewModel: PhotoPickerViewModel,
    modifier: Modifier = Modifier,
) {
    // Each key comes from homeLocal, which returns the same local object for the same class on
    // every call. The values provided here are therefore exactly the ones HomeScreen reads, and a
    // type left out here makes that read throw.
    CompositionLocalProvider(
        homeLocal(EventTracker::class) provides viewModel.eventTracker,
        homeLocal(HomeViewModel::class) provides viewModel,
        homeLocal(app.home2.HomeViewModel::class) provides feedViewModel,
        homeLocal(MemeHomeViewModel::class) provides memeHomeViewModel,
        homeLocal(RenroToViewModel::class) provides faceViewModel,
        homeLocal(QuickPreviewViewModel::class) provides quickPreviewViewModel,
        homeLocal(PhotoPickerViewModel::class) provides photoPickerViewModel,
    ) {
        HomeScreen(modifier)
    }
}

/**
 * The Home container: the selected tab's content above the bottom navigation ("Home" = the meme
 * feed, "My Memes" = the memes made with the user's faces). The tab starts at the view model's
 * currentFeed; a tap logs "Tap bottom nav" with the tab and stores it back in the view model.
 */
@Composable
fun HomeScreen(modifier: Modifier = Modifier) {
    // These reads resolve through the provider above; a type without one falls through to the
    // throwing default created in homeLocal.
    val viewModel = homeLocal(HomeViewModel::class).current
    val feedViewModel = homeLocal(app.home2.HomeViewModel::class).current
    val memeHomeViewModel = homeLocal(MemeHomeViewModel::class).current
    val faceViewModel = homeLocal(RenroToViewModel::class).current
    val quickPreviewViewModel = homeLocal(QuickPreviewViewModel::class).current
    val photoPickerViewModel = homeLocal(PhotoPickerViewModel::class).current
    // remember runs the initializer only on first composition, so later changes to
    // viewModel.currentFeed are not picked up here. The tap handler below updates both copies, and
    // a fresh composition starts again from the stored value.
    var feed by remember { mutableStateOf(viewModel.currentFeed) }
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    // As MemeUiUtils.LoadingDialog: the drawer opens from the menu button only (no swipe while closed).
    ModalNavigationDrawer(
        drawerContent = { DrawerContent(drawerState, viewModel.eventTracker) },
        modifier = modifier,
        drawerState = drawerState,
        gesturesEnabled = drawerState.currentValue == DrawerValue.Open,
        scrimColor = DrawerDefaults.scrimColor.copy(alpha = 0.5f),
    ) {
    Box(modifier = Modifier.fillMaxSize()) {
    Column(modifier = Modifier.fillMaxSize()) {
        // open() suspends while the drawer animates, so it runs in the composition's scope, which
        // is cancelled if HomeScreen leaves the composition.
        IconButton(onClick = { scope.launch { drawerState.open() } }) {
            Icon(Icons.Default.Menu, contentDescription = "Menu", tint = Color.White)
        }
        // weight(1f) gives this box all the height left after the menu button and the bottom bar,
        // which keeps the bar at the bottom of the screen.
        Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
            // Used as a statement, so any value not matched below leaves the content box empty.
            when (feed) {
                Feed.MemeFeed -> Column(modifier = Modifier.fillMaxSize()) {
                    // Keyed on feedViewModel, so the action object is built once and reused across
                    // recompositions until a different view model is provided.
                    val openTelvaTo = remember(feedViewModel) {
                        OpenTelvaToAction(0, feedViewModel, app.home2.HomeViewModel::class.java, "openTelvaTo", "openTelvaTo()V", 0)
                    }
                    SearchBar { openTelvaTo() }
                    // The feed takes the column height left under the search bar.
                    MemeFeed(feedViewModel, Modifier.weight(1f).fillMaxWidth())
                }
                Feed.UserMemes -> Column(modifier = Modifier.fillMaxSize()) {
                    FaceRow(faceViewModel)
                    MemeListScreen(memeHomeViewModel, Modifier.weight(1f).fillMaxWidth())
                    // The add-face sheet of My memes (events: source user_memes, screen home).
                    ImagePickerScreen(photoPickerViewModel)
                }
            }
        }
        // The steps run in order: the tap is logged, then the local state changes, which
        // recomposes the content box with the new tab, then the view model keeps the choice for
        // the next composition. A tap on the tab that is already selected still logs an event.
        HomeBottomBar(feed) { tab ->
            // Any tab other than MemeFeed is reported as "user_memes".
            val name = if (tab == Feed.MemeFeed) "memefeed" else "user_memes"
            viewModel.eventTracker.trackEventWithParams("Tap bottom nav", mapOf("tab" to name))
            feed = tab
            viewModel.currentFeed = tab
        }
    }
    // Placed after the column inside the Box, so the quick preview is drawn over all the home
    // content, including the bottom bar.
    QuickPreview(quickPreviewViewModel)
    }
    }
}

/** The search bar above the meme feed: a tap opens Explore with the keyboard open. */
@Composable
private fun SearchBar(onClick: () -> Unit) {
    // Modifier order sets the layout: the outer padding stays outside the 40dp pill, the
    // background and click area cover only the pill, and the inner 12dp padding insets the icon
    // and text from its rounded edges.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .height(40.dp)
            .background(Color(0x14FFFFFF), RoundedCornerShape(20.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp)
            .testTag("home-search-bar"),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(Icons.Default.Search, contentDescription = null, tint = Color.White.copy(alpha = 0.5f))
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = "Search", color = Color.White.copy(alpha = 0.5f))
    }
}

/** The two bottom navigation buttons, 64dp apart; a null tab selects neither. */
@Composable
private fun HomeBottomBar(selected: Feed?, onSelect: (Feed) -> Unit) {
    // Each button reports its own fixed tab, whatever the current selection is.
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        BottomBarButton(selected == Feed.MemeFeed, R.drawable.ic_home, "Home") { onSelect(Feed.MemeFeed) }
        Spacer(modifier = Modifier.width(64.dp))
        BottomBarButton(selected == Feed.UserMemes, R.drawable.ic_grid, "My Memes") { onSelect(Feed.UserMemes) }
    }
}

/** An icon over its label; the unselected button is drawn at half strength. */
@Composable
private fun BottomBarButton(selected: Boolean, iconRes: Int, text: String, onClick: () -> Unit) {
    // alpha comes after clickable in the chain, so dimming changes only how the button looks; an
    // unselected button keeps the same touch area and stays tappable.
    Column(
        modifier = Modifier.clickable(onClick = onClick).alpha(if (selected) 1f else 0.5f),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(24.dp))
        Text(text = text, style = MaterialTheme.typography.labelSmall)
    }
}

/** The registry's local for [type]; one without a provider throws, naming the type. */
@Suppress("UNCHECKED_CAST")
private fun <T : Any> homeLocal(type: KClass<T>): ProvidableCompositionLocal<T> =
    dependencyLocals.getOrPut(type) {
        // The default factory runs only when the local is read with no provider above it, so
        // creating the local never throws. The unchecked cast holds for entries made here, because
        // each is stored under the class it was created for.
        compositionLocalOf<T> { throw IllegalStateException("No provider found for ${type.simpleName}") }
    } as ProvidableCompositionLocal<T>
