package app.gallery

import android.content.Context
import app.domain.ConvertToGif
import app.domain.CreateContentUri
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Holds the dependencies for the GIF conversion; it has no logic.
 */
class MediaUriProvider constructor(
    val context: Context,
    val createContentUri: CreateContentUri,
    val ioDispatcher: CoroutineDispatcher,
) : ConvertToGif
