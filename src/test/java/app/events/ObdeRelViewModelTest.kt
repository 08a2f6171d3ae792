/*
 * Builds ObdeRelViewModel from the app component's own dependencies, reaching two DataStores
 * through the graph. In one run it checks four things: that variants list one entry per
 * RemoteConfigKey, that both environments start at production, that a forced value shows up, and
 * that switching the generation environment reaches the delegate wrapper. It also checks that a
 * tracked event appears in the event log. Work is spread over the main looper and Dispatchers.IO,
 * so each step waits with idleUntil before its assertion.
 */
package app.events

import android.app.Application
import android.os.Looper
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.test.core.app.ApplicationProvider
import app.experiment.RemoteConfigKey
import app.identity2.FirstOpenStore
import app.meme.config.Environment2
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
import remoteconfig.RemoteConfigOverride
import util.appComponent
import velsalia.repository.ServerEnvironment
import velsalia.repository.SetMemeplatesApiEnvironment
import velsalia.repository.onMain

/** The environment settings view model lists and forces A/B values, switches environments and logs events. */
@RunWith(RobolectricTestRunner::class)
class ObdeRelViewModelTest {

    /**
     * Polls for up to 10 s. Idling the paused Robolectric main looper runs work queued on
     * Dispatchers.Main, and the 20 ms sleep gives IO work time to finish. On timeout it returns
     * without failing, so each call is followed by an assertion.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Covers the unchecked cast of the reflective result to DataStore<Preferences>.
     */
    @Suppress("UNCHECKED_CAST")
    @Test
    fun forcesAValueSwitchesTheGenerationEnvironmentAndLogsEvents() {
        val c = appComponent(ApplicationProvider.getApplicationContext<Application>())
        // The two stores the graph keeps: memeplates settings (account) and the core one (template).
        val settings = c.getSettingsSource()
        // Looked up by name on the runtime class; invoke throws if that class has no public
        // getDataStore.
        val settingsStore = settings.javaClass.getMethod("getDataStore").invoke(settings) as DataStore<Preferences>
        // The cast fails if the graph provides another FirstOpenStore implementation.
        val coreStore = (c.getFirstOpenStore() as FirstOpenStore).dataStore
        val viewModel = ObdeRelViewModel(
            c.getSnackbarState(), c.getSetDelegateWrapper(), SetMemeplatesApiEnvironment(settingsStore, Dispatchers.IO),
            settings, c.getGetDelegateWrapper(), c.eventTracker(), c.getAbTestValueSource(),
            RemoteConfigOverride(coreStore, Dispatchers.IO),
        )
        val scope = CoroutineScope(Dispatchers.Main)
        // Keeps a collector on variants until scope.cancel() below.
        scope.launch { viewModel.variants.collect {} }
        // Yields null while variants is null; first throws if a loaded list has no GeneratedGifFps
        // entry.
        val gifFps = { viewModel.variants.value?.first { it.experiment == RemoteConfigKey.GeneratedGifFps }?.value }
        idleUntil { gifFps() != null && viewModel.memeGenerationEnvironment.value != null }
        // One variant for each RemoteConfigKey value.
        assertEquals(RemoteConfigKey.values().size, viewModel.variants.value!!.size)
        assertEquals(Environment2.PRODUCTION, viewModel.memeGenerationEnvironment.value)
        assertEquals(ServerEnvironment.Production, viewModel.memeplatesApiEnvironment.value)

        viewModel.forceValue(RemoteConfigKey.GeneratedGifFps, "12")
        idleUntil { gifFps() == "12" }
        assertEquals("12", gifFps())

        viewModel.switchMemeGenerationEnvironment(Environment2.STAGING)
        // onMain reads the wrapper's current environment on the main thread at each poll.
        idleUntil { onMain { c.getGetDelegateWrapper().function() } == Environment2.STAGING }
        assertEquals(Environment2.STAGING, onMain { c.getGetDelegateWrapper().function() })

        c.eventTracker().trackEvent("Open environment settings")
        idleUntil { "Open environment settings" in viewModel.eventLog.value }
        // Cancelled before the last assertion; eventLog.value is still readable after the
        // collector stops.
        scope.cancel()
        assertTrue(viewModel.eventLog.value.toString(), "Open environment settings" in viewModel.eventLog.value)
    }
}
