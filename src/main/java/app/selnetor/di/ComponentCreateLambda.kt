package app.selnetor.di

import account.AccountComponent
import androidx.navigation.NavHostController
import app.ads.result.ResultSource
import app.navigation2.LoadingState
import app.navigation2.SnackbarState
import app.selnetor.component.SelneTorComponent
import core.CoreComponent
import editor.EditorComponent
import inappreview.InAppReviewComponent
import media.MediaComponent
import serialization.NavEntryRepository
import template.TemplateComponent

/**
 * This holds the resolved dependencies so that SelneTorComponent is built only when this lambda
 * is invoked, not when it is created.
 */
class ComponentCreateLambda (
    val entryManager: NavEntryRepository,
    val memberEntries: CoreComponent,
    val eventRepository: MediaComponent,
    val handleRegistry: EditorComponent,
    val licenseProvider: TemplateComponent,
    val navigator: LoadingState,
    val parentState: ResultSource,
    val onStackUpdated: InAppReviewComponent,
    val featureName: AccountComponent,
    val snackbar: SnackbarState,
    val parentViewModel: NavHostController,
)  : () -> Any {
    /**
     * Argument order must match SelneTorComponent's constructor. Each call returns a new
     * component.
     */
    override fun invoke(): Any {
        return SelneTorComponent(
            entryManager,
            memberEntries,
            eventRepository,
            handleRegistry,
            licenseProvider,
            navigator,
            parentState,
            onStackUpdated,
            featureName,
            snackbar,
            parentViewModel
        )
    }
}
