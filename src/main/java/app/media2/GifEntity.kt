package app.media2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One cached GIF search result in the `gifs` table of giphy_database. Rows are keyed by the
 * search term and the provider ("giphy" or "tenor"); [index] orders them within one search and
 * must not repeat for one search term (unique index over search_term and ordinal).
 *
 * The fields are plain JVM fields because the Java item mappers read them directly.
 */
@Entity(
    tableName = "gifs",
    indices = [Index(value = ["search_term", "ordinal"], unique = true)],
)
data class GifEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    @JvmField val id: String,
    @ColumnInfo(name = "search_term")
    @JvmField val query: String,
    @ColumnInfo(name = "ordinal")
    @JvmField val index: Int,
    @ColumnInfo(name = "thumbnail_url")
    @JvmField val thumbnailUrl: String,
    @ColumnInfo(name = "medium_res_url")
    @JvmField val mediumResUrl: String,
    @ColumnInfo(name = "original_url")
    @JvmField val originalUrl: String,
    @ColumnInfo(name = "aspect")
    @JvmField val aspect: Float,
    // -1 means unknown; the item mappers then fall back to a derived size.
    @ColumnInfo(name = "width", defaultValue = "-1")
    @JvmField val width: Int = -1,
    @ColumnInfo(name = "height", defaultValue = "-1")
    @JvmField val height: Int = -1,
    @ColumnInfo(name = "source", defaultValue = "giphy")
    @JvmField val provider: String = "giphy",
)
