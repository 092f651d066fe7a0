package anki.bridge;

/** How a clip ended, for ClipCallback.complete. */
public final class ClipError {
    public final String message;

    public ClipError(String message) {
        this.message = message;
    }
}
