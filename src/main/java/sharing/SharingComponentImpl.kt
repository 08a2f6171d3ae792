package sharing

import app.gif.paging.GifSourceApi
import app.gif.paging.GiphySearch
import app.gif.paging.TenorSearch
import javax.inject.Provider

/**
 * The sharing component: GIF search on GIPHY and Tenor, cached in giphy_database.
 * SkeletonApplication fills every provider in onCreate.
 */
class SharingComponentImpl : GifSourceApi {
    lateinit var platformAccessor: Provider<*>
    lateinit var indexedProvider16: Provider<*>
    lateinit var keyedSource21: Provider<*>
    lateinit var multiProvider20: Provider<*>
    lateinit var compositeProvider15: Provider<*>
    lateinit var ternaryProvider1: Provider<*>
    lateinit var composedProvider20: Provider<*>
    lateinit var tripleProvider2: Provider<*>

    override fun getGifSource(): GiphySearch = ternaryProvider1.get() as GiphySearch

    override fun getMapper(): TenorSearch = tripleProvider2.get() as TenorSearch
}
