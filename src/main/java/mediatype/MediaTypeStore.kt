package mediatype

import kotlinx.coroutines.CoroutineDispatcher
import resolvers.MediaTypeResolverApi

/**
 * Only pairs the media type resolver with the IO dispatcher; it has no logic.
 */
class MediaTypeStore(
    val mediaTypeResolver: MediaTypeResolverApi,
    val ioDispatcher: CoroutineDispatcher,
)
