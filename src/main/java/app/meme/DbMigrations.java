/*
 * Exposes three static final MemeMigration instances for shared use; only MIGRATION_9 passes its
 * constructor a second argument, 0.
 */
package app.meme;

import app.db.schema.MemeMigration;

public abstract class DbMigrations {

    public static final MemeMigration MIGRATION_9 =
            new MemeMigration(9, 0);
    public static final MemeMigration MIGRATION_7 =
            new MemeMigration(7);
    public static final MemeMigration MIGRATION_8 =
            new MemeMigration(8);
}
