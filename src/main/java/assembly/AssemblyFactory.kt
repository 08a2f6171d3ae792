/*
 * A Dagger factory that, on each get, reads its seven providers and passes their values by
 * position into one of two constructors, chosen by kind. Each value is cast to a fixed type, so
 * the providers must be bound in the order the chosen constructor expects; a wrong order fails at
 * get with a ClassCastException rather than when the factory is built.
 */
package assembly

import android.content.Context
import app.bitmap.CropToRect
import app.bitmap.SaveBitmapToAppLocalFiles
import app.brasaria.RemoteFaceStore
import app.domain.EncodeFrame
import app.face.FaceEditDeps
import app.face.FaceImageUploader
import app.facedetect.FaceDetectionProcessor
import app.media.UriBitmapLoader
import com.google.mlkit.vision.face.FaceDetector
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import mapping.FaceMapper

/**
 * Builds from seven providers: kind 0 the face detection (FaceDetectionProcessor), any other kind
 * (1) what the meme generator needs to upload a face (FaceEditDeps).
 */
class AssemblyFactory(
    val first: Provider<*>,
    val second: Provider<*>,
    val third: Provider<*>,
    val fourth: Provider<*>,
    val fifth: Provider<*>,
    val sixth: Provider<*>,
    val seventh: Provider<*>,
    val kind: Int,
) : Factory<Any> {
    /**
     * Each call builds a new instance and calls get on all seven providers. The two kinds take the
     * context and the dispatcher in opposite slots: kind 0 expects the dispatcher first and the
     * context second, the other kind the reverse.
     */
    override fun get(): Any = when (kind) {
        // Only kind 0 takes this branch; any other value, such as 1 or 5, builds FaceEditDeps.
        0 -> FaceDetectionProcessor(
            first.get() as CoroutineDispatcher,
            second.get() as Context,
            third.get() as FaceDetector,
            fourth.get() as FaceMapper,
            fifth.get() as SaveBitmapToAppLocalFiles,
            sixth.get() as UriBitmapLoader,
            seventh.get() as CropToRect,
        )
        else -> FaceEditDeps(
            first.get() as Context,
            second.get() as CoroutineDispatcher,
            third.get() as UriBitmapLoader,
            fourth.get() as SaveBitmapToAppLocalFiles,
            fifth.get() as EncodeFrame,
            sixth.get() as FaceImageUploader,
            seventh.get() as RemoteFaceStore,
        )
    }
}
