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
import app.home.feature.HomeViewModel
import app.home2.MemeFeed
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
    modifier: Modifier = Modifier,
) {
    CompositionLocalProvider(
        homeLocal(EventTracker::class) provides viewModel.eventTracker,
        homeLocal(HomeViewModel::class) provides viewModel,
        homeLocal(app.home2.HomeViewModel::class) provides feedViewModel,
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
    val viewModel = homeLocal(HomeViewModel::class).current
    val feedViewModel = homeLocal(app.home2.HomeViewModel::class).current
    var feed by remember { mutableStateOf(viewModel.currentFeed) }
    Column(modifier = modifier.fillMaxSize()) {
        Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
            when (feed) {
                Feed.MemeFeed -> MemeFeed(feedViewModel, Modifier.fillMaxSize())
                // My memes (D4) is not in the build yet.
                Feed.UserMemes -> Unit
            }
        }
        HomeBottomBar(feed) { tab ->
            // Any tab other than MemeFeed is reported as "user_memes".
            val name = if (tab == Feed.MemeFeed) "memefeed" else "user_memes"
            viewModel.eventTracker.trackEventWithParams("Tap bottom nav", mapOf("tab" to name))
            feed = tab
            viewModel.currentFeed = tab
        }
    }
}

/** The two bottom navigation buttons, 64dp apart; a null tab selects neither. */
@Composable
private fun HomeBottomBar(selected: Feed?, onSelect: (Feed) -> Unit) {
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
        compositionLocalOf<T> { throw IllegalStateException("No provider found for ${type.simpleName}") }
    } as ProvidableCompositionLocal<T>
