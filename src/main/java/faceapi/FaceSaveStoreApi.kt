package faceapi

import app.face2.DetectedFace

/**
 * Stores a detected face in saved_faces_db.
 */
interface FaceSaveStoreApi {
    suspend fun saveFace(draft: DetectedFace)
}
