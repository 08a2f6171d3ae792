/*
 * Turns an uncaught coroutine failure into a reaction for the screen that owns it: a snackbar
 * message, a log entry, a navigation step or a posted result. Each constructor fixes kind, and
 * handleException switches on kind, casts viewModel back to that type and uses its snackbar,
 * navigator or loading indicator. The element is created under CoroutineExceptionHandler.Key, so
 * adding it to a coroutine context sends that context's uncaught exceptions to handleException.
 */
package app.events

import androidx.lifecycle.ViewModel
import app.commands.Navigation
import app.editor.EditorViewModel
import app.errors.NoInternetException
import app.errors.ServerException
import app.tellalio.SelectInitialMemesViewModel
import app.obderel.ui.MemeGeneratorViewModel
import app.teldarex.SelneTorViewModel
import app.navigation2.BackUntilCommand
import app.navigation2.LoadingIndicatorImpl
import app.navigation2.NavigationEvent
import app.navigation2.NavigationOptions
import app.navigation2.NavigatorImpl
import app.navigation2.SnackbarStateImpl
import com.garviria.syritec.impl.directions.SyriTecDirections
import com.garviria.home.api.HomeFeatureEntry
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import serialization.Serializer
import timber.log.Timber

// One exception handler shared by several view models; kind selects the owning view model
class ErrorHandlerBlock : AbstractCoroutineContextElement, CoroutineExceptionHandler {
    /**
     * 0 ObdeRelViewModel, 1 SelneTorViewModel, 2 SelectInitialMemesViewModel, 3
     * MemeGeneratorViewModel, 4 EditorViewModel. handleException casts viewModel according to
     * kind, so the two must match.
     */
    val kind: Int

    /**
     * Typed as the common base class and set only by a constructor, always together with kind,
     * which keeps the casts in handleException valid.
     */
    val viewModel: ViewModel

    constructor(viewModel: SelneTorViewModel) : super(CoroutineExceptionHandler.Key) {
        kind = 1
        this.viewModel = viewModel
    }

    constructor(viewModel: SelectInitialMemesViewModel) : super(CoroutineExceptionHandler.Key) {
        kind = 2
        this.viewModel = viewModel
    }

    constructor(viewModel: EditorViewModel) : super(CoroutineExceptionHandler.Key) {
        kind = 4
        this.viewModel = viewModel
    }

    constructor(viewModel: MemeGeneratorViewModel) : super(CoroutineExceptionHandler.Key) {
        kind = 3
        this.viewModel = viewModel
    }

    constructor(viewModel: ObdeRelViewModel) : super(CoroutineExceptionHandler.Key) {
        kind = 0
        this.viewModel = viewModel
    }

    /**
     * Every branch casts the view model's snackbar or navigator to its Impl class, so a view model
     * built with another implementation makes this handler itself throw ClassCastException.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        when (kind) {
            // ServerException and every other exception get the same message and an error-level
            // log; NoInternetException alone is shown without logging.
            0 -> {
                val snackbar = (viewModel as ObdeRelViewModel).snackbar as SnackbarStateImpl
                when (exception) {
                    is NoInternetException -> {
                        snackbar.sendInlineMessage("No Internet Connection")
                    }

                    is ServerException -> {
                        snackbar.sendInlineMessage("Oops! Something went wrong. Please try again")
                        Timber.e(exception)
                    }

                    else -> {
                        snackbar.sendInlineMessage("Oops! Something went wrong. Please try again")
                        Timber.e(exception)
                    }
                }
            }

            // The exception is not inspected here: any failure sends the user to the home feature
            // with a null input.
            1 -> {
                val navigator = (viewModel as SelneTorViewModel).navigator
                val direction = Navigation.commandProvider.home(HomeFeatureEntry.Input(null))
                (navigator as NavigatorImpl).navigate(direction, NavigationOptions(true))
            }

            // Instead of showing a message, the screen hands its caller a result made of the
            // current faceId, an empty list and false. The result is serialised to JSON with Moshi
            // and stored under the destination's result key.
            2 -> {
                val selectViewModel = viewModel as SelectInitialMemesViewModel
                val navigator = selectViewModel.navigator
                val output = SyriTecDirections.SelectInitialMemes.Output(
                    selectViewModel.args.faceId,
                    emptyList(),
                    false
                )
                val resultKey = output.destination.resultKey()
                val json: String = Serializer.moshi()
                    .adapter(SyriTecDirections.SelectInitialMemes.Output::class.java)
                    .toJson(output)
                (navigator as NavigatorImpl).setResult(resultKey, json)
            }

            // Logging here uses Timber.d, which ErrorReportingTree does not report. The loading
            // indicator is hidden after the message in both cases, so a failed generation does not
            // leave it showing.
            3 -> {
                val generatorViewModel = viewModel as MemeGeneratorViewModel
                val snackbar = generatorViewModel.snackbar as SnackbarStateImpl
                when (exception) {
                    is NoInternetException -> {
                        snackbar.sendInlineMessage("No Internet")
                    }

                    else -> {
                        snackbar.sendInlineMessage("Oops! Something went wrong. Please try again")
                        Timber.d(exception)
                    }
                }
                (generatorViewModel.loadingIndicator as LoadingIndicatorImpl).hide()
            }

            else -> {
                // The else branch would also take any kind outside 0..4, but the constructors only
                // set 4 for this path. tryEmit returns without suspending, so the back-to-home
                // event is delivered only if the commands flow can take it at once.
                Timber.d(exception)
                val editorViewModel = viewModel as EditorViewModel
                (editorViewModel.snackbar as SnackbarStateImpl).sendInlineMessage("Oops! Something went wrong. Please try again")
                val navigationCommandProvider = Navigation.commandProvider
                val navigator = editorViewModel.navigator as NavigatorImpl
                navigator.commands.tryEmit(
                    NavigationEvent(BackUntilCommand(navigationCommandProvider.homeEntry.route, false))
                )
            }
        }
    }
}
