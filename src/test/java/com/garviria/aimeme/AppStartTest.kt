package com.garviria.aimeme

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The application's onCreate builds the whole graph and launches the startup task. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun theStartBuildsTheGraphAndRegistersTheRemoteConfigDefaults() {
        val app = ApplicationProvider.getApplicationContext<SkeletonApplication>()

        // The graph hands on working objects: here the first-open flag of a fresh install.
        assertFalse(runBlocking { app.appComponent.getFirstOpenStore().hasEverBeenOpened.first() })

        // The startup task sets the remote-config defaults before it fetches.
        val deadline = System.currentTimeMillis() + 10_000
        while (Firebase.remoteConfig.getString("generated_gif_fps") != "5" && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("5", Firebase.remoteConfig.getString("generated_gif_fps"))
    }
}
