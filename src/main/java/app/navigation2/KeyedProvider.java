package app.navigation2;

import navigation.NavType;

/**
 * Exposes a string key together with its NavType policy.
 */
public interface KeyedProvider {
    NavType getPolicy();

    String getKey();
}
