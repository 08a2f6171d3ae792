/*
 * Holds one static, unsynchronized LinkedHashMap that iterates in insertion order.
 */
package app.navigation2;

import java.util.LinkedHashMap;

public abstract class ActionRegistry {
    public static final LinkedHashMap entries = new LinkedHashMap<>();
}
