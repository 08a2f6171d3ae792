/*
 * Serves as the in-app review use case: each trigger gets a fresh TriggerInAppReviewAction, which
 * reads and updates the shared DataStore counter and emits through the held review request flow.
 */
package inappreview

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import inappreviewapi.InAppReviewTrigger
import inappreviewapi.InAppReviewUseCase
import kotlinx.coroutines.CoroutineDispatcher
import review.InAppReviewRequests

class InAppReviewRepository(
    val ioDispatcher: CoroutineDispatcher,
    val dataStore: DataStore<Preferences>,
    val inAppReviewRequests: InAppReviewRequests,
) : InAppReviewUseCase {
    override suspend fun invoke(trigger: InAppReviewTrigger) = TriggerInAppReviewAction(this, trigger)()
}
