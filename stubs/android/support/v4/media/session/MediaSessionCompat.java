package android.support.v4.media.session;

import android.media.session.PlaybackState;

/** Stand-in for the support library's MediaSessionCompat: the playback state it was given is kept in state. */
public final class MediaSessionCompat {
    public PlaybackState state;

    public void setPlaybackState(PlaybackState state) {
        this.state = state;
    }
}
