/*
 * Drives the nativePaper command through a real WebView under Robolectric and checks both the
 * answers and the paper session's fields. A page turn runs capture of keyed textures, then cover,
 * start, move, animate, complete and finish, each tied to a turn id and an owner. Answers may come
 * after the call returns, so helpers idle the main looper, and pump also runs the frame commit
 * callbacks by hand. Other tests cover ownership, stale turns, aborts, invalidate, dispose, flip
 * targets taken from touch, and the empty answer given after three seconds.
 */
package anki.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;

import app.tauri.plugin.Invoke;

import com.dortemex.native_bridge.NativeBridgePlugin;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NativePaperTest {
    private static final String READY = "{\"ready\":true}";
    private static final String NOT_READY = "{\"ready\":false}";
    /**
     * The answer to a superseded request: a stale turn id, an animate replaced by a newer one, an
     * idle overtaken by a start, or a cancel.
     */
    private static final String CANCELLED = "{\"ready\":false,\"cancelled\":true}";
    private Activity activity;
    private WebView webView;
    private NativeBridgePlugin plugin;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new WebView(activity);
        activity.setContentView(webView);
        plugin = new NativeBridgePlugin(activity);
        // load gives the plugin the WebView that nativePaper needs; the last test shows cover
        // failing once it is cleared.
        plugin.load(webView);
    }

    /** Sends a nativePaper call (args in JSON, keys unquoted); the list gets its answers (JSON or "!" + error). */
    private List<String> send(String args) {
        List<String> answers = new ArrayList<>();
        try {
            // Parsing and re-serialising turns the relaxed form, including single quotes, into
            // strict JSON; malformed test input fails at once as IllegalArgumentException.
            args = new JSONObject(args).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        // Answers are appended in arrival order; a call may add nothing now and answer only once
        // the looper runs.
        plugin.run("nativePaper", new Invoke(args, (result, error) -> answers.add(error != null ? "!" + error : String.valueOf(result))));
        return answers;
    }

    private List<String> call(String args) {
        List<String> answers = send(args);
        // Idles after sending, so answers posted to the main thread are in the list before the
        // caller checks it.
        idle();
        return answers;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private PaperHost session() {
        return plugin.paperSession;
    }

    private List<String> capture(String key, int requestId) {
        return call("{op:'capture',key:'" + key + "',requestId:" + requestId + ",width:10,height:10}");
    }

    /** Plays frames (and their commits, which Robolectric never fires) until answered, at most rounds. */
    private void pump(List<String> answers, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds && answers.isEmpty(); i++) {
            idle();
            // The pending commit callbacks are read from the tree observer's private list by
            // reflection; a null list is skipped.
            List<Runnable> commits = ReflectionHelpers.callInstanceMethod(session().paperView.getViewTreeObserver(), "captureFrameCommitCallbacks");
            if (commits != null) {
                commits.forEach(Runnable::run);
            }
            // Waits about one 60 Hz frame of wall time per round, so animations that follow the
            // clock move forward.
            Thread.sleep(17);
        }
    }

    private void touch(int action, float x) {
        webView.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 10, 0));
    }

    @Test
    public void turnsAPageFromCaptureToFinish() throws InterruptedException {
        // Each capture answers ready with every key held so far, in capture order.
        assertEquals(List.of("{\"ready\":true,\"keys\":[\"A\"]}"), capture("A", 1));
        assertEquals(List.of("{\"ready\":true,\"keys\":[\"A\",\"B\"]}"), capture("B", 2));
        assertEquals(List.of(READY), call("{op:'cover',key:'A'}"));
        // cover shows the paper view fully opaque over the page.
        assertEquals(1.0f, session().paperView.getAlpha(), 0);
        assertEquals(List.of(READY), call("{op:'start',key:'A',destination:'B',turnId:4}"));
        assertTrue(session().dragging);
        assertEquals(List.of("{}"), call("{op:'move',turnId:4,progress:0.3}"));
        assertEquals(0.3f, session().progress, 0);
        // Sent without idling, so animate stays pending; its answer arrives only when the curl
        // ends.
        List<String> animate = send("{op:'animate',turnId:4,commit:true}");
        // complete shortens the 300 ms curl to 100 ms: six frames of 16.7 ms.
        assertEquals(List.of("{}"), call("{op:'complete',turnId:4}"));
        // Nine rounds of at least 17 ms, over 150 ms in all, outlast the 100 ms curl; the loop
        // stops as soon as the answer lands.
        pump(animate, 9);
        assertEquals(List.of(READY), animate);
        assertEquals(1.0f, session().progress, 0);
        assertEquals(List.of(READY), call("{op:'finish',turnId:4}"));
        // finish hides the paper view again and leaves the session not ready.
        assertEquals(0.0f, session().paperView.getAlpha(), 0);
        assertFalse(session().ready);
    }

    @Test
    public void refusesOtherOwnersStaleTurnsAndUnknownOps() {
        capture("A", 1);
        call("{op:'cover',key:'A',turnId:3}");
        // A capture takes the session over for its owner.
        call("{op:'capture',key:'B',requestId:3,owner:7,width:10,height:10}");
        assertEquals(7, session().owner);
        // A call that gives no owner is counted as owner 0, which no longer holds the session, so
        // it gets NOT_READY rather than CANCELLED.
        assertEquals(List.of(NOT_READY), call("{op:'move',turnId:3}"));
        // The right owner, but turn 2 is older than turn 3 from the earlier cover, so the move
        // counts as stale.
        assertEquals(List.of(CANCELLED), call("{op:'move',owner:7,turnId:2}"));
        assertEquals(List.of("!Unknown native paper command"), call("{op:'foo',owner:7}"));
        // Key Z was never captured, so there is nothing to cover.
        assertEquals(List.of(NOT_READY), call("{op:'cover',key:'Z',owner:7}"));
        // An abort from another owner is only recorded: that owner's capture is then refused.
        assertEquals(List.of("{}"), call("{op:'abortCapture',owner:3,requestId:11}"));
        // The abort recorded for owner 3 and request 11 refuses this capture, and the session
        // stays with owner 7.
        assertEquals(List.of(NOT_READY), call("{op:'capture',owner:3,requestId:11,key:'C',width:10,height:10}"));
        assertEquals(7, session().owner);
        // idle answers for the turn current when it was sent.
        List<String> idle = send("{op:'idle',owner:7}");
        List<String> start = send("{op:'start',owner:7,key:'A',destination:'B',turnId:5}");
        // Both requests are still pending here; one idle settles both.
        idle();
        assertEquals(List.of(CANCELLED), idle);
        assertEquals(List.of(READY), start);
    }

    @Test
    public void cancelEndsTheRunningAnimation() {
        capture("A", 1);
        capture("B", 2);
        call("{op:'start',key:'A',destination:'B',turnId:1}");
        call("{op:'move',turnId:1,progress:0.4}");
        List<String> first = send("{op:'animate',turnId:1,commit:true}");
        List<String> second = send("{op:'animate',turnId:1,commit:true}");
        // The second animate for the same turn ends the first at once.
        assertEquals(List.of(CANCELLED), first);
        // cancel answers without idling, ends the second animate, resets progress and hides the
        // paper view.
        assertEquals(List.of("{}"), send("{op:'cancel',turnId:1}"));
        assertEquals(List.of(CANCELLED), second);
        assertEquals(0.0f, session().progress, 0);
        assertEquals(0.0f, session().paperView.getAlpha(), 0);
        // Running whatever is still posted leaves progress at 0 and dragging off.
        idle();
        assertEquals(0.0f, session().progress, 0);
        assertFalse(session().dragging);
    }

    @Test
    public void abortsACaptureBeforeAndAfterUpload() {
        capture("A", 1);
        // Request 1 has already uploaded, so aborting it drops the texture it made.
        assertEquals(List.of("{}"), call("{op:'abortCapture',requestId:1}"));
        assertTrue(session().paperView.textures.isEmpty());
        // An abort for a request not yet sent is remembered, so the later capture with id 9
        // answers NOT_READY.
        assertEquals(List.of("{}"), call("{op:'abortCapture',requestId:9}"));
        assertEquals(List.of(NOT_READY), capture("B", 9));
        // Request 10 is left pending with no idle, so the abort arrives before its upload
        // finishes.
        List<String> pending = send("{op:'capture',key:'C',requestId:10,width:10,height:10}");
        assertEquals(List.of("{}"), call("{op:'abortCapture',requestId:10}"));
        assertEquals(List.of(NOT_READY), pending);
        assertTrue(session().paperView.textures.isEmpty());
        for (int i = 11; i <= 75; i++) {
            send("{op:'abortCapture',requestId:" + i + "}");
        }
        // After 65 more aborts, for requests 11 to 75, exactly 64 are remembered, and the key
        // "0:1" (no owner given, request 1) is not among them.
        assertEquals(64, session().pendingAborts.size());
        assertFalse(session().pendingAborts.contains("0:1"));
    }

    @Test
    public void invalidateAndDisposeAnswerPendingCaptures() {
        capture("A", 1);
        List<String> pending = send("{op:'capture',key:'B',requestId:2,width:10,height:10}");
        // invalidate answers the pending capture and empties the textures, but keeps the view for
        // the next capture.
        assertEquals(List.of("{}"), call("{op:'invalidate'}"));
        assertEquals(List.of(NOT_READY), pending);
        assertTrue(session().paperView.textures.isEmpty());
        capture("A", 3);
        // Kept in a local variable, because dispose clears session().paperView.
        PaperSurface view = session().paperView;
        pending = send("{op:'capture',key:'B',requestId:4,width:10,height:10}");
        // dispose settles the pending capture, empties and marks the view, detaches it from its
        // parent and drops it from the session.
        assertEquals(List.of("{}"), call("{op:'dispose'}"));
        assertEquals(List.of(NOT_READY), pending);
        assertTrue(view.textures.isEmpty());
        assertTrue(view.disposed);
        assertNull(view.getParent());
        assertNull(session().paperView);
        // With no paper view an animation stalls; the failing cover rejects it too.
        List<String> animate = call("{op:'animate'}");
        List<String> cover = call("{op:'cover',key:'A'}");
        assertTrue(cover.get(0).startsWith("!"));
        assertEquals(cover, animate);
    }

    @Test
    public void startSetsTheFlipTargetAndCapsAReleasedTurn() {
        capture("A", 1);
        capture("B", 2);
        // A released start at progress 0.8 is stored as 0.5.
        call("{op:'start',key:'A',destination:'B',turnId:1,released:true,progress:0.8}");
        assertEquals(0.5f, session().progress, 0);
        // Flip with no finger down: forward targets 0.9, backward targets 1.0, and the session's
        // flipper is set on the paper view.
        call("{op:'start',key:'A',destination:'B',turnId:1,flip:true}");
        assertEquals(0.9, session().flipTarget, 0);
        assertSame(session().flipper, session().paperView.flip);
        call("{op:'start',key:'A',destination:'B',turnId:1,flip:true,forward:false}");
        assertEquals(1.0, session().flipTarget, 0);
        // Two columns switch flipping off and remove the view's flip.
        call("{op:'start',key:'A',destination:'B',turnId:1,flip:true,columns:2}");
        assertFalse(session().flipping);
        assertNull(session().paperView.flip);
        // A finger down: the target is its travel over the page width (mirrored for rtl), and
        // the native side drags, ignoring moves from the page.
        webView.setRight(400); // Robolectric lays a WebView out 0 wide
        touch(MotionEvent.ACTION_DOWN, 100);
        touch(MotionEvent.ACTION_MOVE, 380);
        call("{op:'start',key:'A',destination:'B',turnId:2,flip:true,progress:0.1}");
        // The finger moved 380 - 100 = 280 of 400 px, so the target is 280 / 400 = 0.7.
        assertEquals(0.7, session().flipTarget, 1e-6);
        assertTrue(session().dragging);
        call("{op:'move',turnId:2,progress:0.6}");
        // Progress stays at start's 0.1 rather than the page's 0.6.
        assertEquals(0.1f, session().progress, 0);
        call("{op:'start',key:'A',destination:'B',turnId:2,flip:true,rtl:true}");
        // Mirrored for rtl: 1 - 0.7 = 0.3.
        assertEquals(0.3, session().flipTarget, 1e-6);
        touch(MotionEvent.ACTION_UP, 380);
        assertFalse(session().touching);
        // The flip runs frame by frame to the committed page.
        List<String> animate = call("{op:'animate',turnId:2,commit:true}");
        // The committed flip answers READY after a single idle, with no frame commits pumped, and
        // ends at progress 1.
        assertEquals(List.of(READY), animate);
        assertEquals(1.0f, session().progress, 0);
    }

    @Test
    public void answersEmptyAfterThreeSecondsAndRejectsWithoutWebView() {
        // animate with no turn under way gets no answer at first.
        List<String> animate = call("{op:'animate'}");
        assertTrue(animate.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        // Answered with an empty object once 3000 ms of looper time have passed.
        assertEquals(List.of("{}"), animate);
        plugin.webView = null;
        // With the plugin's webView cleared, nativePaper fails with this text.
        assertEquals(List.of("!WebView not available"), call("{op:'cover'}"));
    }
}
