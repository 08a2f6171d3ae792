/*
 * Runs one of the DAO's shared delete statements as a Callable task, and call() only forwards to
 * executeStatement(). The mode fixed at construction picks the statement. Each branch acquires the
 * statement, then executes it inside a transaction. The outer finally releases the statement after
 * endTransaction has run, so the statement goes back to its holder even when beginTransaction or
 * execute throws.
 */
package app.velsalia.recent;

import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class TransactionRunner implements Callable<Unit> {
  /**
   * Any value other than 0 and 1 takes the default branch; for example, 2 and 7 both delete the
   * memeplates.
   */
  public final int mode;

  public final CategoryDao paint;

  public TransactionRunner(final CategoryDao __db, final int mode) {
    this.mode = mode;
    this.paint = __db;
  }

  /** Runs the shared statement picked by {@link #mode} inside a transaction. */
  public final Unit executeStatement() {
    // Mode 0 deletes the cross refs, 1 the categories, and any other value the memeplates.
    switch (this.mode) {
      case 0:
        {
          final SupportSQLiteStatement _stmt = paint.deleteAllCrossRefsStatement.acquire();
          try {
            paint.database.beginTransaction();
            try {
              _stmt.execute();
              // Reached only when execute succeeds; if it throws, endTransaction rolls the delete
              // back.
              paint.database.setTransactionSuccessful();
              return Unit.INSTANCE;
            } finally {
              paint.database.endTransaction();
            }
          } finally {
            // Release sits in the outer finally so it also runs when the transaction itself could
            // not begin.
            paint.deleteAllCrossRefsStatement.release(_stmt);
          }
        }
      case 1:
        {
          final SupportSQLiteStatement _stmt = paint.deleteAllCategoriesStatement.acquire();
          try {
            paint.database.beginTransaction();
            try {
              _stmt.execute();
              paint.database.setTransactionSuccessful();
              return Unit.INSTANCE;
            } finally {
              paint.database.endTransaction();
            }
          } finally {
            paint.deleteAllCategoriesStatement.release(_stmt);
          }
        }
      default:
        {
          final SupportSQLiteStatement _stmt = paint.deleteAllMemeplatesStatement.acquire();
          try {
            paint.database.beginTransaction();
            try {
              _stmt.execute();
              paint.database.setTransactionSuccessful();
              return Unit.INSTANCE;
            } finally {
              paint.database.endTransaction();
            }
          } finally {
            paint.deleteAllMemeplatesStatement.release(_stmt);
          }
        }
    }
  }

  @Override
  public Unit call() {
    switch (this.mode) {
      case 0:
        return executeStatement();
      case 1:
        return executeStatement();
      default:
        return executeStatement();
    }
  }
}
