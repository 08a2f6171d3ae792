/*
 * Syncs the shipped catalogue from a local content server, then saves two memeplates as recent
 * with rising timestamps. It checks that the Recent list puts the newest first and that saving one
 * again moves it to the front without a duplicate. It also checks that a recent entry equals the
 * memeplate with its category ids emptied.
 */
package velsalia.repository

import androidx.test.core.app.ApplicationProvider
import com.garviria.aimeme.SkeletonApplication
import contentserver.ContentServer
import java.io.File
import kotlinx.coroutines.flow.first
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A memeplate used for generation is saved as recent and comes first among the Recent ones. */
@RunWith(RobolectricTestRunner::class)
class RecentMemeplatesTest {
    companion object {
        private lateinit var server: ContentServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // The shipped file is served directly, as this test never changes it.
            server = startContentServer(File("stubs/contentserver/catalogue.json"))
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.close()
    }

    private val app = ApplicationProvider.getApplicationContext<SkeletonApplication>()

    @Test
    fun aUsedMemeplateComesFirstUnderRecent() {
        onMain { app.appComponent.getVelsaliaSync()(false) }
        val (catStare, heroShot) = onMain {
            app.appComponent.getVelsaliaLookupSource().getMemeplatesByIds(listOf("cat-stare", "hero-shot"))
        }
        val insertRecent = app.appComponent.getInsertRecentVelsalia()
        fun recent() = onMain { app.appComponent.getGetRecentMemeplates()().first() }

        // The second argument orders the list: 2_000 is later than 1_000, so hero-shot comes
        // first.
        onMain { insertRecent.saveVelsalia(catStare, 1_000) }
        onMain { insertRecent.saveVelsalia(heroShot, 2_000) }
        assertEquals(listOf("hero-shot", "cat-stare"), recent().map { it.id })

        // Saving cat-stare again at 3_000 puts it ahead, and the list still holds each id once.
        onMain { insertRecent.saveVelsalia(catStare, 3_000) }
        assertEquals(listOf("cat-stare", "hero-shot"), recent().map { it.id })
        // A recent entry keeps every field of the memeplate except its category ids, which come
        // back empty.
        assertEquals(catStare.copy(categoryIds = emptyList()), recent().first())
    }
}
