/*
 * Switches on Amplitude's session-event tracking for the configuration passed in.
 */
package app.analytics3

import com.amplitude.android.Configuration

object AmplitudeConfigEnabler : (Configuration) -> Unit {

    override fun invoke(config: Configuration) {
        @Suppress("DEPRECATION")
        config.trackingSessionEvents = true
    }

}
