/*
 * Declares a NavType policy and a string key for implementers.
 */
package app.navigation2;

import androidx.navigation.NavType;

public interface KeyedProvider {
    NavType getPolicy();

    String getKey();
}
