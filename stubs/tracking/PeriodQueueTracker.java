package tracking;

import app.dortemex.task.PeriodId;

import com.google.common.collect.ImmutableList;

import common.PlayerBase;

import java.util.LinkedHashMap;
import java.util.Map;

import timeline.PeriodInfo;

/**
 * Stand-in for ExoPlayer's analytics media period queue tracker: the period queue, the playing,
 * reading and current periods, and the timeline each known period belongs to.
 */
public final class PeriodQueueTracker {
    public ImmutableList queue = ImmutableList.of();
    public PeriodId playingPeriod;
    public PeriodId readingPeriod;
    public PeriodId currentPeriod;
    public final PeriodInfo period = new PeriodInfo();
    public final Map<PeriodId, Object> timelines = new LinkedHashMap<>();

    /**
     * The first queued period whose uid is the player's current period uid; with an empty queue,
     * the playing period if it matches; otherwise null.
     */
    public static PeriodId findCurrentPeriod(PlayerBase player, ImmutableList queue, PeriodId playing, PeriodInfo period) {
        Object playerUid = player.periodUid;
        for (Object item : queue) {
            PeriodId id = (PeriodId) item;
            if (matches(id, playerUid)) {
                return id;
            }
        }
        if (queue.isEmpty() && playing != null && matches(playing, playerUid)) {
            return playing;
        }
        return null;
    }

    private static boolean matches(PeriodId id, Object playerUid) {
        return id.uid != null && id.uid.equals(playerUid);
    }

    /** Maps the playing, reading and current periods (those set) to the given timeline. */
    public void updateTimelines(Object timeline) {
        timelines.clear();
        for (PeriodId id : new PeriodId[] {playingPeriod, readingPeriod, currentPeriod}) {
            if (id != null) {
                timelines.put(id, timeline);
            }
        }
    }
}
