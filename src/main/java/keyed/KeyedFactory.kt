package keyed

import app.gallery.BitmapScaler
import com.google.mlkit.vision.face.FaceDetectorOptions
import dagger.internal.Factory
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Kind 18 gives the face detector's options (accurate, contours, no landmarks); kind 21 the bitmap
 * scaler over the dispatcher its provider gives.
 */
class KeyedFactory(val kind: Int, val payload: Any) : Factory<Any> {
    override fun get(): Any = when (kind) {
        18 -> FaceDetectorOptions.Builder()
            .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
            .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_NONE)
            .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
            .build()
        else -> BitmapScaler((payload as javax.inject.Provider<*>).get() as CoroutineDispatcher)
    }
}
