package com.garviria.inappreview.impl

import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.d_2
import dispatchers.CoroutineDispatchers
import lifecycleflow.LifecycleFlows
import mn.v_2
import review.InAppReviewRequests
import inappreview.ShowInAppReviewAction

/**
 * Lifecycle observer that passes itself to ShowInAppReviewAction, which is then run for each
 * request collected from inAppReviewRequests.
 */
class InAppReviewPresenter(
    val inAppReviewRequests: InAppReviewRequests,
    val activity: ComponentActivity,
    val mainDispatcher: CoroutineDispatchers
) :
    DefaultLifecycleObserver {
    init {
        activity.X.a(this)
    }

    override fun c(owner: LifecycleOwner) {
        // This local shadows the constructor property, so below this line the name means the
        // requests stream, not the wrapper object.
        val inAppReviewRequests = inAppReviewRequests.requests
        // Handles the review requests on the main dispatcher, bound to the owner's lifecycle and scope.
        v_2.y0(
            LifecycleFlows.withLifecycle(
                v_2.a0(v_2.D0(ShowInAppReviewAction(this, null), inAppReviewRequests), mainDispatcher),
                owner.lifecycle
            ),
            d_2.k(owner)
        )
    }
}
