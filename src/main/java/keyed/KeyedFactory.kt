package keyed

import clients.ServiceHolder
import com.google.mlkit.vision.face.FaceDetectorOptions
import dagger.internal.Factory

/**
 * Kind 18 gives the face detector's options (accurate, contours, no landmarks); kind 21 wraps the
 * value of its provider in a ServiceHolder.
 */
class KeyedFactory(val kind: Int, val payload: Any) : Factory<Any> {
    override fun get(): Any = when (kind) {
        18 -> FaceDetectorOptions.Builder()
            .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
            .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_NONE)
            .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
            .build()
        else -> ServiceHolder((payload as javax.inject.Provider<*>).get())
    }
}
