package anki.bridge;

/**
 * A rendered frame's next step: kind 0 (on the GL thread) hands the drawn frame on to be
 * committed; kinds 1 and 2 (the frame is on screen) clear the pending frame and tell its callback.
 */
public final class FrameCommitTask implements Runnable {
    public final PaperSurface view;
    public final FrameRequest request;
    public final int kind;

    public FrameCommitTask(PaperSurface view, FrameRequest request, int kind) {
        this.view = view;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            new NativeAnimationFrameLambda(view, request, request.callback).invoke(null);
            return;
        }
        // A newer frame replaced this one: its callback is not told.
        if (view.pendingFrame == request) {
            view.pendingFrame = null;
            request.callback.invoke(null);
        }
    }
}
