package app.navigation2;

import navigation.NavController;
import navigation.NavEntryState;
import ui.recomposer.Composer;

/**
 * Renders one navigation entry from its state, its controller and a Composer.
 */
public interface Executor2 {

        Object render(NavEntryState navEntryState, NavController navController, Composer composer);
}
