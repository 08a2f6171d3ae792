/*
 * Coroutine body that logs the navigation stack held by stateFlow. After a "Navigation" call it
 * gathers r.A0 from every entry and logs "stack: " combined by v_2.d with the result of j0_2.M
 * over those names. create makes a fresh instance over the same stateFlow, and invoke casts its
 * first argument to g0_2 before running the copy with Unit.
 */
package app.events;

import com.garviria.aimeme.MainActivity;

import ir.a0_2;
import ir.j0_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import lu.g0_2;

import app.callbacks.v_2;

import ui.recomposer.m3_2;

public final class NavigationStackLogger extends nr.i_2 implements Function2 {
    public final m3_2 stateFlow;

    public NavigationStackLogger(m3_2 stateFlow, lr.a_2 continuation) {
        super(2, continuation);
        this.stateFlow = stateFlow;
    }

    @Override
    public final lr.a_2 create(Object obj, lr.a_2 continuation) {
        final lr.a_2 continuation2 = continuation;
        final m3_2 stateFlow = this.stateFlow;
        return new NavigationStackLogger(stateFlow, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NavigationStackLogger) create((g0_2) obj, (lr.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        mr.a_2 await = mr.a_2.COROUTINE_SUSPENDED;
        hr.n_2.b(result);

        ov.a_2 logger = ov.c_2.a;
        logger.i("Navigation");
        int r = MainActivity.DEFAULT_VALUE;
        // Read once per run; a value that is not a List throws ClassCastException.
        List stack = (List) this.stateFlow.getValue();
        ArrayList names = new ArrayList<>(a0_2.o(stack));
        Iterator it = stack.iterator();
        while (it.hasNext()) {
            // Each entry must be an e8.l_2; an empty stack leaves names empty.
            names.add(((e8.l_2) it.next()).r.A0);
        }
        logger.e(v_2.d("stack: ", j0_2.M(names, null, null, null, null, 63)));
        return Unit.INSTANCE;
    }
}
