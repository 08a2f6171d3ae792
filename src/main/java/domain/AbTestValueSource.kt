package domain

import app.experiment.RemoteConfigKey
import app.experiment.Variant

/**
 * Reads the current A/B test value of a remote config key.
 */
interface AbTestValueSource {
    suspend fun loadConfigValue(remoteConfigKey: RemoteConfigKey): Variant
}
