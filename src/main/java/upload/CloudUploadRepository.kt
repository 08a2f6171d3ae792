package upload

import app.meme.api.MemeUploadApi
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Holds the inference backend API and the dispatcher its calls run on. No caller in the tree calls
 * a member on it yet.
 */
class CloudUploadRepository(
    val ioDispatcher: CoroutineDispatcher,
    val api: MemeUploadApi,
)
