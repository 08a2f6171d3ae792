/*
 * Stores and reads memes and their texts through Room. Each write runs on Room's transaction
 * executor and commits only if its adapter or statement returns without throwing. The deletes and
 * the watermark update share one helper that binds a meme UUID, converted to a string, into a
 * reused statement. The finders return Flows that rerun whenever memes or meme_texts change.
 * loadTexts fills lists keyed by meme id string from meme_texts, at most 999 keys per query.
 */
package app.meme

import android.database.Cursor
import androidx.collection.ArrayMap
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.query
import androidx.room.withTransaction
import com.garviria.memegeneration.impl.db.Converters
import com.garviria.memegeneration.impl.db.MemeDatabase
import java.util.UUID
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * The meme DAO of meme_database, in the shape of Room's generated MemeDao_Impl: insert and update
 * adapters, shared delete statements, and relation loading of meme_texts for MemeWithTexts.
 */
@Suppress("UNCHECKED_CAST")
class MemeDao(database: MemeDatabase) {

  /**
   * Every statement, query, transaction and Flow in this class runs against this one database.
   */
  @JvmField
  val database: RoomDatabase = database

  @JvmField
  val converters: Converters = Converters()

  @JvmField
  val memeInsertAdapter: InsertAdapter = InsertAdapter(this, database, 0)

  @JvmField
  val textInsertAdapter: InsertAdapter = InsertAdapter(this, database, 1)

  @JvmField
  val shareUriUpdateAdapter: UpdateAdapter = UpdateAdapter(this, database, 0)

  @JvmField
  val mp4ShareUriUpdateAdapter: UpdateAdapter = UpdateAdapter(this, database, 1)

  /**
   * One compiled statement, handed out by acquire and given back by release in executeDelete; its
   * single ? takes the meme id string.
   */
  @JvmField
  val deleteMemeStatement: SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "DELETE FROM memes WHERE id = ?"
  }

  @JvmField
  val deleteMemeTextsStatement: SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "DELETE FROM meme_texts WHERE memeId = ?"
  }

  suspend fun insertMeme(meme: MemeEntity) {
    // Passing true runs the callable on Room's transaction executor; if the adapter throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the insert back.
    CoroutinesRoom.execute(database, true, Callable {
      database.beginTransaction()
      try {
        memeInsertAdapter.insert(meme)
        database.setTransactionSuccessful()
      } finally {
        database.endTransaction()
      }
    })
  }

  suspend fun insertMemeTexts(memeTexts: List<MemeTextEntity>) {
    CoroutinesRoom.execute(database, true, Callable {
      database.beginTransaction()
      try {
        textInsertAdapter.insert(memeTexts)
        database.setTransactionSuccessful()
      } finally {
        database.endTransaction()
      }
    })
  }

  /**
   * Sets the shareUri of the meme row with the same id; no matching row is not an error.
   */
  suspend fun insertTeldaRexUri(teldaRexUri: TeldaRexUri) {
    CoroutinesRoom.execute(database, true, Callable {
      database.beginTransaction()
      try {
        shareUriUpdateAdapter.handle(teldaRexUri)
        database.setTransactionSuccessful()
      } finally {
        database.endTransaction()
      }
    })
  }

  /**
   * Sets the mp4ShareUri of the meme row with the same id; no matching row is not an error.
   */
  suspend fun insertMemeMp4ShareUri(memeMp4ShareUri: MemeMp4ShareUri) {
    CoroutinesRoom.execute(database, true, Callable {
      database.beginTransaction()
      try {
        mp4ShareUriUpdateAdapter.handle(memeMp4ShareUri)
        database.setTransactionSuccessful()
      } finally {
        database.endTransaction()
      }
    })
  }

  @JvmField
  val removeWatermarkStatement: SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "UPDATE memes SET watermarkRemoved = 1 WHERE id = ?"
  }

  /**
   * Marks the meme's watermark as removed; the next render of its share copy leaves it out.
   */
  suspend fun touchMeme(memeId: UUID) {
    // Goes through executeDelete even though this is an UPDATE, since that helper only binds the
    // id and calls executeUpdateDelete, which runs either kind of statement.
    CoroutinesRoom.execute(database, true, Callable { executeDelete(removeWatermarkStatement, memeId) })
  }

  suspend fun deleteMemeTexts(memeId: UUID) {
    CoroutinesRoom.execute(database, true, Callable { executeDelete(deleteMemeTextsStatement, memeId) })
  }

  /**
   * Deletes the meme row and its meme_texts rows together (meme_texts has no foreign key).
   */
  suspend fun deleteMeme(memeId: UUID) {
    // Texts are deleted before the meme, and both run inside this outer transaction, so a failure
    // in the second delete also undoes the first.
    database.withTransaction {
      deleteMemeTexts(memeId)
      CoroutinesRoom.execute(database, true, Callable { executeDelete(deleteMemeStatement, memeId) })
    }
  }

  private fun executeDelete(statement: SharedSQLiteStatement, memeId: UUID) {
    val stmt = statement.acquire()
    val id = converters.fromUuid(memeId)
    // A null id binds NULL, and "id = NULL" is never true in SQL, so the statement then changes no
    // row.
    if (id == null) {
      stmt.bindNull(1)
    } else {
      stmt.bindString(1, id)
    }
    try {
      database.beginTransaction()
      try {
        stmt.executeUpdateDelete()
        database.setTransactionSuccessful()
      } finally {
        database.endTransaction()
      }
    } finally {
      statement.release(stmt)
    }
  }

  /**
   * The memes of one face ordered by ordinal, with their texts; re-emits when memes or meme_texts
   * change.
   */
  fun findMemesByFaceIdFlow(faceId: UUID): Flow<List<MemeWithTexts>> {
    val query: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM memes WHERE faceId = ? ORDER BY ordinal", 1)
    val idString = converters.fromUuid(faceId)
    if (idString == null) {
      query.bindNull(1)
    } else {
      query.bindString(1, idString)
    }
    // Listing both tables makes a change to either one rerun the callable and emit a new result;
    // the cast is unchecked, hence the class-level suppression.
    return CoroutinesRoom.createFlow(database, true, arrayOf("meme_texts", "memes"), QueryCallable(this, query, 1) as Callable<List<MemeWithTexts>>)
  }

  fun findMeme(uuid: UUID): Flow<MemeWithTexts?> {
    val query: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM memes WHERE id = ?", 1)
    val idString = converters.fromUuid(uuid)
    if (idString == null) {
      query.bindNull(1)
    } else {
      query.bindString(1, idString)
    }
    return CoroutinesRoom.createFlow(database, true, arrayOf("meme_texts", "memes"), QueryCallable(this, query, 0) as Callable<MemeWithTexts?>)
  }

  /**
   * Appends each meme_texts row to the list of the key equal to its memeId, keeping what the lists
   * already hold; keys must be strings as converters.fromUuid produces them. An empty map runs no
   * query.
   */
  fun loadTexts(map: ArrayMap<String, ArrayList<MemeTextEntity>>) {
    val keySet = map.keys
    if (keySet.isEmpty()) {
      return
    }
    // Keeps each IN list within SQLite's long-standing default limit of 999 bound parameters;
    // exactly 999 keys still take the single-query path below.
    if (map.size > 999) {
      val fetchBlock: (ArrayMap<String, ArrayList<MemeTextEntity>>) -> Unit = { loadTexts(it) }
      // Large key sets are fetched in chunks of 999 keys.
      val tmpMap = ArrayMap<String, ArrayList<MemeTextEntity>>(999)
      val count = map.size
      var i = 0
      var tmpCount = 0
      while (i < count) {
        // tmpMap holds the same list objects as map, so rows the recursive call adds show up in
        // map; clear only drops the references.
        tmpMap.put(map.keyAt(i), map.valueAt(i))
        i++
        if (++tmpCount == 999) {
          fetchBlock(tmpMap)
          tmpMap.clear()
          tmpCount = 0
        }
      }
      // Sends the last partial batch; 2500 keys, for example, go out as batches of 999, 999 and
      // 502.
      if (tmpCount > 0) {
        fetchBlock(tmpMap)
      }
      return
    }
    // The column order here fixes the positions 0 to 5 read from the cursor below.
    val builder = StringBuilder("SELECT `memeId`,`text`,`x`,`y`,`size`,`id` FROM `meme_texts` WHERE `memeId` IN (")
    val inputSize = keySet.size
    // Adds one comma-separated ? per key, so three keys give IN (?,?,?).
    appendPlaceholders(builder, inputSize)
    val sql = builder.append(")").toString()
    val query: RoomSQLiteQuery = RoomSQLiteQuery.acquire(sql, inputSize)
    var index = 1
    for (item in keySet) {
      query.bindString(index, item)
      index++
    }
    val cursor: Cursor = query(database, query, false, null)
    try {
      val memeIdIndex = getColumnIndex(cursor, "memeId")
      // If the result lacks a memeId column no rows are added; the finally still closes the
      // cursor.
      if (memeIdIndex == -1) {
        return
      }
      while (cursor.moveToNext()) {
        val list = map[cursor.getString(memeIdIndex)]
        if (list != null) {
          val memeIdString = if (cursor.isNull(0)) null else cursor.getString(0)
          // Column 0 is memeId again, converted back to a UUID; a NULL there throws instead of
          // building the entity.
          val uuid = converters.toUuid(memeIdString)
            ?: throw IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          val text = cursor.getString(1)
          val x = cursor.getFloat(2)
          val y = cursor.getFloat(3)
          val size = cursor.getFloat(4)
          val id = cursor.getLong(5)
          list.add(MemeTextEntity(uuid, text, x, y, size, id))
        }
      }
    } finally {
      cursor.close()
    }
  }
}
