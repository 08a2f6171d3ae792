package app.welcome

import android.net.Uri
import app.face2.FromUri
import kotlinx.coroutines.CoroutineScope

/**
 * Face detection of the selfie taken on the welcome screen, launched by [PhotoPickResultHandler]:
 * every face found in the photo at [uri] is saved (as AddFaceFromPhoto saves a photo's faces), the
 * first one becomes the welcome's saved face, joins the meme-generation faces and is selected (as
 * the in-app camera does), and [LandingExperimentRouter] takes the next step.
 * A photo with no face saves nothing and leaves the user on the welcome screen.
 */
class DetectFacesForUri(
    private val uri: Uri,
    private val viewModel: WelcomeViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val faces = viewModel.detectFaces(FromUri(uri))
        if (faces.isEmpty()) return
        faces.forEach { viewModel.faceSaver.save(it) }
        viewModel.savedFaceId.value = faces.first().faceId
        viewModel.addMemeGenerationFaceId.addId(faces.first().faceId)
        viewModel.setSelectedFaceId.setId(faces.first().faceId)
        LandingExperimentRouter(viewModel)
    }
}
