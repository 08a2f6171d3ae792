/*
 * Keeps one process-wide LocaleListCache, created when this class is initialized.
 */
package locale.cache;

public abstract class LocaleCacheHolder {
    public static final LocaleListCache localeCache = new LocaleListCache();
}
