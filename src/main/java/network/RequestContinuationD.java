/*
 * Resume state for RequestService.start. The flow and service fields are set by the code that uses
 * this object. Resuming records the result, ORs 0x80000000 into state, and calls start again with
 * this continuation.
 */
package network;

import continuation.Continuation;

import coroutineimpl.ContinuationBase;

import flow.FlowSource;

public final class RequestContinuationD extends ContinuationBase {
    public Object result;
    public int state;
    public FlowSource flow;
    public RequestService service;
    public final RequestService owner;

    public RequestContinuationD(RequestService owner, Continuation continuation0) {
        super(continuation0);
        this.owner = owner;
    }

    @Override public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= 0x80000000;
        return this.owner.start(this);
    }
}
