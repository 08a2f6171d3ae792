/*
 * Pairs an argument key with a FeatureInputNavType and returns them as a KeyedProvider. The
 * constructor keeps the key unchanged and chooses the nav type's variant number from the type
 * argument. Types 1 to 7 pass straight through and anything else becomes 0, so the variant is
 * always between 0 and 7.
 */
package app.nav.route;

import app.navigation2.KeyedProvider;

import androidx.navigation.NavType;

public final class FaceSelectorEntry implements KeyedProvider {
    public final String key;
    public final FeatureInputNavType delegate;

    public FaceSelectorEntry(int type, String key, boolean enabled) {
        // Only the number given to FeatureInputNavType differs between branches. For example, type
        // 5 gives FeatureInputNavType(5, enabled), and type -2 gives FeatureInputNavType(0,
        // enabled).
        switch(type) {
            case 1: {
                this.key = key;
                this.delegate = new FeatureInputNavType(1, enabled);
                break;
            }
            case 2: {
                this.key = key;
                this.delegate = new FeatureInputNavType(2, enabled);
                break;
            }
            case 3: {
                this.key = key;
                this.delegate = new FeatureInputNavType(3, enabled);
                break;
            }
            case 4: {
                this.key = key;
                this.delegate = new FeatureInputNavType(4, enabled);
                break;
            }
            case 5: {
                this.key = key;
                this.delegate = new FeatureInputNavType(5, enabled);
                break;
            }
            case 6: {
                this.key = key;
                this.delegate = new FeatureInputNavType(6, enabled);
                break;
            }
            case 7: {
                this.key = key;
                this.delegate = new FeatureInputNavType(7, enabled);
                break;
            }
            default: {
                this.key = key;
                this.delegate = new FeatureInputNavType(0, enabled);
            }
        }
    }

    @Override public final NavType getPolicy() {
        // Returns the same delegate created in the constructor on every call, not a new nav type.
        return this.delegate;
    }

    @Override public final String getKey() {
        return this.key;
    }
}
