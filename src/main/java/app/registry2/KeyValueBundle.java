/*
 * Mutable holder pairing a Map with a String id; both fields start null.
 */
package app.registry2;

import java.util.Map;

public final class KeyValueBundle {
    public Map dependency;
    public String dependencyId;
}
