package sources;

/** Stand-in for ExoPlayer's media source holder: it keeps the listener that source events go to. */
public final class SourceHolder {
    public final Object listener;

    public SourceHolder(Object listener) {
        this.listener = listener;
    }
}
