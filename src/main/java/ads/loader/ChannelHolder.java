/*
 * Holds two shared flows, commands and events, each with no replay and one buffer slot; when that
 * slot is full an emit suspends until collectors catch up.
 */
package ads.loader;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class ChannelHolder {
    public final MutableSharedFlow<Object> commands = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
    public final MutableSharedFlow<Object> commandsAlias;
    public final MutableSharedFlow<Object> events = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
    public final MutableSharedFlow<Object> eventsAlias;

    public ChannelHolder() {
        // The alias fields refer to the same flow objects, so an emission under either name
        // reaches the same collectors.
        this.eventsAlias = this.events;
        this.commandsAlias = this.commands;
    }
}
