/*
 * Decides whether an in-app review request goes out, using a counter persisted in DataStore. It
 * reads the current count, emits it into the repository's request flow only at allowed counts, and
 * always stores count plus one afterwards.
 */
package inappreview

import androidx.datastore.preferences.core.edit
import inappreviewapi.InAppReviewResult
import inappreviewapi.InAppReviewTrigger
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlin.time.Duration.Companion.seconds
import timber.log.Timber

class TriggerInAppReviewAction(
    private val repository: InAppReviewRepository,
    val trigger: InAppReviewTrigger,
) {
    suspend operator fun invoke(): InAppReviewResult {
        val prefs = repository.dataStore.data.first()
        // A missing key counts as 0; over successive calls counts 0, 2 and 4 give Shown, while 1,
        // 3 and every count from 5 on give Ignored.
        val count = prefs[RATING_REQUESTED_COUNT] ?: 0

        val result: InAppReviewResult
        // the review is only requested at these counts
        if (count !in setOf(0, 2, 4)) {
            Timber.tag("TriggerInAppReviewUseCase")
            Timber.d("Requesting ignoring in app review $count")
            result = InAppReviewResult.Ignored
        } else {
            if (trigger == InAppReviewTrigger.Share) {
                // Share triggers wait ten seconds before emitting, which also suspends the caller
                // for that time.
                delay(10.seconds)
            }

            repository.inAppReviewRequests.requests.emit(count)
            Timber.tag("TriggerInAppReviewUseCase")
            Timber.d("Requesting in app review $count")
            result = InAppReviewResult.Shown
        }

        // increase requested count
        repository.dataStore.edit { settings ->
            settings[RATING_REQUESTED_COUNT] = count + 1
        }

        return result
    }
}
