package review

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Bus between TriggerInAppReviewAction, which emits the rating_requested_count of each request,
 * and InAppReviewPresenter, which collects them while its activity is started. Nothing is
 * replayed, so a request emitted while no presenter collects is dropped.
 */
class InAppReviewRequests {
    val requests = MutableSharedFlow<Int>(0, 1, BufferOverflow.SUSPEND)
}
