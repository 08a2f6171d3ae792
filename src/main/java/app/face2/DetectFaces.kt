package app.face2

/**
 * Runs face detection on an image and returns every face found, each cropped and saved as its
 * own image; an empty list when the image holds no face.
 */
interface DetectFaces {
    suspend operator fun invoke(source: FaceImageSource): List<DetectedFace>
}
