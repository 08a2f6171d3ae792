package app.navigation2;

import ou.FlowSink;
import ou.FlowSource;
import ou.StateFlow;

/**
 * The casts to StateFlow hold because the only constructor stores a StateFlow in eventSink.
 */
public final class BooleanToggle implements LoadingState {
    public final FlowSink eventSink;
        public final FlowSource eventSource;

    public final void setFalse() {
        ((StateFlow) this.eventSink).setValue(Boolean.FALSE);
    }

    public final void setTrue() {
        ((StateFlow) this.eventSink).setValue(Boolean.TRUE);
    }

    /**
     * eventSource is built over the same StateFlow that setTrue and setFalse write to.
     */
    public BooleanToggle(StateFlow stateFlow) {
        this.eventSink = stateFlow;
        this.eventSource = new FlowSource(stateFlow);
    }
}
