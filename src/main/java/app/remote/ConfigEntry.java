/*
 * Exposes the HOME feature's entry as a KeyedList through a single shared instance. Each getter
 * reads through config.entry on every call and keeps no copy, so policy, items, title and key
 * always reflect that entry as it is when asked.
 */
package app.remote;

import app.policy.Policy;

import app.home.FeatureEntryRegistry;
import app.home.HomeFeature;
import app.navigation2.KeyedList;

import java.util.List;

public final class ConfigEntry implements KeyedList {
    public static final ConfigEntry INSTANCE = new ConfigEntry();
    /**
     * Bound once, when this class is first initialised.
     */
    public final HomeFeature config = FeatureEntryRegistry.HOME;

    @Override // app.navigation2.KeyedList
    public final Policy getPolicy() {
        return config.entry.getPolicy();
    }

    @Override // app.navigation2.KeyedList
    public final List<?> getItems() {
        return config.entry.items;
    }

    @Override // app.navigation2.KeyedList
    public final String getTitle() {
        return config.entry.title;
    }

    @Override // app.navigation2.KeyedList
    public final String getKey() {
        return config.entry.getKey();
    }
}
