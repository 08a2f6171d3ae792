package app.velsalia.recent;

import com.garviria.memeplates.db.VelsaliaDatabase;

import app.converters.PointFormatter;

import app.util2.EntityInserter;
import app.util2.TypedWrapper;

import collections.ListUtilsKt;

import java.util.List;

import sqlite.SqliteStatement;

/**
 * Binds parameters for INSERT OR ABORT into one of three tables: 0 categories, 1 memeplates, any
 * other value cross refs.
 */
public final class VelsaliaInsertAdapter extends EntityInserter {
  public final int orientation;

  public final VelsaliaLoader onUpdate;

  public VelsaliaInsertAdapter(VelsaliaLoader onUpdate, VelsaliaDatabase db, int orientation) {
    super(db, 1);
    this.orientation = orientation;
    this.onUpdate = onUpdate;
  }

  @Override
  public void bind(final SqliteStatement statement, final Object obj) {
    // Bind indices are 1-based and have to follow the column order that createQuery returns for
    // the same orientation.
    switch (this.orientation) {
      default:
        // Here obj has to be a CategoryVelsaliaCrossRef; any other type throws
        // ClassCastException.
        final CategoryVelsaliaCrossRef _entity = (CategoryVelsaliaCrossRef) obj;
        statement.bindString(1, _entity.categoryId);
        statement.bindString(2, _entity.velsaliaId);
        break;
      case 0:
        final VelsaliaCategoryEntity _entity_0 = (VelsaliaCategoryEntity) obj;
        statement.bindString(1, _entity_0.categoryId);
        statement.bindString(2, _entity_0.title);
        final String _tmpThumbnail;
        _tmpThumbnail = _entity_0.thumbnail;
        // A null thumbnail is stored as SQL NULL, which VelsaliaQuery reads back as null.
        if (_tmpThumbnail == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmpThumbnail);
        }
        statement.bindLong(4, _entity_0.ordinal);
        break;
      case 1:
        final VelsaliaEntity _entity_1 = (VelsaliaEntity) obj;
        statement.bindString(1, _entity_1.velsaliaId);
        final String _tmp;
        _tmp = TypedWrapper.uriToString(_entity_1.fullSizeUrl);
        // A null conversion result is bound as NULL and accepted on insert, but VelsaliaQuery
        // throws when it reads such a row back.
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = TypedWrapper.uriToString(_entity_1.largeUrl);
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = TypedWrapper.uriToString(_entity_1.mediumUrl);
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = TypedWrapper.uriToString(_entity_1.smallUrl);
        if (_tmp_3 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_3);
        }
        statement.bindLong(6, _entity_1.width);
        statement.bindLong(7, _entity_1.height);
        statement.bindString(8, _entity_1.type);
        final String _tmp_4;
        final List _tmpCategoryIds = _entity_1.categoryIds;
        // category ids are stored as one ';'-joined string
        if (_tmpCategoryIds != null) {
          // An unshown converter formats each id, and the trailing 30 is passed on unchanged.
          _tmp_4 = ListUtilsKt.joinItems((Iterable) _tmpCategoryIds, ";", null, null, PointFormatter.bytesInstance, 30);
        } else {
          _tmp_4 = null;
        }
        if (_tmp_4 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_4);
        }
        statement.bindLong(10, _entity_1.ordinal);
        break;
    }
  }

  @Override
  public String createQuery() {
    switch (this.orientation) {
      default:
        // With ABORT, a key conflict raises an error; InsertListTransaction then skips
        // setTransactionSuccessful, and the whole list rolls back.
        return "INSERT OR ABORT INTO `category_velsalia_cross_ref` (`categoryId`,`velsaliaId`) VALUES (?,?)";
      case 0:
        return "INSERT OR ABORT INTO `velsalia_categories` (`categoryId`,`title`,`thumbnail`,`ordinal`) VALUES (?,?,?,?)";
      case 1:
        return "INSERT OR ABORT INTO `memeplates` (`velsaliaId`,`fullSizeUrl`,`largeUrl`,`mediumUrl`,`smallUrl`,`width`,`height`,`type`,`categoryIds`,`ordinal`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }
  }
}
