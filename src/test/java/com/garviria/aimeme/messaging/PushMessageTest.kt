/*
 * Drives the push-message path two ways. First, a messaging service started by Robolectric is
 * given a RemoteMessage and a new token while a Timber tree collects its lines. Second,
 * MainActivity is launched with the category_id and velsalia_id extras a notification tap carries,
 * and the main looper is turned until the navigator reaches the face-fusion route. That second
 * test also checks the analytics events for the deep-link entry.
 */
package com.garviria.aimeme.messaging

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.garviria.aimeme.MainActivity
import com.garviria.aimeme.ScreenDriver.navigator
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import timber.log.Timber
import velsalia.repository.loggedEvents

/** A push message is logged; a notification's category_id and velsalia_id open face fusion. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PushMessageTest {

    @Test
    fun theServiceLogsSenderDataBodyAndNewToken() {
        val lines = mutableListOf<String>()
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                // Only lines tagged MSG_SER are kept, so other Timber output in the process cannot
                // satisfy or break the assertions.
                if (tag == "MSG_SER") lines += message
            }
        }
        Timber.plant(tree)
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("from", "/topics/news")
            putString("category_id", "c7")
            putString("gcm.n.e", "1")
            putString("gcm.n.body", "New memes")
        }))
        service.onNewToken("t0k3n")
        // The tree is uprooted before the assertions, so it is gone even when one of them fails
        // and collects nothing in later tests.
        Timber.uproot(tree)

        // Of the bundle's keys, only category_id appears in the data-payload line; from and the
        // gcm.n keys come out as the sender and notification lines instead.
        assertTrue(lines.toString(), "From: /topics/news" in lines)
        assertTrue(lines.toString(), "Message data payload: {category_id=c7}" in lines)
        assertTrue(lines.toString(), "Message Notification Body: New memes" in lines)
        assertTrue(lines.toString(), "onNewToken: t0k3n" in lines)
    }

    @Test
    fun aNotificationsCategoryAndVelsaliaIdsOpenFaceFusion() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Collection starts before the launch, so events logged while the activity starts are
        // caught.
        val events = loggedEvents(app)
        val intent = Intent(app, MainActivity::class.java)
            .putExtra("category_id", "c7")
            .putExtra("velsalia_id", "v42")

        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            var route: String? = null
            // Each pass idles the main looper, sleeps 20 ms so background work can post back, then
            // reads the route; after 10 s the loop stops and the assertion reports the last route
            // seen.
            val deadline = System.currentTimeMillis() + 10_000
            while (route?.startsWith("meme-face-fusion") != true && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
                scenario.onActivity { route = navigator(it).navController.currentDestination?.route }
            }
            assertTrue("route $route", route?.startsWith("meme-face-fusion") == true)
            assertTrue(events.toString(), "Deep link to velsalia: {category_id=c7, velsalia_id=v42}" in events)
        }
    }
}
