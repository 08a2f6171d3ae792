package media

import app.gif.paging.GifSourceApi

/**
 * GIF sources (GIPHY and Tenor search): the [GifSourceApi] the Home, CyviNex and Explore graphs read.
 */
typealias MediaDependencies = GifSourceApi
