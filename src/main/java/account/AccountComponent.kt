package account

import memeplates.VelsaliaDefaults
import velsalia.repository.CategorySource
import velsalia.repository.GetRecentMemeplates
import velsalia.repository.InsertRecentVelsalia
import velsalia.repository.SettingsSource
import velsalia.repository.ShareLinkRepository
import velsalia.repository.VelsaliaLookupSource
import velsalia.repository.VelsaliaSync

/**
 * What the account component hands on: the memeplates of velsalia_db, their sync from the
 * content server, the recent memeplates, the API settings and the share links.
 */
interface AccountComponent {
    fun getCategorySource(): CategorySource

    fun getGetRecentMemeplates(): GetRecentMemeplates

    fun getInsertRecentVelsalia(): InsertRecentVelsalia

    fun getSettingsSource(): SettingsSource

    fun getVelsaliaSync(): VelsaliaSync

    fun getVelsaliaDefaults(): VelsaliaDefaults

    fun getVelsaliaLookupSource(): VelsaliaLookupSource

    fun getShareLinkRepository(): ShareLinkRepository
}
