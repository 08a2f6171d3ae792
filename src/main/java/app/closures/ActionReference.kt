/*
 * Turns a stored kind number and a target view model into a parameterless callback. invoke hands
 * off to launchAction, which casts target to the view model that kind expects and starts one job
 * on it through CoroutineContextHelper.launch. Each job object receives the view model and null.
 * Kinds 0, 5 and 9 pass a null dispatcher with a trailing 3, and every other kind passes the view
 * model's dispatcher with a trailing 2. invoke yields no result and returns once the launch call
 * returns.
 */
package app.closures

import app.caltatra.GenerateMemesCoroutine
import app.caltatra.SelectInitialMemesViewModel
import app.norvatec.NorvaTecConfirmedJob
import app.norvatec.NorvaTecViewModel
import app.meme.actions.DeleteQuickPreviewJob
import app.meme.actions.QuickPreviewViewModel
import app.meme.actions.SaveMemeCoroutine
import app.meme.actions.ShareQuickPreviewJob
import app.meme.ui.CoroutineContextHelper
import app.teldarex.AddTextJob
import app.teldarex.CloseJob
import app.teldarex.DeleteConfirmedJob
import app.teldarex.DeleteJob
import app.teldarex.SelneTorViewModel
import app.teldarex.OpenFeatureJob
import app.teldarex.ShareJob
import app.teldarex.ShareLinkJob

// kind selects which bound view-model action this reference stands for
class ActionReference(
    private val kind: Int,
    private val target: Any,
) : Function0<Unit> {

    /**
     * This satisfies Function0, so the bound action can be stored and called like any
     * parameterless lambda, with kind and target fixed at construction.
     */
    override fun invoke() {
        launchAction()
    }

    private fun launchAction(): Unit {
        // Kinds 0 to 4 cover face selection, meme generation and quick preview. Kinds 5 and above
        // act on SelneTorViewModel.
        when (kind) {
            0 -> {
                // A target of the wrong type throws ClassCastException at this cast, so kind and
                // target must be paired correctly at construction; for example, kinds 2 to 4 need
                // a QuickPreviewViewModel.
                val viewModel = target as NorvaTecViewModel
                // The first argument is computed from the view model on every call rather than
                // stored, and no dispatcher is supplied.
                CoroutineContextHelper.launch(com.facebook.imagepipeline.nativecode.c_2.q(viewModel), null, 0, NorvaTecConfirmedJob(viewModel, null), 3)
            }
            1 -> {
                val generate = target as SelectInitialMemesViewModel
                val scope = com.facebook.imagepipeline.nativecode.c_2.q(generate)
                CoroutineContextHelper.launch(scope, generate.dispatcher, 0, GenerateMemesCoroutine(generate, null), 2)
            }
            // Kinds 2, 3 and 4 share QuickPreviewViewModel and differ only in the job they start:
            // share, delete or save.
            2 -> {
                val viewModel = target as QuickPreviewViewModel
                val scope = com.facebook.imagepipeline.nativecode.c_2.q(viewModel)
                CoroutineContextHelper.launch(scope, viewModel.dispatcher, 0, ShareQuickPreviewJob(viewModel, null), 2)
            }
            3 -> {
                val viewModel = target as QuickPreviewViewModel
                val scope = com.facebook.imagepipeline.nativecode.c_2.q(viewModel)
                CoroutineContextHelper.launch(scope, viewModel.dispatcher, 0, DeleteQuickPreviewJob(viewModel, null), 2)
            }
            4 -> {
                val viewModel = target as QuickPreviewViewModel
                val scope = com.facebook.imagepipeline.nativecode.c_2.q(viewModel)
                CoroutineContextHelper.launch(scope, viewModel.dispatcher, 0, SaveMemeCoroutine(viewModel, null), 2)
            }
            // Kinds 5 and 9 follow kind 0's form, with no dispatcher and a trailing 3, unlike the
            // other SelneTorViewModel kinds.
            5 -> {
                val viewModel = target as SelneTorViewModel
                CoroutineContextHelper.launch(com.facebook.imagepipeline.nativecode.c_2.q(viewModel), null, 0, ShareLinkJob(viewModel, null), 3)
            }
            6 -> {
                val viewModel = target as SelneTorViewModel
                val scope = com.facebook.imagepipeline.nativecode.c_2.q(viewModel)
                CoroutineContextHelper.launch(scope, viewModel.dispatcher, 0, AddTextJob(viewModel, null), 2)
            }
            7 -> {
                val viewModel = target as SelneTorViewModel
                val scope = com.facebook.imagepipeline.nativecode.c_2.q(viewModel)
                CoroutineContextHelper.launch(scope, viewModel.dispatcher, 0, ShareJob(viewModel, null), 2)
            }
            8 -> {
                val viewModel = target as SelneTorViewModel
                val scope = com.facebook.imagepipeline.nativecode.c_2.q(viewModel)
                CoroutineContextHelper.launch(scope, viewModel.dispatcher, 0, DeleteJob(viewModel, null), 2)
            }
            9 -> {
                val viewModel = target as SelneTorViewModel
                CoroutineContextHelper.launch(com.facebook.imagepipeline.nativecode.c_2.q(viewModel), null, 0, CloseJob(viewModel, null), 3)
            }
            10 -> {
                val viewModel = target as SelneTorViewModel
                val scope = com.facebook.imagepipeline.nativecode.c_2.q(viewModel)
                CoroutineContextHelper.launch(scope, viewModel.dispatcher, 0, DeleteConfirmedJob(viewModel, null), 2)
            }
            else -> {
                // Every kind above 10, and any negative kind, falls through to OpenFeatureJob, so
                // an unrecognised number is not rejected but still needs a SelneTorViewModel
                // target.
                val viewModel = target as SelneTorViewModel
                val scope = com.facebook.imagepipeline.nativecode.c_2.q(viewModel)
                CoroutineContextHelper.launch(scope, viewModel.dispatcher, 0, OpenFeatureJob(viewModel, null), 2)
            }
        }
    }
}
