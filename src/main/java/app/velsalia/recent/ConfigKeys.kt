package app.velsalia.recent

/**
 * Preference keys
 */
object ConfigKeys {
    /**
     * Each key is named by the string given here; the two keys hold String and Long values.
     */
    @JvmField
    val environmentKey = l5.e_2<String>("environment")

    @JvmField
    val lastRefreshTimeKey = l5.e_2<Long>("last_refresh_time")
}
