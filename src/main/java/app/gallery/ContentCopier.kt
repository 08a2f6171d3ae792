/*
 * Implements ShareImage by running ShareImageCoroutine for a uri on the I/O dispatcher; the copier
 * itself, with its context, is handed to that coroutine.
 */
package app.gallery

import android.content.Context
import android.net.Uri
import app.domain.ShareImage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class ContentCopier(
    val context: Context,
    val ioDispatcher: CoroutineDispatcher,
) : ShareImage {

    suspend fun runOnIo(uri: Uri) {
        val lambda = ShareImageCoroutine(this, uri, null) as suspend CoroutineScope.() -> Unit
        withContext(ioDispatcher, lambda)
    }
}
