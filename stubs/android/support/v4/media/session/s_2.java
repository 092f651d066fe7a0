package android.support.v4.media.session;

import android.media.session.PlaybackState;

/** Stand-in for the support library's PlaybackStateCompat.Builder (shrunk name): wraps the framework PlaybackState.Builder. */
public final class s_2 {
    private final PlaybackState.Builder builder = new PlaybackState.Builder();

    /** Sets the state and position, at normal speed. */
    public s_2 b(int state, long position) {
        builder.setState(state, position, 1f);
        return this;
    }

    public PlaybackState a() {
        return builder.build();
    }
}
