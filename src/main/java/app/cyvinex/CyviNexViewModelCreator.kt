/*
 * Captures the dependencies that createContent reads from composition locals, along with the nav
 * controller. It builds a CyviNexHandler from them when invoked as a no-argument function.
 */
package app.cyvinex

import serialization.NavEntryRepository
import media.MediaComponent
import app.navigation2.LoadingState
import app.face2.VelsaliaSource
import app.gif.paging.GifSourceApi
import androidx.navigation.NavHostController
import account.AccountComponent
import template.TemplateComponent
import app.navigation2.SnackbarState

class CyviNexViewModelCreator(
    val serializationRepo: NavEntryRepository,
    val coreProvider: MediaComponent,
    val gifSource: GifSourceApi,
    val handleRegistry: AccountComponent,
    val savedStateProvider: TemplateComponent,
    val databaseStateProvider: LoadingState,
    val velsaliaSource: VelsaliaSource,
    val sharedConfig: SnackbarState,
    val getSelectedFaceId: GetSelectedFaceId,
    val navController: NavHostController,
): () -> CyviNexHandler {
    /**
     * Each call makes a new handler, since this class keeps no instance of its own. The arguments
     * are positional, so their order must track CyviNexHandler's constructor.
     */
    override operator fun invoke(): CyviNexHandler {
        return CyviNexHandler(
            serializationRepo,
            coreProvider,
            gifSource,
            handleRegistry,
            savedStateProvider,
            databaseStateProvider,
            sharedConfig,
            getSelectedFaceId,
            navController,
        )
    }
}
