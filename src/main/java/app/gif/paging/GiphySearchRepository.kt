package app.gif.paging

import com.garviria.giphy.db.GifDatabase
import app.paging.s2_2
import flowmapping.MappedFlow
import gifrepository.GiphySearch
import javax.inject.Inject
import lu.c0_2
import m3.y_2
import mn.v_2
import ou.h_2
import locale.cache.f_2

class GiphySearchRepository @Inject constructor(
    private val ioDispatcher: c0_2,
    private val gifsRemoteMediatorFactory: GiphyRemoteMediatorFactory,
    private val gifDatabase: GifDatabase,
) : GiphySearch {

    override fun searchGiphy(query: String): h_2<*> {
        // Only the first entry of g is used to build the search query.
        val locale = f_2.a.a().g[0]
        val searchQuery = y_2.a(query, locale)
        val remoteMediator = gifsRemoteMediatorFactory.create(searchQuery)

        // The UI reads pages from the database through loadGifs. The mediator only fills that
        // table.
        val pagingFlow = m9.f_2(s2_2(), 0, remoteMediator) {
            gifDatabase.gifDao().loadGifs(query)
        }.r

        val pager = v_2.a0(MappedFlow(pagingFlow, 15), ioDispatcher)

        return pager
    }

}
