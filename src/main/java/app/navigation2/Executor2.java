/*
 * Declares one render method taking a back-stack entry, a NavController and a Composer, and
 * returning Object.
 */
package app.navigation2;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

public interface Executor2 {

        Object render(NavBackStackEntry navEntryState, NavController navController, Composer composer);
}
