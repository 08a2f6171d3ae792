/*
 * Gives every DatabaseHolder implementer a shared DEFAULT constant, DatabaseDefaults.INSTANCE.
 */
package app.constants;

import app.navigation2.DatabaseHolder;

public interface ConstantsHolder extends DatabaseHolder {
    public static final DatabaseDefaults DEFAULT = DatabaseDefaults.INSTANCE;
}
