package remoteconfig

import app.analytics3.AnalyticsTracker
import app.experiment.RemoteConfigKey
import com.amplitude.core.events.Identify
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.remoteconfig.remoteConfig
import kotlinx.coroutines.tasks.await
import kotlin.time.TimeSource

/**
 * Registers defaults, then fetches and activates, then reports the total elapsed time. The
 * defaults must be set before the fetch so that any key the fetch leaves out still reads its
 * defaultValue.
 */
suspend fun AbTestInitializer.FetchAndActivateConfigAction() {

    val start = TimeSource.Monotonic.markNow()

    Firebase.remoteConfig.apply {
        ov.c_2.a.i("AB_TEST")
        ov.c_2.a.a("Fetch and activate remote config: Setting defaults")
        val defaults = RemoteConfigKey.values().associateBy({ it.key }, { it.defaultValue })
        setDefaultsAsync(defaults).await()
    }

    Firebase.remoteConfig.run {
        // The Boolean returned by fetchAndActivate is logged by the also block below.
        fetchAndActivate().await()
    }.also {
        ov.c_2.a.i("AB_TEST")
        ov.c_2.a.a("Default's been set, could activate remote config: $it")
    }

    // User properties are only pushed while the splash screen has not finished.
    if (!splashScreenFinishedStateHolder.isFinished) {
        RemoteConfigKey.values().forEach { remoteConfigKey ->
            val value = Firebase.remoteConfig.getString(remoteConfigKey.key)
            if (remoteConfigKey.isUserProperty) {
                ov.c_2.a.i("AB_TEST")
                ov.c_2.a.a("Setting user property: ${remoteConfigKey.key} : $value")
                (eventTracker as AnalyticsTracker).run {
                    val name = remoteConfigKey.key
                    eventFlow.log("User property set: $name : $value")
                    analytics.identify(
                        Identify().set(
                            remoteConfigKey.key,
                            value
                        )
                    )
                }
                val firebaseAnalytics = Firebase.analytics
                val parameterName = remoteConfigKey.key
                val parameterValue = value
                firebaseAnalytics.setUserProperty(
                    parameterName,
                    parameterValue
                )
            } else {
                ov.c_2.a.i("AB_TEST")
                ov.c_2.a.a("Value is set for: ${remoteConfigKey.key} : $value")
            }
        }
    }

    // Milliseconds become seconds with two decimals, so 1234 ms gives "1.23". The default locale
    // picks the decimal separator.
    val startFormat = String.format("%.2f", start.elapsedNow().inWholeMilliseconds.toFloat() / 1000)

    (eventTracker as AnalyticsTracker).trackEventWithParams(
        "fetch_and_activate_remote_config",
        mapOf(
            Pair("time", startFormat)
        )
    )
}
