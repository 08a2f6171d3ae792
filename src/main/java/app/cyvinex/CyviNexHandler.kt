package app.cyvinex

import androidx.navigation.NavHostController
import account.AccountComponent
import app.gif.paging.GifSourceApi
import app.navigation2.LoadingState
import app.navigation2.NavigationDispatcher
import app.navigation2.SnackbarState
import media.MediaComponent
import renroto.fusion.CyviNexViewModelFactory
import serialization.NavEntryRepository
import template.TemplateComponent

/**
 * The face-fusion graph's component, kept on the graph's root entry: it hands the destination's
 * view model factory the searches, stores and navigation of the app.
 */
class CyviNexHandler(
    serializationRepo: NavEntryRepository,
    media: MediaComponent,
    gifSource: GifSourceApi,
    account: AccountComponent,
    template: TemplateComponent,
    loading: LoadingState,
    snackbar: SnackbarState,
    getSelectedFaceId: GetSelectedFaceId,
    navController: NavHostController,
) {
    val viewModelFactory = CyviNexViewModelFactory(
        gifSource.getGifSource(),
        gifSource.getMapper(),
        account.getCategorySource(),
        NavigationDispatcher(navController),
        loading,
        snackbar,
        serializationRepo.eventTracker(),
        account.getInsertRecentVelsalia(),
        account.getGetRecentMemeplates(),
        template.getMemeGenerationFaceIds(),
        media.getGetBrasaRia(),
        getSelectedFaceId,
    )
}
