package com.garviria.aimeme

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * "Start the app" for a person: boots the launcher activity (MainActivity) under Robolectric (no emulator,
 * no device) and saves what the screen shows to target/screenshots/launch-0.png.  Optionally taps
 * buttons by their text, saving launch-1.png, launch-2.png, ... after each tap:
 *
 *   mvn -B test -Dtest=LaunchApp
 *   mvn -B test -Dtest=LaunchApp -Dtaps="Browse Memes"
 *
 * The activity is named, not imported, so this runner builds while MainActivity is still out of the
 * build (see README); it then stops at the first missing piece.
 * (Not matched by surefire's default includes, so a plain `mvn test` does not run it.)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LaunchApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun launch() {
        val intent = Intent(Intent.ACTION_MAIN)
            .setClassName(ApplicationProvider.getApplicationContext(), "com.garviria.aimeme.MainActivity")
        ActivityScenario.launch<Activity>(intent).use { scenario ->
            shot(scenario, 0)
            val taps = System.getProperty("taps").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
            taps.forEachIndexed { i, text ->
                compose.onNodeWithText(text).performClick()
                shot(scenario, i + 1)
            }
        }
    }

    private fun shot(scenario: ActivityScenario<Activity>, n: Int) {
        compose.waitForIdle()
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
