/*
 * Binds entity fields into INSERT OR ABORT statements for one of three tables. The orientation
 * passed at construction picks both the SQL in createQuery() and the cast and bindings in bind(),
 * so the two switches must stay in step. The bindings are positional and have to match that
 * query's column list. Orientation 0 writes category rows with 4 columns, 1 writes memeplates rows
 * with 10, and any other value writes cross-ref rows with 2. Because of OR ABORT, a conflicting
 * row makes the statement fail instead of replacing the existing row.
 */
package app.velsalia.recent;

import com.garviria.memeplates.db.VelsaliaDatabase;

import app.converters.PointFormatter;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class VelsaliaInsertAdapter extends EntityInsertionAdapter<Object> {
  public final int orientation;

  public final CategoryDao onUpdate;

  public VelsaliaInsertAdapter(CategoryDao onUpdate, VelsaliaDatabase db, int orientation) {
    super(db);
    this.orientation = orientation;
    this.onUpdate = onUpdate;
  }

  @Override
  public void bind(final SupportSQLiteStatement statement, final Object obj) {
    switch (this.orientation) {
      default:
        // Here obj has to be a CategoryVelsaliaCrossRef; any other type throws
        // ClassCastException.
        final CategoryVelsaliaCrossRef _entity = (CategoryVelsaliaCrossRef) obj;
        // Positions 1 and 2 match categoryId and velsaliaId in the default query below.
        statement.bindString(1, _entity.getCategoryId());
        statement.bindString(2, _entity.getVelsaliaId());
        break;
      case 0:
        final VelsaliaCategoryEntity _entity_0 = (VelsaliaCategoryEntity) obj;
        statement.bindString(1, _entity_0.getCategoryId());
        statement.bindString(2, _entity_0.getTitle());
        final String _tmpThumbnail;
        _tmpThumbnail = _entity_0.getThumbnail();
        // A null thumbnail is stored as SQL NULL, which VelsaliaQuery reads back as null.
        if (_tmpThumbnail == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmpThumbnail);
        }
        // Position 4 is ordinal; VelsaliaQuery reads this column back with getInt.
        statement.bindLong(4, _entity_0.getOrdinal());
        break;
      case 1:
        final VelsaliaEntity _entity_1 = (VelsaliaEntity) obj;
        statement.bindString(1, _entity_1.getVelsaliaId());
        final String _tmp;
        // The four URLs go to positions 2 to 5, in the same order as the query's column list.
        // VelsaliaQuery turns them back into Uri values with RoomConverters.stringToUri.
        _tmp = RoomConverters.uriToString(_entity_1.getFullSizeUrl());
        // A null conversion result is bound as NULL and accepted on insert, but VelsaliaQuery
        // throws when it reads such a row back.
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = RoomConverters.uriToString(_entity_1.getLargeUrl());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = RoomConverters.uriToString(_entity_1.getMediumUrl());
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = RoomConverters.uriToString(_entity_1.getSmallUrl());
        if (_tmp_3 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_3);
        }
        // Width, height and type fill positions 6 to 8. The type is bound without a null check,
        // unlike the converted columns.
        statement.bindLong(6, _entity_1.getWidth());
        statement.bindLong(7, _entity_1.getHeight());
        statement.bindString(8, _entity_1.getType());
        final String _tmp_4;
        final List _tmpCategoryIds = _entity_1.getCategoryIds();
        // category ids are stored as one ';'-joined string
        if (_tmpCategoryIds != null) {
          // Each id is Base64-encoded by PointFormatter; RoomConverters.stringToList decodes them.
          _tmp_4 = CollectionsKt.joinToString((Iterable) _tmpCategoryIds, ";", "", "", -1, "...", (Function1) PointFormatter.Companion.getBytesInstance());
        } else {
          _tmp_4 = null;
        }
        // An empty list joins to "" and is stored as an empty string; only a null list is bound as
        // SQL NULL.
        if (_tmp_4 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_4);
        }
        // Ordinal takes the last position, 10.
        statement.bindLong(10, _entity_1.getOrdinal());
        break;
    }
  }

  @Override
  public String createQuery() {
    switch (this.orientation) {
      default:
        // The column order in each string sets the parameter positions that bind() uses for the
        // same orientation.
        return "INSERT OR ABORT INTO `category_velsalia_cross_ref` (`categoryId`,`velsaliaId`) VALUES (?,?)";
      case 0:
        return "INSERT OR ABORT INTO `velsalia_categories` (`categoryId`,`title`,`thumbnail`,`ordinal`) VALUES (?,?,?,?)";
      case 1:
        return "INSERT OR ABORT INTO `memeplates` (`velsaliaId`,`fullSizeUrl`,`largeUrl`,`mediumUrl`,`smallUrl`,`width`,`height`,`type`,`categoryIds`,`ordinal`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }
  }
}
