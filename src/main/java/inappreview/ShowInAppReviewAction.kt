/*
 * Shows the Play in-app review flow on the presenter's current activity. It builds a
 * ReviewManager, suspends until the review info request completes, then launches the flow with
 * that info.
 */
package inappreview

import com.garviria.inappreview.impl.InAppReviewPresenter
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.tasks.await
import timber.log.Timber

class ShowInAppReviewAction(
    private val presenter: InAppReviewPresenter,
) {
    suspend operator fun invoke(reviewTrigger: Int) {
        Timber.tag("InAppReviewPresenter")
        Timber.d("Showing in app review $reviewTrigger")

        val activity = presenter.activity
        // Falls back to the activity itself if its application context is null.
        val reviewManager = ReviewManagerFactory.create(activity.applicationContext ?: activity)
        val reviewInfo = reviewManager.requestReviewFlow().await()
        reviewManager.launchReviewFlow(activity, reviewInfo)
    }
}
