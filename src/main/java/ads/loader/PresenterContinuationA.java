/*
 * A continuation object that lets LoadedAdHolder.loadInterstitialAd resume. invokeSuspend stores
 * the result it is resumed with and calls loadInterstitialAd again on the same holder, passing
 * itself so its label and value are available there.
 */
package ads.loader;

import continuation.Continuation;

import suspending.ContinuationImpl;

public final class PresenterContinuationA extends ContinuationImpl {
    public int label;
    public LoadedAdHolder state;
    public Object value;
    public final LoadedAdHolder holder;

    public PresenterContinuationA(LoadedAdHolder loadedAdHolder, Continuation continuation) {
        super(continuation);
        this.holder = loadedAdHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // the sign bit tells the resumed function that it is being resumed
        label |= 0x80000000;
        return this.holder.loadInterstitialAd(this);
    }
}
