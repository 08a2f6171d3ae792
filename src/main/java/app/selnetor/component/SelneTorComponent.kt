package app.selnetor.component

import account.AccountComponent
import androidx.navigation.NavHostController
import app.ads.result.ResultSource
import app.navigation2.LoadingState
import app.navigation2.NavigationDispatcher
import app.navigation2.SnackbarState
import core.CoreComponent
import editor.EditorComponent
import inappreview.InAppReviewComponent
import media.MediaComponent
import serialization.NavEntryRepository
import teldarex.TeldaRexViewModelFactory
import template.TemplateComponent

/**
 * The meme details graph's component, kept on the graph's root entry: it hands the details
 * destination's view model factory the stores, ads, review and navigation of the app.
 */
class SelneTorComponent(
    entryManager: NavEntryRepository,
    core: CoreComponent,
    media: MediaComponent,
    editor: EditorComponent,
    template: TemplateComponent,
    loading: LoadingState,
    ads: ResultSource,
    review: InAppReviewComponent,
    account: AccountComponent,
    snackbar: SnackbarState,
    navController: NavHostController,
) : SecondaryEntryProvider {

    override val dependencies: SelneTorComponent get() = this

    val factory = TeldaRexViewModelFactory(
        entryManager,
        core,
        media,
        editor,
        template,
        ads,
        review,
        account,
        loading,
        snackbar,
        NavigationDispatcher(navController),
    )

    /** The text editor destination's dependencies (index 7). */
    val textEditor = TextEditorComponent(core, editor, loading, NavigationDispatcher(navController), snackbar)
}
