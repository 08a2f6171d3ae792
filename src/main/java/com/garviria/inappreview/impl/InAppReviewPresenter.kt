/*
 * Shows in-app review prompts on an activity whenever review requests are emitted. Construction
 * registers the presenter on the activity lifecycle. onCreate then collects the request flow and
 * runs a ShowInAppReviewAction for each item. Collection pauses below STARTED and is cancelled
 * with the lifecycle scope.
 */
package com.garviria.inappreview.impl

import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import review.InAppReviewRequests
import inappreview.ShowInAppReviewAction

class InAppReviewPresenter(
    val inAppReviewRequests: InAppReviewRequests,
    val activity: ComponentActivity,
    val mainDispatcher: CoroutineDispatcher
) :
    DefaultLifecycleObserver {
    /**
     * Lifecycle observers are brought up to the current state, so onCreate still arrives if the
     * activity is already created.
     */
    init {
        activity.lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        val inAppReviewRequests = inAppReviewRequests.requests
        // Handles the review requests on the main dispatcher, bound to the owner's lifecycle and scope.
        inAppReviewRequests
            .onEach(ShowInAppReviewAction(this)::invoke)
            .flowOn(mainDispatcher)
            .flowWithLifecycle(owner.lifecycle)
            .launchIn(owner.lifecycleScope)
    }
}
