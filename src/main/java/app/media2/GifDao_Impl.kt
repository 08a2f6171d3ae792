/*
 * Implements the gifs DAO over a RoomDatabase. Writes go through CoroutinesRoom.execute inside an
 * explicit transaction. loadGifs only binds its two arguments and passes the statement to
 * GifQuery, which runs it page by page. The insertion adapter and the shared delete statement are
 * built once in init and reused on every call.
 */
package app.media2

import androidx.paging.PagingSource
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

public class GifDao_Impl(
  __db: RoomDatabase,
) : GifDao {
  private val __db: RoomDatabase

  private val __insertionAdapterOfGifEntity: EntityInsertionAdapter<GifEntity>

  private val __preparedStmtOfDeleteByQuery: SharedSQLiteStatement
  init {
    this.__db = __db
    // INSERT OR REPLACE means a row that clashes on the id primary key or on the unique
    // search_term/ordinal index replaces the stored row, so the page insert does not fail.
    this.__insertionAdapterOfGifEntity = object : EntityInsertionAdapter<GifEntity>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `gifs` (`id`,`search_term`,`ordinal`,`thumbnail_url`,`medium_res_url`,`original_url`,`aspect`,`width`,`height`,`source`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      // Bind positions 1 to 10 must follow the column order of the INSERT. aspect is widened to
      // double and the Int fields to long, because the statement binds only those types.
      protected override fun bind(statement: SupportSQLiteStatement, entity: GifEntity) {
        statement.bindString(1, entity.id)
        statement.bindString(2, entity.query)
        statement.bindLong(3, entity.index.toLong())
        statement.bindString(4, entity.thumbnailUrl)
        statement.bindString(5, entity.mediumResUrl)
        statement.bindString(6, entity.originalUrl)
        statement.bindDouble(7, entity.aspect.toDouble())
        statement.bindLong(8, entity.width.toLong())
        statement.bindLong(9, entity.height.toLong())
        statement.bindString(10, entity.provider)
      }
    }
    this.__preparedStmtOfDeleteByQuery = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM gifs WHERE search_term = ? AND source = ?"
        return _query
      }
    }
  }

  public override suspend fun insertAll(gifs: List<GifEntity>): Unit = CoroutinesRoom.execute(__db,
      true, object : Callable<Unit> {
    public override fun call() {
      // The whole list is written in one transaction, so an exception on any row rolls back the
      // entire page.
      __db.beginTransaction()
      try {
        __insertionAdapterOfGifEntity.insert(gifs)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun deleteByQuery(query: String, source: String): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      // The shared statement is acquired and bound before the transaction and released in the
      // outer finally. It therefore goes back for reuse even when the delete throws.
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

  public override fun loadGifs(query: String, source: String): PagingSource<Int, GifEntity> {
    val _sql: String = "SELECT * FROM gifs WHERE search_term = ? AND source = ? ORDER BY ordinal ASC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, query)
    _argIndex = 2
    _statement.bindString(_argIndex, source)
    // Nothing runs here. GifQuery keeps _statement and wraps it in a COUNT and a LIMIT/OFFSET
    // query on each load, and "gifs" is the table whose writes invalidate it.
    return GifQuery(_statement, __db, "gifs")
  }

  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
