/*
 * Resume state for RequestService.execute. The flow, url and service fields are filled in by the
 * code that uses this object. invokeSuspend stores the result, sets state's sign bit, and
 * re-enters execute with null and this continuation.
 */
package network;

import continuation.Continuation;

import coroutineimpl.ContinuationBase;

import flow.FlowSource;

public final class RequestContinuationC extends ContinuationBase {
    public Object result;
    public int state;
    public FlowSource flow;
    public String url;
    public RequestService service;
    public final RequestService owner;

    public RequestContinuationC(RequestService owner, Continuation continuation0) {
        super(continuation0);
        this.owner = owner;
    }

    @Override public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= 0x80000000;
        return this.owner.execute(null, this);
    }
}
