package velsalia.repository

/**
 * Refreshes the stored memeplates from the content server; force also refreshes when the
 * catalogue's modified_at is older than the last refresh.
 */
interface VelsaliaSync {
    suspend operator fun invoke(force: Boolean)
}
