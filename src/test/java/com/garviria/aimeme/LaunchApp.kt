package com.garviria.aimeme

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.welcome.DecodingMediaImages
import app.welcome.selfie
import com.garviria.aimeme.ScreenDriver.longTap
import com.garviria.aimeme.ScreenDriver.tags
import com.garviria.aimeme.ScreenDriver.tap
import com.garviria.aimeme.ScreenDriver.texts
import com.garviria.aimeme.ScreenDriver.type
import com.garviria.aimeme.ScreenDriver.waitFor
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * "Start the app" for a person: boots the launcher activity (MainActivity) under Robolectric (no emulator,
 * no device) and saves what the screen shows to target/screenshots/launch-0.png. Optionally takes steps,
 * saving launch-1.png, launch-2.png, ... after each: a text (or content description, or tag) to tap,
 * `type=word` to type into the text field shown, `hold=tag` to long-tap the first node whose tag starts
 * so (a meme of My memes is `meme:`), or `see=text` to wait until a text shows (it fails if it never
 * does). Each step waits up to a minute for what it names:
 *
 *   mvn -B test -Dtest=LaunchApp
 *   mvn -B test -Dtest=LaunchApp -Dtaps="Browse Memes"
 *
 * The device's part stands in here: the user allows the camera, and the system camera app answers with
 * a selfie of one face (written where the app asks for it).
 * (Not matched by surefire's default includes, so a plain `mvn test` does not run it.)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [DecodingMediaImages::class])
class LaunchApp {

    @Test
    fun launch() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val intent = Intent(Intent.ACTION_MAIN).setClassName(app, "com.garviria.aimeme.MainActivity")
        ActivityScenario.launch<Activity>(intent).use { scenario ->
            // Frames come as the clock moves (see app.home2.SearchBarTest): endless spinners leave the looper idle.
            ShadowChoreographer.setPaused(true)
            waitFor(3_000) { false }
            shot(scenario, 0)
            val steps = System.getProperty("taps").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
            steps.forEachIndexed { i, step ->
                when {
                    step.startsWith("type=") -> scenario.type(step.removePrefix("type="))
                    step.startsWith("hold=") -> {
                        val prefix = step.removePrefix("hold=")
                        waitFor(60_000) { scenario.tags().any { it.startsWith(prefix) } }
                        check(scenario.longTap(scenario.tags().firstOrNull { it.startsWith(prefix) }.orEmpty())) { "nothing to hold is tagged \"$prefix…\": ${scenario.tags()}" }
                    }
                    step.startsWith("see=") -> {
                        val text = step.removePrefix("see=")
                        waitFor(60_000) { text in scenario.texts() || text in scenario.tags() }
                        check(text in scenario.texts() || text in scenario.tags()) { "\"$text\" does not show: ${scenario.texts()}" }
                    }
                    else -> {
                        waitFor(60_000) { step in scenario.texts() || step in scenario.tags() }
                        check(scenario.tap(step)) { "nothing to tap shows \"$step\": ${scenario.texts()}" }
                    }
                }
                waitFor(2_000) { answerCamera(scenario) }
                shot(scenario, i + 1)
            }
        }
    }

    /** The system camera app's part: writes a selfie where the app asked for the picture and answers OK. */
    private fun answerCamera(scenario: ActivityScenario<Activity>): Boolean {
        var answered = false
        scenario.onActivity { activity ->
            val started = shadowOf(activity).nextStartedActivityForResult ?: return@onActivity
            if (started.intent.action != MediaStore.ACTION_IMAGE_CAPTURE) return@onActivity
            @Suppress("DEPRECATION")
            val output = started.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
            activity.contentResolver.openOutputStream(output)!!.use { selfie().compress(Bitmap.CompressFormat.JPEG, 95, it) }
            shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent())
            answered = true
        }
        return answered
    }

    private fun shot(scenario: ActivityScenario<Activity>, n: Int) {
        scenario.onActivity { Screenshots.save(Screenshots.drawView(it.window.decorView), "launch-$n") }
    }

    companion object {
        /** Also a main class on the test class path (JUnitCore), e.g. from an IDE. */
        @JvmStatic
        fun main(args: Array<String>) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false")
            val result = JUnitCore.runClasses(LaunchApp::class.java)
            result.failures.forEach { println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
