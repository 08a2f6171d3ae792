package inappreview

import com.garviria.inappreview.impl.InAppReviewPresenter
import com.google.android.play.core.ktx.requestReview
import com.google.android.play.core.review.ReviewManagerFactory
import logging.Logger

class ShowInAppReviewAction(
    private val presenter: InAppReviewPresenter,
) {
    suspend operator fun invoke(reviewTrigger: Int) {
        val logger = Logger.instance
        logger.tag("InAppReviewPresenter")
        logger.log("Showing in app review $reviewTrigger")

        val activity = presenter.activity
        // Prefers the application context so the manager does not keep the activity, falling back
        // to the activity itself.
        val reviewManager = ReviewManagerFactory.create(activity.applicationContext ?: activity)
        // Suspends until review info arrives; a failure here ends invoke before the flow launches.
        val reviewInfo = reviewManager.requestReview()
        reviewManager.launchReviewFlow(activity, reviewInfo)
    }
}
