package app.facedetect

import app.face2.FaceImageSource
import ln.p_2

class DetectFacesCoroutine(
    private val source: FaceImageSource,
    private val processor: FaceDetectionProcessor
) {

    /**
     * The result is untyped; callers must cast it themselves.
     */
    suspend fun run(): Any? = p_2.k(FaceDetectBlock(source, processor))
}
