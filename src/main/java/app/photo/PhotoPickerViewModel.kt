package app.photo

import androidx.lifecycle.ViewModel
import face.PhotoUploadDependencies
import app.photo2.TakePhotoHandler
import app.state.StateHolder
import app.analytics3.AnalyticsTracker
import com.facebook.imagepipeline.nativecode.c_2
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.plus

class PhotoPickerViewModel(
    val exceptionHandler: CoroutineExceptionHandler,
    val bottomSheetStateHolder: StateHolder,
    val addFace: PhotoUploadDependencies,
    val eventTracker: AnalyticsTracker,
    val takePhotoHandler: TakePhotoHandler,
) : ViewModel() {
    val bottomSheetState: StateFlow<Any> = bottomSheetStateHolder.holder.bottomSheetState

    init {
        // Only camera results are collected here, for as long as the scope lives; because
        // exceptionHandler is in the launch context, an exception from collecting goes to it.
        takePhotoHandler.pickResult.onEach { pickResult ->
            CameraResultCollector(this@PhotoPickerViewModel).collect(pickResult)
        }.launchIn(c_2.q(this) + exceptionHandler)
    }
}
