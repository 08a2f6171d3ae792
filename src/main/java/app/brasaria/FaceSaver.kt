package app.brasaria

import app.face2.DetectedFace

/**
 * Saves a detected face as a new row of the faces table.
 */
interface FaceSaver {
    suspend fun save(face: DetectedFace)
}
