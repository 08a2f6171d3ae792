package velsalia.repository

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.velsalia.api.MemeplatesApi
import com.garviria.memeplates.db.VelsaliaDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.plus
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import serialization.Serializer

@RunWith(RobolectricTestRunner::class)
class MemeplateSyncTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()
    private val database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), VelsaliaDatabase::class.java).build()

    @After
    fun close() {
        database.close()
        server.shutdown()
    }

    private fun catalogue(memeplateId: String) = """{"modified_at":"2020-01-01T00:00:00Z","data":[{"id":"funny","title":"Funny",
        "thumbnail":null,"memeplates":[{"id":"$memeplateId","url":"https://cms/$memeplateId.gif","url_md":null,
        "url_sm":"https://cms/$memeplateId-sm.gif","url_md_webp":null,"url_sm_webp":null,"type":"image/gif","size":[200,100]}]}]}"""

    @Test
    fun syncStoresTheCatalogueAndSkipsAnUnchangedOneUnlessForced() = runBlocking {
        val api = Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(MoshiConverterFactory.create(Serializer.moshi))
            .build().create(MemeplatesApi::class.java)
        val dataStore = PreferenceDataStoreFactory.create(scope = this + Dispatchers.IO) { folder.root.resolve("settings.preferences_pb") }
        val repository = VelsaliaRepository(Dispatchers.IO, api, database, dataStore)
        val lookup = LocalVelsaliaSource(Dispatchers.IO, database)
        listOf("first", "second", "second").forEach { server.enqueue(MockResponse().setBody(catalogue(it))) }

        repository.sync(false)
        assertEquals(listOf(listOf("funny")), lookup.getMemeplatesByIds(listOf("first")).map { it.categoryIds })
        assertEquals("/memeplates?page=1", server.takeRequest().path)

        repository.sync(false)
        assertEquals(listOf("first"), lookup.getMemeplatesByIds(listOf("first")).map { it.id })

        repository.sync(true)
        assertEquals(listOf("second"), lookup.getMemeplatesByIds(listOf("second")).map { it.id })
        assertEquals(3, server.requestCount)
        coroutineContext.cancelChildren()
    }
}
