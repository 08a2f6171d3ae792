package app.domain

import android.net.Uri

/** The holder pairing the IO dispatcher with a CreateContentUri (CreateContentUriHolder). */
interface CreateImageUri {
    /** Creates a new app-local content uri whose file extension matches format. */
    suspend fun createUri(format: ImageFormat): Uri
}
