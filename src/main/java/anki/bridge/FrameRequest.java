package anki.bridge;

import functions.UnaryFunction;

/** One frame asked of the surface; callback gets null once it is on screen, or the error. */
public final class FrameRequest {
    public final UnaryFunction callback;

    public FrameRequest(UnaryFunction callback) {
        this.callback = callback;
    }
}
