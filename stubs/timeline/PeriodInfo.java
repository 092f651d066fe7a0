package timeline;

/** Stand-in for ExoPlayer's Timeline.Period: a scratch period the queue tracker passes along; no member is read. */
public final class PeriodInfo {
}
