package app.dortemex.task;

/** Stand-in for ExoPlayer's media source event listener: told when a period's media format changes. */
public interface MediaEventListener {
    void onFormatChanged(int windowIndex, PeriodId periodId, LoadData loadData);
}
