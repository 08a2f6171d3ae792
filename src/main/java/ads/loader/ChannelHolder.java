package ads.loader;

import flow.EventFlow;
import flow.EventFlows;

public final class ChannelHolder {
    public final EventFlow commands = EventFlows.create(0, 1, null, 5);
    public final EventFlow commandsAlias;
    public final EventFlow events = EventFlows.create(0, 1, null, 5);
    public final EventFlow eventsAlias;

    public ChannelHolder() {
        this.eventsAlias = this.events;
        this.commandsAlias = this.commands;
    }
}
