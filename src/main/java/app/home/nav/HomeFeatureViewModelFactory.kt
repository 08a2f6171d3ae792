package app.home.nav

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry
import app.home.feature.HomeViewModel
import app.navigation2.DefaultKeyed
import app.nav.route.NavRoute
import com.garviria.home.api.HomeFeatureEntry
import kotlinx.coroutines.CoroutineExceptionHandler
import serialization.Serializer
import timber.log.Timber

class HomeFeatureViewModelFactory(
    val container: HomeFeatureComponentFactory,
    val backStackEntry: NavBackStackEntry,
    val inputKey: NavRoute,
) : ViewModelProvider.Factory {
    /**
     * modelClass is never inspected; the Home view model is cast to T without a check.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
        container.let { cc ->
            HomeViewModel(
                // The entry's own handle: results of the screens Home opens are set there.
                savedStateHandle = backStackEntry.savedStateHandle,
                input = input(),
                snackbar = cc.snackbar,
                // Failures of the view model's jobs are logged, not rethrown.
                exceptionHandler = CoroutineExceptionHandler { _, e -> Timber.e(e) },
                getBrasaRiaById = cc.media.getGetSelectedFacesById(),
                navigationManager = cc.navigationManager,
                getVideosWereFetched = cc.template.getGetReferenceFactoryA(),
                setVideosWereFetched = cc.template.getSetReferenceFactoryB(),
                eventTracker = cc.platform.eventTracker(),
                refreshMemeplates = cc.account.getVelsaliaSync(),
                getMemesForFace = cc.editor.getObserveMemesByFaceId(),
                getMemeGenerationFaceIds = cc.template.getMemeGenerationFaceIds(),
            ) as T
        }

    /**
     * The Home input of the entry. The start destination is opened without an argument, so a
     * missing string under the key gives the default input (no face, category or meme to open).
     */
    fun input(): HomeFeatureEntry.Input =
        (if (inputKey.key.isNotEmpty()) {
            // A non-empty key means the input is read from the arguments. Missing arguments
            // or JSON that parses to null throw through error().
            val argName = inputKey.key
            val arg =
                (backStackEntry.arguments
                    ?: error("No arguments for type: $inputKey"))
                    .getString(argName)
            // The input is stored as JSON under the key's name.
            arg?.let {
                Serializer.fromJson(HomeFeatureEntry.Input::class.java, it)
                    ?: error("Invalid JSON: $it")
            } ?: HomeFeatureEntry.Input()
        } else {
            // An empty key skips the arguments entirely and uses the shared default
            // instance.
            DefaultKeyed.instance as HomeFeatureEntry.Input
        })
}
