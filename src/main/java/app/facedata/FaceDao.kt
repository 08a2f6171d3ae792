package app.facedata

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import java.util.UUID
import java.util.concurrent.Callable

/**
 * The faces DAO of saved_faces_db, in the shape Room 2.6 generates: insert adapters for `faces`
 * and `remote_face_urls`, and a shared delete statement. The queries are built by the stores
 * (FaceListStore, FindRemoteFaceUrlCoroutine) from [database] and [converters].
 */
class FaceDao(
    @JvmField val database: RoomDatabase,
) {
    @JvmField
    val converters: FaceConverters = FaceConverters

    @JvmField
    val insertionAdapter: FaceInsertionAdapter = FaceInsertionAdapter(this, database, 0)

    @JvmField
    val urlInsertionAdapter: FaceInsertionAdapter = FaceInsertionAdapter(this, database, 1)

    @JvmField
    val deleteStatement: SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "DELETE FROM faces WHERE id = ?"
    }

    /**
     * Inserts (or replaces) a face row in one transaction.
     */
    suspend fun insert(face: FaceEntity) {
        CoroutinesRoom.execute(database, true, Callable {
            database.beginTransaction()
            try {
                insertionAdapter.insert(face)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    /**
     * Inserts (or replaces) the remote uri of a face in one transaction.
     */
    suspend fun insert(remoteFaceUrl: RemoteFaceUrlEntity) {
        CoroutinesRoom.execute(database, true, Callable {
            database.beginTransaction()
            try {
                urlInsertionAdapter.insert(remoteFaceUrl)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    /**
     * Deletes the face row with this id. The statement goes back to [deleteStatement] even when
     * the delete throws.
     */
    suspend fun deleteById(faceId: UUID) {
        CoroutinesRoom.execute(database, true, Callable {
            val statement = deleteStatement.acquire()
            val id = converters.uuidToString(faceId)
            if (id == null) {
                statement.bindNull(1)
            } else {
                statement.bindString(1, id)
            }
            try {
                database.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                deleteStatement.release(statement)
            }
        })
    }
}
