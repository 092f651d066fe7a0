package exo;

import analytics.EventCollector;

/** Stand-in for ExoPlayer's player-side relay: it hands queue updates to the analytics collector. */
public final class PlayerEventRelay {
    public final EventCollector collector;

    public PlayerEventRelay(EventCollector collector) {
        this.collector = collector;
    }
}
