/*
 * Adapts the CyviNexFeature held in config to KeyedList by forwarding each getter to its feature
 * field.
 */
package app.settings;

import cyvinex.CyviNexFeature;
import cyvinex.VelsaliaConstants;
import app.navigation2.KeyedList;

import e8.p0_2;

import java.util.List;

/**
 * Singleton that exposes VelsaliaConstants.DEFAULT as a KeyedList. Every getter reads
 * config.feature on each call.
 */
public final class SharedConfigProvider implements KeyedList {
    public static final SharedConfigProvider instance = new SharedConfigProvider();
    public final CyviNexFeature config;
    {
        // Set in an instance initializer, so instance gets VelsaliaConstants.DEFAULT when the
        // class is first initialized.
        config = VelsaliaConstants.DEFAULT;
    }

    @Override
    public final p0_2 getPolicy() {
        return config.feature.getPolicy();
    }

    @Override
    public final List getItems() {
        // Returns the feature's own list object, so callers share it with config.feature.
        return config.feature.items;
    }

    @Override
    public final String getTitle() {
        return config.feature.title;
    }

    @Override
    public final String getKey() {
        return config.feature.getKey();
    }
}
