/*
 * Static state shared process-wide: an ArrayList, a CopyOnWriteArraySet and a debug flag that
 * starts false.
 */
package app.registry2;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public abstract class ListenerRegistry {
    public static final ArrayList listenerList = new ArrayList();

    public static final CopyOnWriteArraySet listenerSet = new CopyOnWriteArraySet();
    public static boolean debugEnabled;
}
