package remoteconfig

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ApplicationProvider
import app.experiment.RemoteConfigKey
import app.identity2.FirstOpenStore
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import util.appComponent
import velsalia.repository.onMain

/** An A/B value forced in the core DataStore wins over the remote-config one. */
@RunWith(RobolectricTestRunner::class)
class ForcedVariantTest {

    @Test
    fun aForcedValueWinsOverTheRemoteOne() {
        val component = appComponent(ApplicationProvider.getApplicationContext<Application>())
        val key = RemoteConfigKey.GeneratedGifFps
        // The start's task registers the defaults (here the remote values: no fetch succeeds).
        val deadline = System.currentTimeMillis() + 10_000
        while (Firebase.remoteConfig.getString(key.key) != key.defaultValue && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(key.defaultValue, onMain { component.getAbTestValueSource().loadConfigValue(key) }.value)

        // The forced values live in the core DataStore, the one the first-open flag is kept in.
        val store = (component.getFirstOpenStore() as FirstOpenStore).dataStore
        onMain { store.edit { it[stringPreferencesKey(key.key)] = "12" } }

        val variant = onMain { component.getAbTestValueSource().loadConfigValue(key) }
        assertEquals(key, variant.experiment)
        assertEquals("12", variant.value)
    }
}
