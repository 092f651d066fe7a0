package app.dortemex.task;

/** Stand-in for ExoPlayer's media source event target: the window index and media period an event belongs to. */
public final class EventTarget {
    public final int windowIndex;
    public final PeriodId periodId;

    public EventTarget(int windowIndex, PeriodId periodId) {
        this.windowIndex = windowIndex;
        this.periodId = periodId;
    }
}
