/*
 * Keeps the set of purchase event names and decides whether purchase tracking applies.
 * isPurchaseTracked returns true only when the config is not enabled, the device is not limited,
 * and the ComposeHolder cache holds true.
 */
package purchase;

import collect.FadeTransition;

import common.ComposeHolder;

import app.graph.AppConfig;

import device.DeviceChecks;

import java.util.Set;

public abstract class PurchaseTracking {
    public static final Set purchaseEvents = FadeTransition.setOf(new String[]{"fb_mobile_purchase", "StartTrial", "Subscribe"});

    public static final boolean isPurchaseTracked() {
        boolean enabled = AppConfig.isEnabled(AppConfig.getConfig());
        boolean result = false;
        if (!enabled && !DeviceChecks.isLimited()) {
            // Computed once, then reused from the cache
            if (ComposeHolder.cachedValue == null) {
                // The cache stores whether compute returned non-null, so a null result is cached
                // as false and not computed again.
                ComposeHolder.cachedValue = ComposeHolder.compute(AppConfig.getConfig()) != null;
            }
            Boolean cached = ComposeHolder.cachedValue;
            if (cached != null && cached) {
                result = true;
            }
        }
        return result;
    }
}
