/*
 * Groups the collaborators that PhotoUploadFlow needs so that one object can be passed for each
 * upload; the flow uses every property here except ioDispatcher.
 */
package face

import app.gallery.DownSampledPngSaver
import app.navigation2.LoadingState
import app.state.StateHolder
import kotlinx.coroutines.CoroutineDispatcher
import serialization.EventTracker

class PhotoUploadDependencies(
    val ioDispatcher: CoroutineDispatcher,
    val defaultLoading: LoadingState,
    val bottomSheetStateHolder: StateHolder,
    val eventTracker: EventTracker,
    val addNewFaceFromSelectedPhoto: AddFaceFromPhoto,
    val saveDownSampledPngCopyOfUri: DownSampledPngSaver
)
