package serialization

/**
 * Where the app reports what the user does; app.analytics3.AnalyticsTracker sends each event on to
 * Firebase Analytics, Amplitude and AppsFlyer.
 */
interface EventTracker {
    fun trackEvent(event: String)

    fun trackEventWithParams(event: String, params: Map<String, Any?>)

    fun trackAppsFlyerEvent(event: String)
}
