package app.home2

import app.analytics3.AnalyticsTracker

/**
 * Only track Home - recent shown for "RECENT_ID" category
 */
class RecentShownLogger(private val key: String?, private val viewModel: HomeViewModel) {
    fun log() {
        // A null key never matches, so nothing is logged before a selection.
        if (key == "RECENT_ID") {
            (viewModel.eventTracker as AnalyticsTracker).trackEvent("Home - recent shown")
        }
    }
}
