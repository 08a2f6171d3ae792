/*
 * Routes the photo picker's camera and gallery results to uploading, and exposes the bottom sheet
 * state from its holder. Camera results reach CameraResultCollector through
 * takePhotoHandler.pickResult, which is collected from init. Gallery results start a
 * GalleryResultCollector in a new coroutine. Both paths run on viewModelScope with
 * exceptionHandler.
 */
package app.photo

import android.net.Uri
import androidx.lifecycle.ViewModel
import app.photo2.PhotoTakenWithUri
import kotlinx.coroutines.launch
import face.PhotoUploadDependencies
import app.photo2.TakePhotoHandler
import app.state.StateHolder
import app.analytics3.AnalyticsTracker
import androidx.lifecycle.viewModelScope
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
        // onEach handles one result at a time, so a result waits until the previous upload
        // finishes.
        takePhotoHandler.pickResult.onEach { pickResult ->
            CameraResultCollector(this@PhotoPickerViewModel).collect(pickResult)
        }.launchIn(viewModelScope + exceptionHandler)
    }

    /** The system camera wrote the photo to the pending uri: it goes through [CameraResultCollector]. */
    fun onImageTaken() {
        // Without a pending uri nothing is emitted. tryEmit does not suspend, and its result is
        // not checked.
        takePhotoHandler.pendingPhotoUri.value?.let { takePhotoHandler.pickResult.tryEmit(PhotoTakenWithUri(it.second)) }
    }

    /** The gallery's answer (null when nothing was picked) goes through [GalleryResultCollector]. */
    fun onImagePicked(uri: Uri?) {
        // Each pick launches its own coroutine, so two picks can upload at once.
        viewModelScope.launch(exceptionHandler) { GalleryResultCollector(uri, this@PhotoPickerViewModel).collect() }
    }
}
