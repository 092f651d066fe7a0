package sources;

/** Stand-in for ExoPlayer's forwarding event listener: holder is the media source holder whose listener gets the event. */
public final class EventForwarder {
    public final Object holder;

    public EventForwarder(Object holder) {
        this.holder = holder;
    }
}
