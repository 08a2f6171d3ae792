package app.facedata

import android.content.Context
import com.garviria.giphy.db.GifDatabase
import app.meme.DbCreatorFunction

/**
 * Kinds 1 to 4 pick a named database; meme_database gets its migrations (DbCreatorFunction), the
 * others the no-op initializer. Every other kind gets saved_faces_db with version 0.
 */
class DatabaseProvider(kind: Int) {
    val holder: DatabaseHolder = when (kind) {
        1 -> DatabaseHolder("new_db", NoOpFunction, 1)
        2 -> DatabaseHolder("giphy_database", NoOpFunction, 2)
        3 -> DatabaseHolder("meme_database", DbCreatorFunction, 3)
        4 -> DatabaseHolder("velsalia_db", NoOpFunction, 4)
        else -> DatabaseHolder("saved_faces_db", NoOpFunction, 0)
    }

    /**
     * The second argument is not used.
     */
    constructor(kind: Int, ignored: Int) : this(kind)

    /**
     * The cast succeeds only if the handle is a GifDatabase, as configured for kind 2.
     */
    fun getGifDatabase(context: Context): GifDatabase = holder.getDatabase(context) as GifDatabase
}
