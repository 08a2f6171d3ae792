package app.gallery

import app.domain.CreateContentUri
import app.domain.CreateImageUri
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Only pairs the dispatcher with the URI creator; it has no logic.
 */
class CreateContentUriHolder(
    val ioDispatcher: CoroutineDispatcher,
    val createContentUri: CreateContentUri,
) : CreateImageUri
