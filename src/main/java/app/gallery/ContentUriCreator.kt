package app.gallery

import android.content.Context
import android.net.Uri
import app.domain.CreateContentUri
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class ContentUriCreator constructor(
    val context: Context,
    val ioDispatcher: CoroutineDispatcher,
) : CreateContentUri {

    /**
     * Creates the media entry on ioDispatcher; the extension includes its leading dot.
     */
    suspend fun insertMedia(extension: String): Uri {
        return withContext(ioDispatcher, CreateTempImageCoroutine(this, extension, null) as suspend CoroutineScope.() -> Uri)
    }

    /**
     * Creates an empty file for a new item of the given type and returns its content uri.
     */
    suspend operator fun invoke(type: ContentUriType): Uri = insertMedia(type.extension)
}
