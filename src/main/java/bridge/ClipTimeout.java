package bridge;

import anki.bridge.ClipCallback;
import anki.bridge.ClipError;

/** Ends a clip whose page did not load in time. */
public final class ClipTimeout implements Runnable {
    public final ClipCallback callback;

    public ClipTimeout(ClipCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.complete(new ClipError("Could not fetch this page: timed out"));
    }
}
