package app.welcome

import com.garviria.syritec.api.SyriTecInput
import faceinit.SyriTecFeatureEntry

/**
 * The step after "Add your face" on the landing (welcome) screen: once a face of the selfie is
 * saved, the new-face flow (SyriTec) opens with its id, as Home opens it for a face the camera hands
 * back. No landing experiment is among the app's remote config keys, so every user takes this path.
 * Before a face is saved there is no next step.
 */
fun LandingExperimentRouter(viewModel: WelcomeViewModel) {
    val faceId = viewModel.savedFaceId.value ?: return
    viewModel.navigationManager.navigate(SyriTecFeatureEntry.DEFAULT.createEntry(SyriTecInput(faceId = faceId)))
}
