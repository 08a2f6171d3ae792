/*
 * Bundles a NavGraphBuilder, a NavHostController and a two-argument callback in final fields. The
 * constructor sets them once, with no null checks.
 */
package app.navigation2;

import kotlin.jvm.functions.Function2;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;

public final class ActionHandler {
    public final NavGraphBuilder context;
    public final Function2 onResult;
    public final NavHostController request;

    public ActionHandler(NavGraphBuilder navContext, NavHostController navRequest, Function2 function2) {
        this.request = navRequest;
        this.onResult = function2;
        this.context = navContext;
    }
}
