package analytics;

import app.dortemex.task.LoadData;
import app.dortemex.task.MediaEventListener;
import app.dortemex.task.PeriodId;

import common.PlayerBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tracking.PeriodQueueTracker;

/**
 * Stand-in for ExoPlayer's analytics collector: it owns the period queue tracker, holds the player
 * once set, and records each format change as [windowIndex, periodId, loadData].
 */
public final class EventCollector implements MediaEventListener {
    public PeriodQueueTracker queueTracker = new PeriodQueueTracker();
    public PlayerBase player;
    public final List<List<Object>> formatChanges = new ArrayList<>();

    @Override
    public void onFormatChanged(int windowIndex, PeriodId periodId, LoadData loadData) {
        formatChanges.add(Arrays.asList(windowIndex, periodId, loadData));
    }
}
