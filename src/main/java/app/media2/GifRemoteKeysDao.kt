package app.media2

/**
 * DAO of the `gif_remote_keys` table, which holds the next page key and the refresh time of each
 * cached GIF search.
 */
interface GifRemoteKeysDao {

    /**
     * Stores the key of one search, replacing the stored one.
     */
    suspend fun insert(remoteKey: GifRemoteKeysEntity)

    /**
     * The key of one search and provider, or null when that search was never stored.
     */
    suspend fun getRemoteKey(query: String, source: String): GifRemoteKeysEntity?

    /**
     * Deletes the key of one search and provider only.
     */
    suspend fun deleteByQuery(query: String, source: String)
}
