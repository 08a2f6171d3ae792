/*
 * Exposes a Boolean loading flag over one MutableStateFlow: setTrue and setFalse write to it, and
 * eventSource shows the same flow read-only through asStateFlow. Writing the value already held
 * emits nothing, since StateFlow skips equal values.
 */
package app.navigation2;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class BooleanToggle implements LoadingState {
    public final MutableStateFlow eventSink;
        public final StateFlow eventSource;

    public final void setFalse() {
        ((MutableStateFlow) this.eventSink).setValue(Boolean.FALSE);
    }

    public final void setTrue() {
        ((MutableStateFlow) this.eventSink).setValue(Boolean.TRUE);
    }

    public BooleanToggle(MutableStateFlow stateFlow) {
        this.eventSink = stateFlow;
        this.eventSource = FlowKt.asStateFlow(stateFlow);
    }
}
