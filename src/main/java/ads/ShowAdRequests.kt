package ads

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Requests to show an ad, collected by AdPresenter while its activity is started. Like
 * ChannelHolder, nothing is replayed, so a request emitted while no presenter collects is dropped.
 */
class ShowAdRequests {
    val show = MutableSharedFlow<ShowAd>(0, 1, BufferOverflow.SUSPEND)
    val showRewarded = MutableSharedFlow<ShowAd>(0, 1, BufferOverflow.SUSPEND)
}
