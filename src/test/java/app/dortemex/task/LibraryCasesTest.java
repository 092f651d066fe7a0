/*
 * Runs DispatchTask with different receivers, arguments and kind codes, and checks what each run
 * does to the objects it was handed. The runs cover an event collector's format changes, a period
 * queue tracker, an emoji font lookup on a worker, a message dialog's answers, an upgrade source's
 * failure callback, and a trace context written to a file. Each task is run directly on the test
 * thread, and its effects are inspected afterward.
 */
package app.dortemex.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.util.Pair;

import analytics.EventCollector;

import app.tauri.dialog.DialogPlugin;
import app.tauri.plugin.Invoke;

import com.google.common.collect.ImmutableList;

import com.norman.webviewup.lib.source.UpgradeSource;

import compat.StyleController;

import core.Worker;

import exo.PlayerEventRelay;
import exo.PlayerImpl;

import io.sentry.SpanContext;
import io.sentry.SpanId;
import io.sentry.cache.PersistingScopeObserver;
import io.sentry.protocol.SentryId;
import io.sentry.Scope;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import sources.EventForwarder;
import sources.SourceHolder;

import tracking.PeriodQueueTracker;

/** The library code merged into DispatchTask, run through its stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class LibraryCasesTest {
    /**
     * Checked with assertSame below, so identity matters, not only the ids.
     */
    private final PeriodId a = new PeriodId("a");
    private final PeriodId b = new PeriodId("b");
    private final PeriodId reading = new PeriodId("r");

    @Test
    public void formatChangesReachTheCollector() {
        EventCollector collector = new EventCollector();
        LoadData data = new LoadData();
        new DispatchTask(new EventTarget(3, a), collector, data, 0).run();
        new DispatchTask(new EventForwarder(new SourceHolder(collector)), new Pair<>(5, b), data, 99).run();
        // The kind 0 run and the kind 99 run, through a forwarder around the same collector, both
        // land in one list, in run order.
        assertEquals(Arrays.asList(Arrays.asList(3, a, data), Arrays.asList(5, b, data)), collector.formatChanges);
    }

    @Test
    public void queueTrackerFollowsThePlayersQueue() {
        EventCollector collector = new EventCollector();
        PlayerImpl player = new PlayerImpl();
        player.periodUid = "b";
        player.timeline = "T";
        collector.player = player;
        PeriodQueueTracker tracker = collector.queueTracker;
        PlayerEventRelay relay = new PlayerEventRelay(collector);
        // Kind 14 gives the relay a builder of queued periods plus a reading period.
        new DispatchTask(relay, ImmutableList.builder().addAll(Arrays.asList(a, b)), reading, 14).run();
        assertEquals(Arrays.asList(a, b), tracker.queue);
        assertSame(a, tracker.playingPeriod);
        // The first queued period becomes playing, and b becomes current because the player's
        // periodUid is "b".
        assertSame(b, tracker.currentPeriod);
        // The timelines keys come out in the order a, reading, b.
        assertEquals(Arrays.asList(a, reading, b), new ArrayList<>(tracker.timelines.keySet()));
        // the current period is found once; an empty queue keeps playing and reading
        player.periodUid = "a";
        new DispatchTask(relay, ImmutableList.builder().addAll(new ArrayList<>()), null, 14).run();
        assertTrue(tracker.queue.isEmpty());
        assertSame(a, tracker.playingPeriod);
        // With an empty queue, the null reading period leaves the earlier one in place and does
        // not throw.
        assertSame(reading, tracker.readingPeriod);
        assertSame(b, tracker.currentPeriod);
        // a missing reading period throws after the queue and playing period are set
        assertThrows(NullPointerException.class, () -> new DispatchTask(relay, ImmutableList.builder().addAll(Arrays.asList(b)), null, 14).run());
        assertEquals(Arrays.asList(b), tracker.queue);
        assertSame(b, tracker.playingPeriod);
        // without a player nothing changes
        collector.player = null;
        // With no player, the run throws NullPointerException.
        assertThrows(NullPointerException.class, () -> new DispatchTask(relay, ImmutableList.builder().addAll(Arrays.asList(a)), reading, 14).run());
        assertSame(b, tracker.playingPeriod);
    }

    @Test
    public void emojiFontLoadsOnlyFromAProvider() {
        List<Throwable> failures = new ArrayList<>();
        StyleController listener = new StyleController() {
            @Override
            public void setLightStatusBars(boolean light) {
            }

            @Override
            public void onFailed(Throwable throwable) {
                failures.add(throwable);
            }
        };
        Worker worker = new Worker(RuntimeEnvironment.getApplication());
        // Core size 0 and at most one thread; the test checks afterward whether the task shut it
        // down.
        ThreadPoolExecutor none = executor();
        new DispatchTask(worker, listener, none, 1).run();
        assertEquals("EmojiCompat font provider not available on this device.", failures.get(0).getMessage());
        // No app on the test device answers the emoji font intent, so onFailed gets this message
        // and the executor is shut down.
        assertTrue(none.isShutdown());

        ProviderInfo provider = new ProviderInfo();
        provider.packageName = "fonts.app";
        provider.name = "FontsProvider";
        provider.authority = "fonts.app.provider";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addOrUpdateProvider(provider);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForProvider(new ComponentName("fonts.app", "FontsProvider"), new IntentFilter("androidx.content.action.LOAD_EMOJI_FONT"));
        ThreadPoolExecutor used = executor();
        new DispatchTask(worker, listener, used, 1).run();
        assertEquals(1, failures.size());
        // No new failure arrives, and the executor is left running, so the test shuts it down
        // itself.
        assertTrue(!used.isShutdown());
        used.shutdown();
    }

    @Test
    public void messageDialogAnswersWithTheChosenButton() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogPlugin plugin = new DialogPlugin(activity);
        List<String> answers = new ArrayList<>();
        // Added to each dialog below: noButtonLabel names the negative button and
        // cancelButtonLabel the neutral one.
        String labels = ",\"noButtonLabel\":\"No\",\"cancelButtonLabel\":\"Later\"}";
        AlertDialog dialog = show(plugin, "{\"title\":\"T\",\"message\":\"M\"" + labels, answers);
        assertEquals("T", shadowOf(dialog).getTitle());
        assertEquals("M", shadowOf(dialog).getMessage());
        // The positive button with no okButtonLabel answers "Ok".
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        show(plugin, "{\"message\":\"M\",\"okButtonLabel\":\"Yes\"" + labels, answers).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        show(plugin, "{\"message\":\"M\"" + labels, answers).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        show(plugin, "{\"message\":\"M\"" + labels, answers).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // Back press answers with the cancel label, "Later" here.
        show(plugin, "{\"message\":\"M\"" + labels, answers).onBackPressed();
        AlertDialog plain = show(plugin, "{\"message\":\"M\"}", answers);
        // With no extra labels, the negative button is hidden.
        assertEquals(android.view.View.GONE, plain.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        // With no cancel label, back press answers the default "Cancel".
        plain.onBackPressed();
        // Flushes answers posted to the main looper before the list is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Ok", "Yes", "No", "Later", "Later", "Cancel"), answers);
    }

    @Test
    public void upgradeSourceReportsItsFailure() {
        UpgradeSource source = new UpgradeSource();
        Throwable failure = new IllegalStateException("x");
        List<Object> seen = new ArrayList<>();
        // Kind 4 calls the callback with the source and then the failure.
        new DispatchTask(source, (UpgradeSource.OnPrepareCallback) (s, t) -> seen.addAll(Arrays.asList(s, t)), failure, 4).run();
        assertEquals(Arrays.asList(source, failure), seen);
    }

    @Test
    public void traceContextIsCached() throws Exception {
        File dir = Files.createTempDirectory("scope").toFile();
        // The task writes trace.json under .scope-cache in the observer's directory.
        File trace = new File(dir, ".scope-cache/trace.json");
        Scope scope = new Scope(new kotlin.Pair(new SentryId("t1"), new SpanId("s1")));
        // With a null span context, the scope's trace and span ids are written with op "default"
        // and origin "auto".
        new DispatchTask(new PersistingScopeObserver(dir.getPath()), null, scope, 13).run();
        JSONObject written = new JSONObject(new String(Files.readAllBytes(trace.toPath())));
        assertEquals("t1 s1 default auto", written.getString("trace_id") + " " + written.getString("span_id") + " " + written.getString("op") + " " + written.getString("origin"));
        // A given span context takes precedence: its ids and op are written, and origin is left
        // unset.
        new DispatchTask(new PersistingScopeObserver(dir.getPath()), new SpanContext(new SentryId("t2"), new SpanId("s2"), "ui.load", null), scope, 13).run();
        written = new JSONObject(new String(Files.readAllBytes(trace.toPath())));
        assertEquals("t2 s2 ui.load", written.getString("trace_id") + " " + written.getString("span_id") + " " + written.getString("op"));
        assertTrue(written.isNull("origin") || !written.has("origin"));
    }

    private static ThreadPoolExecutor executor() {
        // Idle threads are kept 1 second; the queue is unbounded.
        return new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    }

    private static AlertDialog show(DialogPlugin plugin, String args, List<String> answers) {
        // Each answer is the result's value field, or the error text if there is one.
        plugin.run("showMessageDialog", new Invoke(args, (result, error) -> answers.add(error != null ? error : result.optString("value"))));
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog just shown, so the caller can press its buttons.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }
}
