/*
 * Pairs an insertion-ordered key set with an insertion-ordered map, with no logic of its own.
 */
package app.registry;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class OrderedRegistry {

    public final LinkedHashSet uniqueKeys = new LinkedHashSet<>();

    public final LinkedHashMap indexedValues = new LinkedHashMap<>();
}
