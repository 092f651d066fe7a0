package exo;

import common.PlayerBase;

/** Stand-in for ExoPlayer's player implementation: a player with its current timeline. */
public final class PlayerImpl extends PlayerBase {
    public Object timeline;

    public Object getTimeline() {
        return timeline;
    }
}
