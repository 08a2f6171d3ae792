package app.home.nav

import account.AccountComponent
import androidx.navigation.NavController
import app.navigation2.NavigationDispatcher
import app.navigation2.LoadingState
import core.CoreComponent
import inappreview.InAppReviewComponent
import app.navigation2.SnackbarState
import app.state.QuickPreviewStateHolder
import editor.EditorComponent
import media.MediaComponent
import serialization.NavEntryRepository
import template.TemplateComponent

/**
 * Holds the values consumed from composition locals so rememberScoped can build the graph from
 * them when it invokes this factory. The built graph is this holder itself: the Home view model
 * factory reads its dependencies from these fields, and navigation goes through a
 * [NavigationDispatcher] over the graph's NavController.
 */
class HomeFeatureComponentFactory(
    val navController: NavController,
    val platform: NavEntryRepository,
    val media: MediaComponent,
    val template: TemplateComponent,
    val editor: EditorComponent,
    val account: AccountComponent,
    val snackbar: SnackbarState,
    val loading: LoadingState,
    val core: CoreComponent,
    val review: InAppReviewComponent,
) : () -> Any? {

    /** The navigation manager the Home view models are given. */
    val navigationManager by lazy { NavigationDispatcher(navController) }

    /** The quick preview's meme, shared by the Home view models. */
    val quickPreviewStateHolder by lazy { QuickPreviewStateHolder() }

    override fun invoke(): Any = this
}
