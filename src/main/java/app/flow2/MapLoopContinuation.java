/*
 * Saves the progress of a suspended CreateMemeWithRetryBlock.processAll loop: L$0 holds the block,
 * L$1 a Map, L$2 an Iterator and L$3 an untyped value, all kept across suspension.
 */
package app.flow2;

import java.util.Iterator;
import java.util.Map;

public final class MapLoopContinuation extends nr.c_2 {
    public CreateMemeWithRetryBlock L$0;
    public Map L$1;
    public Iterator L$2;
    public Object L$3;
    public int label;
    /* synthetic */ public Object result;
    public final /* synthetic */ CreateMemeWithRetryBlock this$0;

    public MapLoopContinuation(CreateMemeWithRetryBlock createMemeWithRetryBlock, lr.a_2 completion) {
        super(completion);
        this.this$0 = createMemeWithRetryBlock;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        // processAll takes no other argument; this object is its only input on resumption.
        return this.this$0.processAll(this);
    }
}
