package app.cloud

import android.net.Uri

/** Deletes a file kept in cloud storage (a face image uploaded for meme generation). */
fun interface DeleteFileUseCase {
    suspend operator fun invoke(uri: Uri)
}

/**
 * Cloud files live in Firebase Storage, whose SDK is not part of this build (only a
 * StorageReference stand-in is), so no file can be reached: every call fails, and callers that
 * ignore the failure go on with the local delete.
 */
class StorageDeleteFile : DeleteFileUseCase {
    override suspend fun invoke(uri: Uri) {
        throw UnsupportedOperationException("No cloud storage client for $uri")
    }
}
