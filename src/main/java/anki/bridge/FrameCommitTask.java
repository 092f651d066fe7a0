package anki.bridge;

/** SKELETON (to be written). */
public final class FrameCommitTask implements Runnable {
    public FrameCommitTask(PaperSurface view, FrameRequest request, int kind) {
    }

    @Override
    public final void run() {
        throw new UnsupportedOperationException();
    }
}
