/*
 * Binds a kind number and a view model into a one-argument callback. The callback casts its
 * argument to the type that kind expects and launches a matching job with it. Kind 0 takes a
 * DetectedFace for NorvaTecViewModel, kind 1 takes a Meme for MemeHomeViewModel, kinds 2 and 3
 * take a nullable Uri handled by handleGalleryUri, and any other kind takes a ShareTarget for
 * SelneTorViewModel. The result is always Unit, whatever the branch.
 */
package app.closures

import android.net.Uri
import app.face2.DetectedFace
import app.norvatec.FaceSelectedJob
import app.norvatec.NorvaTecViewModel
import app.meme.home.MemeHomeViewModel
import app.meme.home.QuickPreviewLongTapAction
import app.meme.ui.CoroutineContextHelper
import app.teldarex.SelneTorViewModel
import app.teldarex.ShareTargetJob
import app.photo.GalleryResultCollector
import app.photo.PhotoPickerViewModel
import app.sharing.targets.ShareTarget
import meme.Meme
import app.welcome.PhotoPickedHandler
import app.welcome.WelcomeViewModel

// kind selects which bound view-model action this reference stands for
class ReferenceAdapter(
    private val kind: Int,
    private val target: Any,
) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val face = o as DetectedFace
                val viewModel = target as NorvaTecViewModel
                // As with kind 0 in ActionReference, no dispatcher is passed and the trailing
                // value is 3.
                CoroutineContextHelper.launch(com.facebook.imagepipeline.nativecode.c_2.q(viewModel), null, 0, FaceSelectedJob(viewModel, face, null), 3)
            }
            1 -> {
                val meme = o as Meme
                val viewModel = target as MemeHomeViewModel
                val scope = com.facebook.imagepipeline.nativecode.c_2.q(viewModel)
                val job = QuickPreviewLongTapAction(viewModel, meme, null)
                CoroutineContextHelper.launch(scope, viewModel.dispatcher, 0, job, 2)
            }
            // Only the Uri branches accept null, because they cast to Uri?; the other kinds throw
            // on a null argument.
            2 -> handleGalleryUri(o as Uri?)
            3 -> handleGalleryUri(o as Uri?)
            else -> {
                val shareTarget = o as ShareTarget
                val viewModel = target as SelneTorViewModel
                val scope = com.facebook.imagepipeline.nativecode.c_2.q(viewModel)
                val job = ShareTargetJob(viewModel, shareTarget, null)
                CoroutineContextHelper.launch(scope, viewModel.dispatcher, 0, job, 2)
            }
        }
        return Unit
    }

    private fun handleGalleryUri(uri: Uri?): Unit {
        // This is reached only with kind 2 or 3, so else here means kind 3, the WelcomeViewModel
        // path.
        when (kind) {
            2 -> {
                val viewModel = target as PhotoPickerViewModel
                val scope = com.facebook.imagepipeline.nativecode.c_2.q(viewModel)
                CoroutineContextHelper.launch(scope, viewModel.dispatcher, 0, GalleryResultCollector(uri, viewModel, null), 2)
            }
            else -> {
                val viewModel = target as WelcomeViewModel
                val scope = com.facebook.imagepipeline.nativecode.c_2.q(viewModel)
                // Unlike the picker branch, no dispatcher is passed, and the trailing value is 3
                // instead of 2.
                CoroutineContextHelper.launch(scope, null, 0, PhotoPickedHandler(uri, viewModel, null), 3)
            }
        }
    }

}
