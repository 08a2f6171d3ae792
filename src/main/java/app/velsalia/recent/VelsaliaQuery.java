/*
 * Runs a prepared Room query as a Callable and maps the rows it returns to entities, with the
 * orientation choosing the shape of the result. Mode 0 first reads every category id, hands a map
 * of id-to-list to the DAO's loadMemeplates, and then pairs each category row with its list from
 * that map. All of this runs in one transaction. Other modes map only the first row to a
 * VelsaliaEntity, throw if a required converted column comes back null, and release the query at
 * the end of the call. In mode 0 the query is released only in finalize().
 */
package app.velsalia.recent;

import android.database.Cursor;
import android.net.Uri;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Mode 0 reads every category with its memeplates; any other mode reads at most one velsalia row.
 */
public final class VelsaliaQuery implements Callable<Object> {
  /**
   * The query that this object releases: at the end of call() for non-zero modes, and in
   * finalize() for mode 0.
   */
  public final RoomSQLiteQuery bubble;

  public final int orientation;

  public final CategoryDao sensorEvent;

  public VelsaliaQuery(CategoryDao sensorEvent, RoomSQLiteQuery bubble, int orientation) {
    this.orientation = orientation;
    this.sensorEvent = sensorEvent;
    this.bubble = bubble;
  }

  @Override
  public void finalize() throws Throwable {
    // call() releases the query itself for non-zero modes, so only mode 0 releases it here. Mode 0
    // does not call super.finalize().
    switch (this.orientation) {
      default:
        super.finalize();
        break;
      case 0:
        bubble.release();
        break;
    }
  }

  /** Mode 0 loads all categories with their memeplates; other modes load a single velsalia or null. */
  @Override
  public Object call() {
    switch (this.orientation) {
      case 0:
        {
          // Both the category rows and the velsalia lookup run in one transaction, so they see
          // the same data.
          sensorEvent.database.beginTransaction();
          try {
            final Cursor _cursor = DBUtil.query(sensorEvent.database, bubble, true, null);
            try {
              // Each lookup throws at once if the query's result lacks that column, before any row
              // is read.
              final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
              final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
              final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
              final int _cursorIndexOfOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "ordinal");
              // The keys are category ids. Each maps to a list that starts empty and is passed
              // through loadMemeplates.
              final HashMap<String, ArrayList<VelsaliaEntity>> _collectionVelsalia = new HashMap<String, ArrayList<VelsaliaEntity>>();
              while (_cursor.moveToNext()) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_cursorIndexOfCategoryId);
                // Duplicate category ids keep a single list, so two category rows with the same id
                // end up sharing one list object.
                if (!_collectionVelsalia.containsKey(_tmpKey)) {
                  _collectionVelsalia.put(_tmpKey, new ArrayList<VelsaliaEntity>());
                }
              }
              // Rewinding to -1 lets the second loop's moveToNext start again at the first row.
              _cursor.moveToPosition(-1);
              // This runs between the two passes, so every category id is already a key in the map
              // when it is called.
              sensorEvent.loadMemeplates(_collectionVelsalia);
              // The row count only sizes the list; it still grows if needed.
              final List<CategoryWithMemeplates> _result = new ArrayList<CategoryWithMemeplates>(_cursor.getCount());
              while (_cursor.moveToNext()) {
                final CategoryWithMemeplates _item;
                final VelsaliaCategoryEntity _tmpCategory;
                final String _tmpCategoryId;
                _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpThumbnail;
                // A SQL NULL thumbnail comes back as null, which matches bindNull in
                // VelsaliaInsertAdapter.
                if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                  _tmpThumbnail = null;
                } else {
                  _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                }
                final int _tmpOrdinal;
                _tmpOrdinal = _cursor.getInt(_cursorIndexOfOrdinal);
                _tmpCategory = new VelsaliaCategoryEntity(_tmpCategoryId,_tmpTitle,_tmpThumbnail,_tmpOrdinal);
                final ArrayList<VelsaliaEntity> _tmpMemeplatesCollection;
                final String _tmpKey_1;
                _tmpKey_1 = _cursor.getString(_cursorIndexOfCategoryId);
                // The key was added in the first pass, so this lookup finds the list that
                // loadMemeplates was given for that id.
                _tmpMemeplatesCollection = _collectionVelsalia.get(_tmpKey_1);
                _item = new CategoryWithMemeplates(_tmpCategory,_tmpMemeplatesCollection);
                _result.add(_item);
              }
              // Marked successful only after every row is mapped; an exception before this ends
              // the transaction without the mark.
              sensorEvent.database.setTransactionSuccessful();
              return _result;
            } finally {
              // This inner finally closes the cursor before the outer finally ends the
              // transaction.
              _cursor.close();
            }
          } finally {
            sensorEvent.database.endTransaction();
          }
        }
      default:
        {
          // Unlike mode 0, this single-row read runs without an explicit transaction.
          final Cursor _cursor = DBUtil.query(sensorEvent.database, bubble, false, null);
          try {
            final int _cursorIndexOfVelsaliaId = CursorUtil.getColumnIndexOrThrow(_cursor, "velsaliaId");
            final int _cursorIndexOfFullSizeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fullSizeUrl");
            final int _cursorIndexOfLargeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "largeUrl");
            final int _cursorIndexOfMediumUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mediumUrl");
            final int _cursorIndexOfSmallUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "smallUrl");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfCategoryIds = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryIds");
            final int _cursorIndexOfOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "ordinal");
            final VelsaliaEntity _result;
            // Only the first row is mapped. If the query matches three rows, the first in cursor
            // order is returned and the other two are ignored. An empty result returns null.
            if (_cursor.moveToFirst()) {
              final String _tmpVelsaliaId = _cursor.getString(_cursorIndexOfVelsaliaId);
              final String _tmp = _cursor.isNull(_cursorIndexOfFullSizeUrl) ? null : _cursor.getString(_cursorIndexOfFullSizeUrl);
              // A NULL column gives stringToUri a null; if the conversion result is null, the read
              // throws instead of building a partial entity. Each of the four URL columns is
              // checked this way.
              final Uri _tmpFullSizeUrl = RoomConverters.stringToUri(_tmp);
              if (_tmpFullSizeUrl == null) {
                throw new IllegalStateException("Expected NON-NULL 'android.net.Uri', but it was NULL.");
              }
              final String _tmp_1 = _cursor.isNull(_cursorIndexOfLargeUrl) ? null : _cursor.getString(_cursorIndexOfLargeUrl);
              final Uri _tmpLargeUrl = RoomConverters.stringToUri(_tmp_1);
              if (_tmpLargeUrl == null) {
                throw new IllegalStateException("Expected NON-NULL 'android.net.Uri', but it was NULL.");
              }
              final String _tmp_2 = _cursor.isNull(_cursorIndexOfMediumUrl) ? null : _cursor.getString(_cursorIndexOfMediumUrl);
              final Uri _tmpMediumUrl = RoomConverters.stringToUri(_tmp_2);
              if (_tmpMediumUrl == null) {
                throw new IllegalStateException("Expected NON-NULL 'android.net.Uri', but it was NULL.");
              }
              final String _tmp_3 = _cursor.isNull(_cursorIndexOfSmallUrl) ? null : _cursor.getString(_cursorIndexOfSmallUrl);
              final Uri _tmpSmallUrl = RoomConverters.stringToUri(_tmp_3);
              if (_tmpSmallUrl == null) {
                throw new IllegalStateException("Expected NON-NULL 'android.net.Uri', but it was NULL.");
              }
              final int _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
              final int _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
              final String _tmpType = _cursor.getString(_cursorIndexOfType);
              final String _tmp_4 = _cursor.isNull(_cursorIndexOfCategoryIds) ? null : _cursor.getString(_cursorIndexOfCategoryIds);
              // This decodes the ';'-joined, encoded string written by VelsaliaInsertAdapter. A
              // null result throws just like the URL columns.
              final List<String> _tmpCategoryIds = RoomConverters.stringToList(_tmp_4);
              if (_tmpCategoryIds == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
              }
              final int _tmpOrdinal = _cursor.getInt(_cursorIndexOfOrdinal);
              _result = new VelsaliaEntity(_tmpVelsaliaId,_tmpFullSizeUrl,_tmpLargeUrl,_tmpMediumUrl,_tmpSmallUrl,_tmpWidth,_tmpHeight,_tmpType,_tmpCategoryIds,_tmpOrdinal);
            } else {
              _result = null;
            }
            return _result;
          } finally {
            _cursor.close();
            // Release happens in finally after close, so the query is returned even when a null
            // check above throws.
            bubble.release();
          }
        }
    }
  }
}
