package anki.bridge;

import kotlin.jvm.functions.Function1;

/** One frame asked of the surface; callback gets null once it is on screen, or the error. */
public final class FrameRequest {
    public final Function1 callback;

    public FrameRequest(Function1 callback) {
        this.callback = callback;
    }
}
