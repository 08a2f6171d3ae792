/*
 * Supplies the SQL for a Room shared statement that empties one whole table, chosen by the
 * orientation given at construction. Orientation 0 clears the cross-ref table, 1 clears the
 * categories, and any other value clears the memeplates.
 */
package app.velsalia.recent;

import com.garviria.memeplates.db.VelsaliaDatabase;

import androidx.room.SharedSQLiteStatement;

public final class VelsaliaDeleteQuery extends SharedSQLiteStatement {
  public final int orientation;

  public VelsaliaDeleteQuery(VelsaliaDatabase db, int orientation) {
    super(db);
    this.orientation = orientation;
  }

  @Override
  public String createQuery() {
    switch (this.orientation) {
      default:
        final String _query = "DELETE FROM memeplates";
        return _query;
      case 0:
        final String _query_0 = "DELETE FROM category_velsalia_cross_ref";
        return _query_0;
      case 1:
        final String _query_1 = "DELETE FROM velsalia_categories";
        return _query_1;
    }
  }
}
