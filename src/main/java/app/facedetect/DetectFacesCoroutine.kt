/*
 * Runs FaceDetectBlock for one source and processor inside its own coroutineScope, returning its
 * untyped result.
 */
package app.facedetect

import app.face2.FaceImageSource
import kotlinx.coroutines.coroutineScope

class DetectFacesCoroutine(
    private val source: FaceImageSource,
    private val processor: FaceDetectionProcessor
) {

    suspend fun run(): Any? = coroutineScope(FaceDetectBlock(source, processor))
}
