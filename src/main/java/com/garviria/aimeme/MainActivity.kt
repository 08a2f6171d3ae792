/*
 * Hosts the app's Compose UI and turns launch extras into an in-app deep link. onCreate installs
 * the splash screen, creates the ad and in-app review presenters, and on a fresh launch maps the
 * "category_id" and "velsalia_id" extras to a destination stored as deepLinkIntent, all before
 * calling setContent. NavigationContent then builds the nav controller, the navigator and the
 * activity-scoped MainViewModel. It exposes each dependency interface through a composition local
 * around AppNavHost, and replays the stored deep link once the nav graph has its first back stack
 * entry.
 */
package com.garviria.aimeme

import adscomponent.AdsActivityComponent
import analytics.AnalyticsDependencies
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.core.net.toUri
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import com.garviria.ads.impl.AdPresenter
import com.garviria.home.api.HomeFeatureEntry
import com.garviria.inappreview.impl.InAppReviewPresenter
import com.garviria.cyvinex.api.CyviNexFeatureEntry
import config.ConfigDependencies
import core.CoreDependencies
import core.Destination
import core.FeatureDependencies
import core.NavigationHandler
import app.navigation2.Navigator
import app.cyvinex.GetSelectedFaceId
import core.ScreenDependencies
import core.dependencyLocals
import feed.FeedDependencies
import home.HomeFeature
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import main.AppNavHost
import main.MainViewModel
import main.MainViewModelFactory
import media.MediaDependencies
import cyvinex.CyviNexFeature
import nav.AppNavigator
import nav.NavigationDependencies
import preferences.PreferencesDependencies
import premium.PremiumDependencies
import reviewcomponent.InAppReviewActivityComponent
import settings.SettingsDependencies
import share.ShareDependencies
import storage.StorageDependencies
import template.TemplateDependencies
import util.appComponent
import util.rememberScoped

class MainActivity : ComponentActivity() {

    /**
     * Null means no deep link. It is set on a fresh launch before setContent, and read by the
     * first LaunchedEffect in NavigationContent.
     */
    var deepLinkIntent: Intent? = null

    /**
     * Registered in a field initializer because registerForActivityResult must run before the
     * activity reaches STARTED. When a launched activity returns RESULT_OK this one finishes, and
     * any other result leaves it open.
     */
    val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    /**
     * dependencyLocals stores locals under their KClass with the value type erased, so each lookup
     * is cast back to its own local type.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun NavigationContent() {
        val navController = rememberNavController()
        // Keyed on Unit, so recomposition does not restart it.
        LaunchedEffect(Unit) {
            // The NavHost sets its graph once the start destination is known; a deep link needs it.
            navController.currentBackStackEntryFlow.first()
            deepLinkIntent?.let { navController.handleDeepLink(it) }
        }
        val backStack = navController.currentBackStack.collectAsState()
        LaunchedEffect(backStack.value) {
        }
        val navigator = rememberScoped(this, "navigation") {
            AppNavigator(this, navController)
        }
        // The constant key keeps one factory for the composition, and the factory is consulted
        // only when the activity has no MainViewModel yet.
        val factory = remember(null) { MainViewModelFactory(navigator) }
        // Scoped to the activity's ViewModelStore with the default key, so one MainViewModel per
        // activity instance survives configuration changes.
        val viewModel = viewModel<MainViewModel>(
            viewModelStoreOwner = this,
            key = null,
            factory = factory,
            extras = defaultViewModelCreationExtras,
        )
        val parentScreenDestinationId = viewModel.destinationId.collectAsStateWithLifecycle().value

        // Each dependency type gets one composition local, created on first use and shared afterwards.
        val locals = dependencyLocals
        // Every local's default throws IllegalStateException, so a composable that reads a local
        // outside this provider fails at once instead of getting a silent default. Most entries
        // pass the same app component, whose type implements each of those interfaces.
        CompositionLocalProvider(
            (locals.getOrPut(Navigator::class) {
                compositionLocalOf<Navigator> { throw IllegalStateException() }
            } as ProvidableCompositionLocal<Navigator>) provides navigator,
            (locals.getOrPut(AnalyticsDependencies::class) {
                compositionLocalOf<AnalyticsDependencies> { throw IllegalStateException() }
            } as ProvidableCompositionLocal<AnalyticsDependencies>) provides appComponent(application),
            (locals.getOrPut(CoreDependencies::class) {
                compositionLocalOf<CoreDependencies> { throw IllegalStateException() }
            } as ProvidableCompositionLocal<CoreDependencies>) provides appComponent(application),
            (locals.getOrPut(FeedDependencies::class) {
                compositionLocalOf<FeedDependencies> { throw IllegalStateException() }
            } as ProvidableCompositionLocal<FeedDependencies>) provides appComponent(application),
            (locals.getOrPut(ShareDependencies::class) {
                compositionLocalOf<ShareDependencies> { throw IllegalStateException() }
            } as ProvidableCompositionLocal<ShareDependencies>) provides appComponent(application),
            (locals.getOrPut(SettingsDependencies::class) {
                compositionLocalOf<SettingsDependencies> { throw IllegalStateException() }
            } as ProvidableCompositionLocal<SettingsDependencies>) provides appComponent(application),
            (locals.getOrPut(StorageDependencies::class) {
                compositionLocalOf<StorageDependencies> { throw IllegalStateException() }
            } as ProvidableCompositionLocal<StorageDependencies>) provides appComponent(application),
            (locals.getOrPut(NavigationHandler::class) {
                // Navigation handling comes from the navigator built above rather than from the
                // app component.
                compositionLocalOf<NavigationHandler> { throw IllegalStateException() }
            } as ProvidableCompositionLocal<NavigationHandler>) provides navigator.navigationHandler(),
            (locals.getOrPut(PremiumDependencies::class) {
                compositionLocalOf<PremiumDependencies> { throw IllegalStateException() }
            } as ProvidableCompositionLocal<PremiumDependencies>) provides appComponent(application),
            (locals.getOrPut(PreferencesDependencies::class) {
                compositionLocalOf<PreferencesDependencies> { throw IllegalStateException() }
            } as ProvidableCompositionLocal<PreferencesDependencies>) provides appComponent(application),
            (locals.getOrPut(NavigationDependencies::class) {
                compositionLocalOf<NavigationDependencies> { throw IllegalStateException() }
            } as ProvidableCompositionLocal<NavigationDependencies>) provides appComponent(application),
            (locals.getOrPut(ConfigDependencies::class) {
                compositionLocalOf<ConfigDependencies> { throw IllegalStateException() }
            } as ProvidableCompositionLocal<ConfigDependencies>) provides appComponent(application),
            (locals.getOrPut(MediaDependencies::class) {
                compositionLocalOf<MediaDependencies> { throw IllegalStateException() }
            } as ProvidableCompositionLocal<MediaDependencies>) provides appComponent(application),
            (locals.getOrPut(ScreenDependencies::class) {
                // ScreenDependencies and FeatureDependencies are backed by the app component's
                // loading and snackbar state objects rather than by the component itself.
                compositionLocalOf<ScreenDependencies> { throw IllegalStateException() }
            } as ProvidableCompositionLocal<ScreenDependencies>) provides appComponent(application).getLoadingState(),
            (locals.getOrPut(TemplateDependencies::class) {
                compositionLocalOf<TemplateDependencies> { throw IllegalStateException() }
            } as ProvidableCompositionLocal<TemplateDependencies>) provides appComponent(application),
            (locals.getOrPut(FeatureDependencies::class) {
                compositionLocalOf<FeatureDependencies> { throw IllegalStateException() }
            } as ProvidableCompositionLocal<FeatureDependencies>) provides appComponent(application).getSnackbarState(),
            (locals.getOrPut(GetSelectedFaceId::class) {
                // The explicit cast throws ClassCastException during composition if the id updater
                // does not implement GetSelectedFaceId.
                compositionLocalOf<GetSelectedFaceId> { throw IllegalStateException() }
            } as ProvidableCompositionLocal<GetSelectedFaceId>) provides appComponent(application).getIdUpdater() as GetSelectedFaceId,
        ) {
            // AppNavHost is composed inside the provider, so every screen under it can read these
            // locals.
            AppNavHost(navController, viewModel)
        }
    }

    fun setDeepLinkIntent(deepLink: Destination) {
        deepLinkIntent = Intent(
            Intent.ACTION_VIEW,
            ("app://app.example/" + deepLink.content).replace(" ", "").toUri(),
        ).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        installSplashScreen()

        // Both casts assume the application class is SkeletonApplication and throw otherwise.
        val adsComponent = (application as SkeletonApplication).adsComponent
        // The presenter is not stored, because its init block registers it on its activity's
        // lifecycle, which then holds it and delivers its callbacks.
        AdsActivityComponent(adsComponent.self, this, 0).adPresenterProvider.get() as AdPresenter

        val reviewComponent = (application as SkeletonApplication).inAppReviewComponent
        InAppReviewActivityComponent(reviewComponent.self, this, 0).inAppReviewPresenterProvider.get() as InAppReviewPresenter

        lifecycleScope.launch {
        }

        // A non-null bundle means the activity is being recreated, so tracking and deep-link setup
        // are not repeated.
        if (savedInstanceState == null) {
            // getString returns null when the extra is missing or not a string, which sends the
            // launch to the no-deep-link case.
            val categoryId = intent?.extras?.getString("category_id")
            val velsaliaId = intent?.extras?.getString("velsalia_id")
            // A category alone opens home for that category. A velsalia id without a category is
            // ignored.
            if (velsaliaId == null && categoryId != null) {
                // The two conditions exclude each other, so at most one event is tracked and one
                // deep link set; with no category, neither runs.
                appComponent(application).eventTracker().trackEventWithParams(
                    "Deep link to category",
                    mapOf("category_id" to categoryId),
                )
                setDeepLinkIntent(
                    HomeFeature.entry.destination(
                        HomeFeatureEntry.Input(categoryToOpen = categoryId)
                    )
                )
            }
            // When both ids are present, the launch opens CyviNex for that velsalia, flagged as
            // coming from a deep link, and the event records both ids.
            if (velsaliaId != null && categoryId != null) {
                appComponent(application).eventTracker().trackEventWithParams(
                    "Deep link to velsalia",
                    mapOf(
                        "category_id" to categoryId,
                        "velsalia_id" to velsaliaId,
                    ),
                )
                setDeepLinkIntent(
                    CyviNexFeature.entry.destination(
                        CyviNexFeatureEntry.Input(
                            fromVelsalia = CyviNexFeatureEntry.FromVelsalia(velsaliaId, categoryId),
                            fromDeepLink = true,
                        )
                    )
                )
            }
        }

        // setContent comes after the deep link is stored, so the first effect in NavigationContent
        // can see it.
        setContent {
            NavigationContent()
        }
    }
}
