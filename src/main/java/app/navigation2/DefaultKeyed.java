/*
 * Serves as a KeyedProvider and ArgValue through one static instance. getKey returns an empty key,
 * and getPolicy returns one shared FeatureInputNavType built with 8 and true.
 */
package app.navigation2;

import app.nav.route.FeatureInputNavType;
import androidx.navigation.NavType;

public final class DefaultKeyed implements ArgValue, KeyedProvider {
    public static final FeatureInputNavType config = new FeatureInputNavType(8, true);
    public static final DefaultKeyed instance = new DefaultKeyed();

    @Override // app.navigation2.KeyedProvider
    public String getKey() {
        return "";
    }

    @Override // app.navigation2.KeyedProvider
    public NavType getPolicy() {
        return config;
    }
}
