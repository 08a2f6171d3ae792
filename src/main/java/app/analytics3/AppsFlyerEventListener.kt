/*
 * Reports the result of one AppsFlyer event request back through the analytics tracker. It logs a
 * success or error event tagged with the original event name.
 */
package app.analytics3

import com.appsflyer.attribution.AppsFlyerRequestListener

class AppsFlyerEventListener(
    val tracker: AnalyticsTracker,
    val eventName: String,
) : AppsFlyerRequestListener {

    /**
     * The error code and message travel as event params beside the event name.
     */
    override fun onError(errorCode: Int, errorMessage: String) {
        tracker.trackEventWithParams(
            "apps_flyer_error",
            mapOf(
                "event_name" to eventName,
                "error_code" to errorCode,
                "error_message" to errorMessage,
            ),
        )
    }

    override fun onSuccess() {
        tracker.trackEventWithParams(
            "apps_flyer_success",
            mapOf("event_name" to eventName),
        )
    }
}
