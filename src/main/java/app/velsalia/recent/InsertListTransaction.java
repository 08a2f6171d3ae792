/*
 * Wraps a batch insert in a Callable so it can run as a task, and call() just forwards to
 * insertList(). The orientation fixed at construction picks which of the DAO's three insert
 * adapters receives the list. Each branch begins a transaction on the DAO's database, inserts,
 * marks success and ends the transaction in a finally block. A failing insert therefore rolls back
 * the whole batch, and its exception reaches the caller of call().
 */
package app.velsalia.recent;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertListTransaction implements Callable<Unit> {
  /**
   * Only the reference is stored, so the list's contents are read when insertList runs, not when
   * the object is built.
   */
  public final List list;

  public final int orientation;

  public final CategoryDao facebook;

  public InsertListTransaction(CategoryDao facebook, List list, int orientation) {
    this.orientation = orientation;
    this.facebook = facebook;
    this.list = list;
  }

  /** Inserts {@link #list} with the adapter picked by {@link #orientation} inside a transaction. */
  public Unit insertList() {
    // Orientation 0 uses the category adapter, 1 the velsalia adapter, and other values the
    // cross-ref adapter; the list
    // elements have to match that inserter's entity type.
    switch (this.orientation) {
      default:
        Unit unit;
        CategoryDao onUpdate = this.facebook;
        onUpdate.database.beginTransaction();
        try {
          onUpdate.crossRefInsertAdapter.insert(list);
          // This is reached only if insert returns normally; if it throws, endTransaction runs
          // without a success mark and the partial batch is rolled back.
          onUpdate.database.setTransactionSuccessful();
          unit = Unit.INSTANCE;
        } finally {
          onUpdate.database.endTransaction();
        }
        return unit;
      case 0:
        Unit unit_0;
        CategoryDao onUpdate_0 = this.facebook;
        onUpdate_0.database.beginTransaction();
        try {
          onUpdate_0.categoryInsertAdapter.insert(list);
          onUpdate_0.database.setTransactionSuccessful();
          unit_0 = Unit.INSTANCE;
        } finally {
          onUpdate_0.database.endTransaction();
        }
        return unit_0;
      case 1:
        Unit unit_1;
        CategoryDao onUpdate_1 = this.facebook;
        onUpdate_1.database.beginTransaction();
        try {
          onUpdate_1.velsaliaInsertAdapter.insert(list);
          onUpdate_1.database.setTransactionSuccessful();
          unit_1 = Unit.INSTANCE;
        } finally {
          onUpdate_1.database.endTransaction();
        }
        return unit_1;
    }
  }

  @Override
  public Unit call() {
    // All three cases run the same method; the real choice of adapter is made by the switch inside
    // insertList.
    switch (this.orientation) {
      case 0:
        return insertList();
      case 1:
        return insertList();
      default:
        return insertList();
    }
  }
}
