/*
 * Runs the app's memeplate sync against a local content server that serves a temp catalogue file,
 * recopied from the shipped one before each test. Results are read through the app component's
 * category and lookup sources. One test checks the stored categories, one memeplate's size, URL,
 * category ids and served image. It then uses the last refresh time to show that an unchanged
 * catalogue is skipped unless forced, while an edited one is taken. The other test shows that a
 * broken catalogue leaves the stored one in place.
 */
package velsalia.repository

import androidx.test.core.app.ApplicationProvider
import androidx.datastore.preferences.core.edit
import app.velsalia.recent.ConfigKeys
import com.garviria.aimeme.SkeletonApplication
import contentserver.ContentServer
import java.io.File
import java.net.URL
import javax.imageio.ImageIO
import kotlinx.coroutines.flow.first
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's own memeplate sync against the stub content server. */
@RunWith(RobolectricTestRunner::class)
class MemeplateSyncTest {
    companion object {
        /**
         * The server reads this file, so rewriting it in a test changes what the next sync
         * receives.
         */
        private val catalogue = File.createTempFile("catalogue", ".json")
        private lateinit var server: ContentServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // startContentServer sets the API origin, so it runs once before any test's
            // application builds its graph.
            server = startContentServer(catalogue)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.close()
    }

    private val app = ApplicationProvider.getApplicationContext<SkeletonApplication>()
    private val sync = app.appComponent.getVelsaliaSync()

    @Before
    fun shippedCatalogue() {
        File("stubs/contentserver/catalogue.json").copyTo(catalogue, overwrite = true)
        // The data store outlives each test's app in this JVM, so no earlier test's refresh time stays.
        onMain { (sync as VelsaliaRepository).dataStore.edit { it.clear() } }
    }

    /**
     * Each category becomes its title paired with its sorted memeplate ids, so only the category
     * order is checked, not the order within one.
     */
    private fun stored() = onMain { app.appComponent.getCategorySource().observeCategories().first() }
        .map { category -> category.title to category.memeplates.map { it.id }.sorted() }

    private fun lastRefresh() = onMain { (sync as VelsaliaRepository).dataStore.data.first()[ConfigKeys.lastRefreshTimeKey] }

    @Test
    fun syncStoresTheCatalogueAndSkipsAnUnchangedOneUnlessForced() {
        onMain { sync(false) }
        assertEquals(
            listOf(
                "Trending" to listOf("cat-stare", "hero-shot", "thumbs-up"),
                "Reactions" to listOf("facepalm", "slow-clap", "thumbs-up"),
                "Movies" to listOf("facepalm", "hero-shot"),
                "Animals" to listOf("cat-stare", "dog-smile"),
            ),
            stored(),
        )
        val facepalm = onMain { app.appComponent.getVelsaliaLookupSource().getMemeplatesByIds(listOf("facepalm")) }.single()
        assertEquals(listOf(320, 240, "${server.origin}/media/facepalm.gif"), listOf(facepalm.width, facepalm.height, facepalm.fullSizeUrl))
        assertEquals(setOf("reactions", "movies"), facepalm.categoryIds.toSet())
        // Fetching the URL checks that the server really serves the image at the stored 320x240
        // size.
        assertEquals(listOf(320, 240), ImageIO.read(URL(facepalm.fullSizeUrl)).let { listOf(it.width, it.height) })

        // An unchanged catalogue (same modified_at) is not written again unless forced.
        val firstRefresh = lastRefresh()
        // The pause makes a rewritten refresh time differ from the first one, so an unwanted write
        // cannot go unseen through equal timestamps.
        Thread.sleep(5)
        onMain { sync(false) }
        assertEquals(firstRefresh, lastRefresh())
        // Forcing writes the same catalogue again, which moves the refresh time.
        onMain { sync(true) }
        assertNotEquals(firstRefresh, lastRefresh())

        // Editing the server's catalogue moves modified_at, so an unforced sync takes it.
        catalogue.writeText(catalogue.readText().replace("\"Movies\"", "\"Films\""))
        onMain { sync(false) }
        assertEquals(listOf("Trending", "Reactions", "Films", "Animals"), stored().map { it.first })
    }

    @Test
    fun aFailingServerKeepsTheStoredCatalogue() {
        onMain { sync(false) }
        val before = stored()
        assertEquals(4, before.size)

        // A catalogue the server can't read is a server error: the sync keeps what it stored.
        catalogue.writeText("{")
        onMain { sync(false) }
        assertEquals(before, stored())
    }
}
