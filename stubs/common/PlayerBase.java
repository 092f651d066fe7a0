package common;

/** Stand-in for ExoPlayer's base player: whether it plays, and the uid of its current timeline period. */
public abstract class PlayerBase {
    public boolean playing;
    public Object periodUid;

    public void stop() {
        playing = false;
    }
}
