package app.analytics3

import android.content.Context
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import serialization.EventTracker
import app.util.sanitizeResourceName
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Analytics tracker based on Amplitude.
 */
class AnalyticsTracker(
    val context: Context,
) : EventTracker {

    val analytics: Amplitude

    /**
     * Event processing starts on the pipeline's IO dispatcher before the stage is stored. A JVM
     * shutdown hook is given the same stage.
     */
    init {
        val config = Configuration(AMPLITUDE_API_KEY, context)
        AmplitudeConfigEnabler.invoke(config)
        // The Amplitude constructor starts processing queued events on its IO dispatcher and
        // registers the JVM shutdown hook that stops its timeline.
        val stage = Amplitude(config)
        analytics = stage
    }

    /**
     * There is no replay and there are 10 extra slots. tryEmit never suspends, and with no
     * subscribers the value is dropped.
     */
    val eventFlow = MutableSharedFlow<String>(
        replay = 0,
        extraBufferCapacity = 10,
    )

    override fun trackEvent(event: String) {
        // When a subscriber's buffer is full, the value is lost only from this flow. Firebase and
        // the pipeline still receive the event.
        eventFlow.tryEmit(event)

        // Firebase gets the sanitized name, while the pipeline gets the raw one.
        Firebase.analytics.logEvent(event.sanitizeResourceName(), null)

        analytics.track(event)
    }

    override fun trackEventWithParams(event: String, params: Map<String, Any?>) {
        // Mirrors the map's toString, e.g. "open: {id=3}".
        eventFlow.tryEmit("$event: $params")

        analytics.track(event, params)

        Firebase.analytics.logEvent(event.sanitizeResourceName()) {
            // Every value is sent as a string, so a null value becomes "null".
            params.forEach { (key, value) -> param(key, value.toString()) }
        }
    }

    override fun trackAppsFlyerEvent(event: String) {
        eventFlow.tryEmit("AppsFlyer - $event")

        AppsFlyerLib.getInstance().logEvent(
            context,
            event,
            null, // Optional, can be used to add event data
            AppsFlyerEventListener(
                tracker = this,
                eventName = event,
            ),
        )
    }

    private companion object {
        // The Amplitude API key is absent from the app's code. A blank key makes the Amplitude
        // constructor throw "invalid configuration", so a placeholder stands in.
        const val AMPLITUDE_API_KEY = "YOUR_AMPLITUDE_API_KEY"
    }
}
