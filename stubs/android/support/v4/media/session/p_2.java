package android.support.v4.media.session;

import android.media.session.PlaybackState;

/** Stand-in for the support library's MediaSessionCompat (shrunk name): O0 sets the session's playback state, kept in state. */
public final class p_2 {
    public PlaybackState state;

    public void O0(PlaybackState state) {
        this.state = state;
    }
}
