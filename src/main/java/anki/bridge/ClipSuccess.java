package anki.bridge;

/** How a clip ended, for ClipCallback.complete. */
public final class ClipSuccess {
    public final String html;

    public ClipSuccess(String html) {
        this.html = html;
    }
}
