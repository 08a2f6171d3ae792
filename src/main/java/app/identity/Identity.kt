package app.identity

/**
 * The identity of the current user.
 */
data class Identity(
    val userId: String? = null,
    val deviceId: String? = null,
    val userProperties: Map<String, String> = mapOf(),
)
