package app.gallery

import android.content.Context
import app.domain.CopyUrlToContent
import app.domain.CreateContentUri
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Holds the dependencies for the URL copy; it has no logic.
 */
class ContentUriSource constructor(
    val context: Context,
    val createContentUri: CreateContentUri,
    val ioDispatcher: CoroutineDispatcher,
) : CopyUrlToContent
