/*
 * Pairs an experiment's remote config key with its chosen value as a string.
 */
package app.experiment

data class Variant(
    val experiment: RemoteConfigKey,
    val value: String,
)
