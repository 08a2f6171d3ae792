/*
 * Loads Firebase Remote Config for the A/B tests. It registers every RemoteConfigKey default, then
 * fetches and activates remote values, awaiting each step in order so that unfetched keys still
 * resolve. While the splash screen has not finished, each key marked as a user property is
 * reported to the tracker's event flow, Amplitude identify and Firebase Analytics. The elapsed
 * time is then tracked as an event.
 */
package remoteconfig

import app.analytics3.AnalyticsTracker
import app.experiment.RemoteConfigKey
import com.amplitude.core.events.Identify
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.remoteconfig.remoteConfig
import kotlinx.coroutines.tasks.await
import kotlin.time.TimeSource
import timber.log.Timber

suspend fun AbTestInitializer.FetchAndActivateConfigAction() {

    val start = TimeSource.Monotonic.markNow()

    Firebase.remoteConfig.apply {
        Timber.tag("AB_TEST")
        Timber.d("Fetch and activate remote config: Setting defaults")
        // associateBy keeps the last entry when two keys share a name.
        val defaults = RemoteConfigKey.values().associateBy({ it.key }, { it.defaultValue })
        setDefaultsAsync(defaults).await()
    }

    Firebase.remoteConfig.run {
        // The Boolean logged below is true only when this call activated newly fetched values.
        fetchAndActivate().await()
    }.also {
        Timber.tag("AB_TEST")
        Timber.d("Default's been set, could activate remote config: $it")
    }

    // After the splash screen has finished, values are still fetched, but no user properties are
    // set.
    if (!splashScreenFinishedStateHolder.isFinished) {
        RemoteConfigKey.values().forEach { remoteConfigKey ->
            val value = Firebase.remoteConfig.getString(remoteConfigKey.key)
            if (remoteConfigKey.isUserProperty) {
                Timber.tag("AB_TEST")
                Timber.d("Setting user property: ${remoteConfigKey.key} : $value")
                (eventTracker as AnalyticsTracker).run {
                    val name = remoteConfigKey.key
                    eventFlow.tryEmit("User property set: $name : $value")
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
                Timber.tag("AB_TEST")
                Timber.d("Value is set for: ${remoteConfigKey.key} : $value")
            }
        }
    }

    // Example: 1234 ms becomes 1234 / 1000 = 1.234, which is formatted as "1.23" seconds using the
    // default locale.
    val startFormat = String.format("%.2f", start.elapsedNow().inWholeMilliseconds.toFloat() / 1000)

    (eventTracker as AnalyticsTracker).trackEventWithParams(
        "fetch_and_activate_remote_config",
        mapOf(
            Pair("time", startFormat)
        )
    )
}
