/*
 * A continuation object that lets showRewardedAd resume on an AdLoader2. invokeSuspend records the
 * result it is resumed with and re-enters showRewardedAd, passing itself so the label and value
 * stored here are available on re-entry.
 */
package ads.loader;

import continuation.Continuation;

import suspending.ContinuationImpl;

public final class ModuleContinuationB extends ContinuationImpl {
    public int label;
    public AdLoader2 state;
    public Object value;
    public final AdLoader2 loader;

    public ModuleContinuationB(AdLoader2 adLoader, Continuation continuation) {
        super(continuation);
        this.loader = adLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // the sign bit tells the resumed function that it is being resumed
        label |= 0x80000000;
        return AdLoader2.showRewardedAd(this.loader, this);
    }
}
