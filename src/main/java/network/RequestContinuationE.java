/*
 * Resume state for RequestService.perform, with flow, url and service fields filled in by its
 * user. invokeSuspend stores the result, sets the top bit of state, and re-enters perform with
 * null and itself. It may throw IOException from that call.
 */
package network;

import java.io.IOException;

import continuation.Continuation;

import coroutineimpl.ContinuationBase;

import flow.FlowSource;

public final class RequestContinuationE extends ContinuationBase {
    public Object result;
    public int state;
    public FlowSource flow;
    public String url;
    public RequestService service;
    public final RequestService owner;

    public RequestContinuationE(RequestService owner, Continuation continuation0) {
        super(continuation0);
        this.owner = owner;
    }

    @Override public final Object invokeSuspend(Object obj) throws IOException {
        this.result = obj;
        this.state |= 0x80000000;
        return this.owner.perform(null, this);
    }
}
