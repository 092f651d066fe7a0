package app.dortemex.task;

/** Stand-in for ExoPlayer's media load data: passed along with a format change; no member is read. */
public final class LoadData {
}
