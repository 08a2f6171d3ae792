/*
 * Lazily builds and caches one Room database, with its class picked from version, its file name
 * from name, and the builder passed through initializer before build. getDatabase uses
 * double-checked locking, so concurrent first calls create a single instance.
 */
package app.facedata

import android.content.Context
import com.garviria.aimeme.brasaria.db.BrasaRiaDatabase
import com.garviria.data.storage.db.NewDatabase
import com.garviria.giphy.db.GifDatabase
import com.garviria.memegeneration.impl.db.MemeDatabase
import com.garviria.memeplates.db.VelsaliaDatabase
import androidx.room.Room
import androidx.room.RoomDatabase

class DatabaseHolder constructor(
    val name: String,
    val initializer: ((RoomDatabase.Builder<*>) -> Unit),
    val version: Int,
) {
    /**
     * Versions 1 to 4 select their own database class. Any other version, including the 0 used for
     * saved_faces_db, selects BrasaRiaDatabase.
     */
    val databaseClass: Class<*> = when(version) {
        1 -> NewDatabase::class.java
        2 -> GifDatabase::class.java
        3 -> MemeDatabase::class.java
        4 -> VelsaliaDatabase::class.java
        else -> BrasaRiaDatabase::class.java
    }

    /**
     * Volatile makes the instance stored inside the synchronized block visible to the unlocked
     * first read.
     */
    @Volatile
    var database: RoomDatabase? = null

    /**
     * Only the first call's context is used; once cached, later contexts are ignored.
     */
    fun getDatabase(context: Context): RoomDatabase {
        return database
            ?: synchronized(this) {
            database
                ?: @Suppress("UNCHECKED_CAST") Room.databaseBuilder(context, databaseClass as Class<RoomDatabase>, name).also(initializer).build()
                    .also {
                        database = it
                    }
        }
    }
}
