package anki.bridge;

/** A page that the browser's Clip Page captured. */
public final class ClipPageResult {
    public final String url;
    public final String html;

    public ClipPageResult(String url, String html) {
        this.url = url;
        this.html = html;
    }
}
