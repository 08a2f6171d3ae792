package nav.factory

import androidx.navigation.NavHostController
import app.meme.generation.FiamGameEngineImpl
import app.navigation2.NavigationDispatcher
import app.navigation2.SnackbarState
import app.obderel.ui.MemeGeneratorViewModelFactory
import app.randomgame.FiamGameEngine
import editor.EditorComponent
import javax.inject.Provider
import media.MediaComponent
import serialization.NavEntryRepository
import template.TemplateComponent

/**
 * The generator graph's component, built on the graph's root entry from the app's components:
 * it hands on the screen's view-model factory. Navigation goes through the graph's [navController].
 */
class MemeGeneratorComponent(
    platform: NavEntryRepository,
    editor: EditorComponent,
    media: MediaComponent,
    snackbar: SnackbarState,
    template: TemplateComponent,
    navController: NavHostController,
) {
    val navigationManager = NavigationDispatcher(navController)

    val viewModelFactory = MemeGeneratorViewModelFactory(
        Provider { FiamGameEngineImpl(editor.getMemeGenerator(), editor.getDownloadMeme(), editor.getGetMemeById()) },
        Provider { media.getSavedFaceDataManager() },
        Provider { navigationManager },
        Provider { snackbar },
        Provider { template.getIdUpdater() },
        Provider { platform.eventTracker() },
        Provider { template.getAbTestValueSource() },
        Provider { FiamGameEngine(platform.ioDispatcher()) },
    )
}
