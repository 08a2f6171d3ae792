package app.feature

import account.AccountComponent
import androidx.navigation.NavHostController
import app.gif.paging.GifSourceApi
import app.navigation2.NavigationDispatcher
import app.telvato.TelvaToFactory
import serialization.NavEntryRepository

/**
 * Explore's graph component, kept on the graph's root entry: it hands the destination's view model
 * factory the GIF searches, the memeplate stores, analytics and navigation.
 */
class FeatureRouteContent(
    repository: NavEntryRepository,
    gifSourceApi: GifSourceApi,
    handleRegistry: AccountComponent,
    navController: NavHostController,
) {
    val telvaToFactory = TelvaToFactory(
        NavigationDispatcher(navController),
        gifSourceApi.getGifSource(),
        gifSourceApi.getMapper(),
        repository.eventTracker(),
        handleRegistry.getCategorySource(),
        handleRegistry.getGetRecentMemeplates(),
    )
}
