package app.navigation2;

import kotlin.jvm.functions.Function2;
import navigation.NavContext;
import navigation.NavRequest;

/**
 * Bundles a request, its context and a result callback. All three are final.
 */
public final class ActionHandler {
    public final NavContext context;
    public final Function2 onResult;
    public final NavRequest request;

    public ActionHandler(NavContext navContext, NavRequest navRequest, Function2 function2) {
        this.request = navRequest;
        this.onResult = function2;
        this.context = navContext;
    }
}
