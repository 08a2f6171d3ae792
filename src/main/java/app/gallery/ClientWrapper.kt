/*
 * Exposes the given IO dispatcher as a MediaTypeResolverApi, declaring nothing else.
 */
package app.gallery

import kotlinx.coroutines.CoroutineDispatcher
import resolvers.MediaTypeResolverApi

class ClientWrapper(val ioDispatcher: CoroutineDispatcher) : MediaTypeResolverApi
