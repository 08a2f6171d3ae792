/*
 * Implements the remote-keys DAO over a RoomDatabase. insert and deleteByQuery run as write
 * transactions through CoroutinesRoom.execute, and getRemoteKey runs as a read with a cancellation
 * signal. Lookups and deletes match on both query and source. The insertion adapter and the shared
 * delete statement are created once in init and reused.
 */
package app.media2

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

public class GifRemoteKeysDao_Impl(
  __db: RoomDatabase,
) : GifRemoteKeysDao {
  private val __db: RoomDatabase

  private val __insertionAdapterOfGifRemoteKeysEntity: EntityInsertionAdapter<GifRemoteKeysEntity>

  private val __preparedStmtOfDeleteByQuery: SharedSQLiteStatement
  init {
    this.__db = __db
    this.__insertionAdapterOfGifRemoteKeysEntity = object :
        EntityInsertionAdapter<GifRemoteKeysEntity>(__db) {
      // The table's primary key is query alone, so INSERT OR REPLACE overwrites the stored row for
      // the same search term whichever provider it was stored under.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `gif_remote_keys` (`query`,`next_key`,`last_updated`,`source`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: GifRemoteKeysEntity) {
        statement.bindString(1, entity.query)
        // A null nextKey is bound as SQL NULL, which getRemoteKey reads back as null.
        val _tmpNextKey: Int? = entity.nextKey
        if (_tmpNextKey == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpNextKey.toLong())
        }
        // lastUpdated is stored unchanged, in epoch milliseconds.
        statement.bindLong(3, entity.lastUpdated)
        statement.bindString(4, entity.provider)
      }
    }
    this.__preparedStmtOfDeleteByQuery = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM gif_remote_keys WHERE `query` = ? AND source = ?"
        return _query
      }
    }
  }

  public override suspend fun insert(remoteKey: GifRemoteKeysEntity): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfGifRemoteKeysEntity.insert(remoteKey)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun deleteByQuery(query: String, source: String): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      // The statement is bound before the transaction and released in the outer finally, so it
      // goes back for reuse even when the delete throws.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteByQuery.acquire()
      var _argIndex: Int = 1
      _stmt.bindString(_argIndex, query)
      _argIndex = 2
      _stmt.bindString(_argIndex, source)
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfDeleteByQuery.release(_stmt)
      }
    }
  })

  public override suspend fun getRemoteKey(query: String, source: String): GifRemoteKeysEntity? {
    val _sql: String = "SELECT * FROM gif_remote_keys WHERE `query` = ? AND source = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, query)
    _argIndex = 2
    _statement.bindString(_argIndex, source)
    // The signal is passed to execute so that cancelling the calling coroutine can cancel the
    // running query.
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    // false marks this as a read, so no write transaction is opened around it.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal,
        object : Callable<GifRemoteKeysEntity?> {
      public override fun call(): GifRemoteKeysEntity? {
        // Only the first row is mapped, and since query is the primary key at most one row can
        // match.
        val _cursor: Cursor = androidx.room.util.query(__db, _statement, false, null)
        try {
          val _cursorIndexOfQuery: Int = getColumnIndexOrThrow(_cursor, "query")
          val _cursorIndexOfNextKey: Int = getColumnIndexOrThrow(_cursor, "next_key")
          val _cursorIndexOfLastUpdated: Int = getColumnIndexOrThrow(_cursor,
              "last_updated")
          val _cursorIndexOfSource: Int = getColumnIndexOrThrow(_cursor, "source")
          val _result: GifRemoteKeysEntity?
          if (_cursor.moveToFirst()) {
            val _tmpQuery: String = _cursor.getString(_cursorIndexOfQuery)
            // next_key is checked with isNull first so that a stored NULL comes back as null
            // rather than as a number.
            val _tmpNextKey: Int? = if (_cursor.isNull(_cursorIndexOfNextKey)) {
              null
            } else {
              _cursor.getInt(_cursorIndexOfNextKey)
            }
            val _tmpLastUpdated: Long = _cursor.getLong(_cursorIndexOfLastUpdated)
            val _tmpSource: String = _cursor.getString(_cursorIndexOfSource)
            _result = GifRemoteKeysEntity(_tmpQuery, _tmpNextKey, _tmpLastUpdated, _tmpSource)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          // The statement is released after the cursor is closed, whether mapping succeeded or
          // threw.
          _statement.release()
        }
      }
    })
  }

  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
