package app.dortemex.task;

/** Stand-in for ExoPlayer's media period id: the uid of the timeline period it plays. */
public final class PeriodId {
    public final Object uid;

    public PeriodId(Object uid) {
        this.uid = uid;
    }
}
