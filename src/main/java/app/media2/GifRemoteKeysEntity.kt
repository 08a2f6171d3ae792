package app.media2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Paging state of one GIF search in the `gif_remote_keys` table: the page key to fetch next
 * (null when there is none), the time of the last refresh in epoch milliseconds (the mediators
 * treat the cache as valid for one hour after it) and the provider the key belongs to.
 */
@Entity(tableName = "gif_remote_keys")
data class GifRemoteKeysEntity(
    @PrimaryKey
    @ColumnInfo(name = "query")
    @JvmField val query: String,
    @ColumnInfo(name = "next_key")
    @JvmField val nextKey: Int?,
    @ColumnInfo(name = "last_updated", defaultValue = "0")
    @JvmField val lastUpdated: Long,
    @ColumnInfo(name = "source")
    @JvmField val provider: String,
)
