package android.support.v4.media.session;

import android.media.session.PlaybackState;

/** Stand-in for the support library's PlaybackStateCompat: its Builder wraps the framework PlaybackState.Builder. */
public final class PlaybackStateCompat {
    public static final class Builder {
        private final PlaybackState.Builder builder = new PlaybackState.Builder();

        /** Sets the state and position, at normal speed. */
        public Builder setState(int state, long position) {
            builder.setState(state, position, 1f);
            return this;
        }

        public PlaybackState build() {
            return builder.build();
        }
    }
}
