/*
 * Sends six Save triggers through the review gate, with its DataStore in a temporary folder. The
 * first, third and fifth are Shown and posted to the request stream; the others are Ignored.
 */
package inappreview

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import inappreviewapi.InAppReviewResult.Ignored
import inappreviewapi.InAppReviewResult.Shown
import inappreviewapi.InAppReviewTrigger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import review.InAppReviewRequests

class InAppReviewGateTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun onlyTheFirstThirdAndFifthRequestsReachThePresenter() = runBlocking {
        val file = folder.root.resolve("inappreview.preferences_pb")
        val store = PreferenceDataStoreFactory.create(scope = this + Dispatchers.IO) { file }
        val repository = InAppReviewRepository(Dispatchers.IO, store, InAppReviewRequests())
        // The collector is started first and yield lets it subscribe before any trigger runs;
        // take(3) ends it after the three posts.
        val posted = async { repository.inAppReviewRequests.requests.take(3).toList() }
        yield()
        val results = (1..6).map { repository(InAppReviewTrigger.Save) }
        assertEquals(listOf(Shown, Ignored, Shown, Ignored, Shown, Ignored), results)
        // The posted values 0, 2 and 4 match the zero-based positions of the Shown results.
        assertEquals(listOf(0, 2, 4), posted.await())
        // The DataStore's scope derives from runBlocking's job, so its coroutines must be
        // cancelled or runBlocking would not return.
        coroutineContext.cancelChildren()
    }
}
