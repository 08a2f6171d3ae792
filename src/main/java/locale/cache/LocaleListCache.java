/*
 * Caches a snapshot of the default LocaleList and rebuilds it only when LocaleList.getDefault()
 * returns a different object from last time. Each call reads the default outside the lock. It then
 * compares and replaces the cached list and the remembered source under the lock, so the two
 * fields always change together.
 */
package locale.cache;

import android.os.LocaleList;

import java.util.ArrayList;

import app.sync.LockObject;

public final class LocaleListCache {
    public final LockObject lock;
    public LocaleList lastLocales;
    public LocaleSnapshot cachedList;
    
    public LocaleListCache() {
        this.lock = new LockObject();
    }
    
    public final LocaleSnapshot getLocales() {
        final LocaleList current = LocaleList.getDefault();
        synchronized (this.lock) {
            final LocaleSnapshot cached = this.cachedList;
            // The comparison is by reference, so a list that is equal but newly created still
            // triggers a rebuild.
            if (cached != null && current == this.lastLocales) {
                return cached;
            }
            final int size = current.size();
            final ArrayList list = new ArrayList(size);
            for (int i = 0; i < size; ++i) {
                list.add(new LocaleEntry((LocaleSource)new LocaleWrapper(current.get(i))));
            }
            final LocaleSnapshot snapshot = new LocaleSnapshot(list);
            this.lastLocales = current;
            return this.cachedList = snapshot;
        }
    }
}
