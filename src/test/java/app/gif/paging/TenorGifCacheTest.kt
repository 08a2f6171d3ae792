/*
 * Checks that the remote mediator made by TenorRemoteMediatorFactory for one query fetches the
 * first search page from a MockWebServer and writes the gifs and a remote key into an in-memory
 * Room database. It also checks that the mediator then reports the cache as fresh. The test calls
 * the mediator in a fixed order: initialize, a REFRESH load, then initialize again. It then reads
 * the stored key and the Room paging source directly. Retrofit, built with the shared Moshi
 * serializer, points at the server's /v1/ path, so the recorded request path can be compared in
 * full.
 */
package app.gif.paging

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.RemoteMediator.InitializeAction
import androidx.paging.RemoteMediator.MediatorResult
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.garviria.giphy.db.GifDatabase
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import search.api.TenorSearchService
import serialization.Serializer

@OptIn(ExperimentalPagingApi::class)
@RunWith(RobolectricTestRunner::class)
class TenorGifCacheTest {
    /**
     * Each test instance gets its own server and database, and close releases both after the test.
     */
    private val server = MockWebServer()
    /**
     * The database lives in memory, so nothing carries over from one test to the next.
     */
    private val database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), GifDatabase::class.java).build()

    @After
    fun close() {
        database.close()
        server.shutdown()
    }

    private fun result(id: String) = """{"id":"$id","title":"","content_description":"","content_rating":"","h1_title":"",
        "media":[{"gif":{"duration":1.0,"dims":[200,100],"preview":"p","url":"https://media/$id.gif","size":10},
        "tinygif":{"duration":1.0,"dims":[100,50],"size":5,"preview":"p","url":"https://media/$id-tiny.gif"}}],
        "bg_color":"","created":1.0,"itemurl":"","url":"","tags":[],"flags":[],"shares":0,"hasaudio":false,
        "hascaption":false,"source_id":"","composite":null}"""

    @Test
    fun aSearchPageIsCachedUnderItsQueryAndTrustedForAnHour() = runBlocking {
        // The only queued response has results a and b and a next position of "25", which the test
        // expects to be stored as nextKey 25.
        server.enqueue(MockResponse().setBody("""{"results":[${result("a")},${result("b")}],"next":"25"}"""))
        val api = Retrofit.Builder().baseUrl(server.url("/v1/"))
            .addConverterFactory(MoshiConverterFactory.create(Serializer.moshi)).build()
            .create(TenorSearchService::class.java)
        val mediator = TenorRemoteMediatorFactory(api, database).create("cats")

        // With nothing cached yet, the mediator asks Paging to refresh at launch.
        assertEquals(InitializeAction.LAUNCH_INITIAL_REFRESH, mediator.initialize())
        // A PagingState with no pages, no anchor position, page size 25 and no leading
        // placeholders, as Paging passes for a first load.
        val loaded = mediator.load(LoadType.REFRESH, PagingState(emptyList(), null, PagingConfig(25), 0))
        assertFalse((loaded as MediatorResult.Success).endOfPaginationReached)
        // limit=25 follows the page size, and pos=0 marks the first page; takeRequest returns the
        // one request the load made.
        assertEquals("/v1/search?q=cats&limit=25&pos=0&media_filter=minimal&key=YOUR_TENOR_API_KEY", server.takeRequest().path)

        // Right after a successful refresh the cache counts as fresh, so a second start skips the
        // refresh.
        assertEquals(InitializeAction.SKIP_INITIAL_REFRESH, mediator.initialize())
        // Remote keys are looked up by query and source, here "cats" and "tenor".
        assertEquals(25, database.gifRemoteKeysDao().getRemoteKey("cats", "tenor")?.nextKey)
        // Loads straight from the DAO's PagingSource for the same query and source: no key, load
        // size 25, no placeholders.
        val page = database.gifDao().loadGifs("cats", "tenor").load(PagingSource.LoadParams.Refresh(null, 25, false))
        // The page keeps the response order, a then b, and originalUrl holds the full gif url
        // rather than the tinygif one.
        assertEquals(listOf("https://media/a.gif", "https://media/b.gif"), (page as PagingSource.LoadResult.Page).data.map { it.originalUrl })
    }
}
