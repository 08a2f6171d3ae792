package domain

/**
 * Gives the Firebase installation id of this app install.
 */
interface InstallationIdApi {
    suspend fun getInstallationId(): String
}
