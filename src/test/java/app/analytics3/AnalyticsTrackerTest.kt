/*
 * Checks under Robolectric that the app component's tracker delivers a named event to Amplitude
 * and publishes both that name and the prefixed AppsFlyer event on its event flow. A plugin
 * records the Amplitude event types, and a collector records the flow.
 */
package app.analytics3

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.amplitude.core.Amplitude
import com.amplitude.core.events.BaseEvent
import com.amplitude.core.platform.Plugin
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import util.appComponent

/** The app's tracker hands an event to Amplitude under its own name and logs the AppsFlyer event. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTrackerTest {

    @Test
    fun eventsReachAmplitudeAndAppsFlyerEventsAreLogged() {
        val tracker = appComponent(ApplicationProvider.getApplicationContext<Application>()).eventTracker() as AnalyticsTracker
        val amplitude = Collections.synchronizedList(mutableListOf<String>())
        // A Before-type plugin sees each event early in Amplitude's pipeline; it only records the
        // type and returns the event unchanged.
        tracker.analytics.add(object : Plugin {
            override val type = Plugin.Type.Before
            override lateinit var amplitude: Amplitude
            override fun execute(event: BaseEvent): BaseEvent {
                amplitude += event.eventType
                return event
            }
        })
        val logged = Collections.synchronizedList(mutableListOf<String>())
        // The Unconfined dispatcher starts the collector at once on this thread, so it is
        // subscribed before the events below are tracked.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch { tracker.eventFlow.collect { logged += it } }

        tracker.trackEvent("Home - tap search bar")
        tracker.trackAppsFlyerEvent("af_share")

        // Amplitude handles events off the test thread; the loop idles the main looper and polls
        // for up to ten seconds before asserting.
        val deadline = System.currentTimeMillis() + 10_000
        while ("Home - tap search bar" !in amplitude && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        scope.cancel()
        assertTrue(amplitude.toString(), "Home - tap search bar" in amplitude)
        // take(2) checks only the first two flow values and their order: the plain name, then the
        // AppsFlyer event with its "AppsFlyer - " prefix.
        assertEquals(listOf("Home - tap search bar", "AppsFlyer - af_share"), logged.take(2))
    }
}
