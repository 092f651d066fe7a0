/*
 * Drives the plugin's clipUrl command in three modes and checks what each Invoke callback
 * receives: a background clip that puts a WebView into the activity's content view, an interactive
 * clip shown in a dialog with Capture and cancel buttons, and a default overlay dialog with a
 * loading message. The clip helper builds the request, records each reply's data and error at the
 * same index of two lists, and then idles the main looper so the plugin's posted UI work runs. The
 * loaded helper fires onPageFinished by hand and then answers the evaluateJavascript callback with
 * a JSON-encoded string, as the WebView would.
 */
package bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import app.tauri.plugin.Invoke;
import app.tauri.plugin.JSObject;

import com.dortemex.native_bridge.NativeBridgePlugin;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** clipUrl as the page calls it: background, interactive and overlay clips. */
@RunWith(RobolectricTestRunner.class)
public class ClipUrlTest {
    private static final String URL = "https://example.com/a";
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<JSObject> results = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();

    private void clip(String flags) {
        new NativeBridgePlugin(activity).run("clipUrl", new Invoke("{\"url\":\"" + URL + "\"" + flags + "}", (data, error) -> {
            results.add(data);
            errors.add(error);
        }));
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, Object key) {
        // The key picks the match rule: a Class matches any view of that type, and any other key
        // matches a TextView whose text equals it, so "Capture" finds the button with that label.
        // The search is depth-first and returns the first hit.
        if (key instanceof Class ? ((Class<?>) key).isInstance(view) : view instanceof TextView && key.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The ViewGroup test sits in the loop condition, so a leaf view runs the loop zero times
        // and the method falls through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), key);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static ShadowWebView loaded(View root) {
        WebView view = (WebView) find(root, WebView.class);
        // The test WebView never finishes a load on its own, so the installed client is told the
        // page finished; this moves the plugin on from waiting for the page.
        shadowOf(view).getWebViewClient().onPageFinished(view, URL);
        return shadowOf(view);
    }

    @Test
    public void backgroundClipResolvesWithThePageHtml() {
        clip(",\"backgroundCapture\":true");
        ViewGroup content = activity.findViewById(android.R.id.content);
        WebView view = (WebView) content.getChildAt(0);
        // Background mode shows no dialog. The WebView is added as the first child of the content
        // view instead.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(URL, shadowOf(view).getLastLoadedUrl());
        loaded(view);
        assertEquals("document.documentElement.outerHTML", shadowOf(view).getLastEvaluatedJavascript());
        // The value is a JSON string literal, as evaluateJavascript delivers it. The plugin is
        // expected to decode it, so the escaped "<\/p>" comes back as "</p>".
        shadowOf(view).getLastEvaluatedJavascriptCallback().onReceiveValue("\"<p>x<\\/p>\"");
        assertEquals("<p>x</p>", results.get(0).optString("html"));
        assertNull(errors.get(0));
        // The view is detached as soon as the reply resolves. Destroy only shows up after the next
        // idle, so it is posted rather than called inline.
        assertNull(view.getParent());
        idle();
        assertTrue(shadowOf(view).wasDestroyCalled());
    }

    @Test
    public void interactiveClipCapturesOnlyOnCaptureAndCancels() {
        clip(",\"interactive\":true");
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        ShadowWebView page = loaded(root);
        // 31 seconds is past the 30-second timeout that the timeout test triggers. Interactive
        // mode must still have evaluated nothing and answered nothing, because it waits for the
        // user.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertNull(page.getLastEvaluatedJavascript());
        assertTrue(results.isEmpty());
        find(root, "Capture").performClick();
        page.getLastEvaluatedJavascriptCallback().onReceiveValue("\"<b>y</b>\"");
        assertEquals("<b>y</b>", results.get(0).optString("html"));
        assertFalse(dialog.isShowing());

        // The lists keep filling across these three clips. The earlier successful capture left a
        // null error at index 0, which is why the final error list starts with null.
        clip(",\"interactive\":true,\"cancelLabel\":\"Stop\"");
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Stop").performClick();
        // Empty flags select the overlay dialog, which shows a loading message and a default
        // Cancel button.
        clip("");
        Dialog overlay = ShadowDialog.getLatestDialog();
        assertTrue(find(overlay.getWindow().getDecorView(), "Loading article\u2026") != null);
        find(overlay.getWindow().getDecorView(), "Cancel").performClick();
        assertEquals("[null, Capture cancelled, Capture cancelled]", errors.toString());
        assertFalse(overlay.isShowing());
    }

    @Test
    public void backGoesBackInThePageElseCancels() {
        clip(",\"interactive\":true");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ShadowWebView page = shadowOf((WebView) find(dialog.getWindow().getDecorView(), WebView.class));
        page.setCanGoBack(true);
        // While the page has history, back navigates inside it and the dialog stays open with no
        // reply.
        pressBack(dialog);
        assertEquals(1, page.getGoBackInvocations());
        assertTrue(dialog.isShowing() && errors.isEmpty());
        page.setCanGoBack(false);
        pressBack(dialog);
        assertEquals(1, page.getGoBackInvocations());
        assertEquals("[Capture cancelled]", errors.toString());
        assertFalse(dialog.isShowing());
    }

    private static void pressBack(Dialog dialog) {
        // Both the key-down and key-up events are sent so the dialog sees a full press. The idle
        // then runs any dismissal the press posted.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    @Test
    public void timeoutRejectsAndALateReplyChangesNothing() {
        clip(",\"backgroundCapture\":true");
        ViewGroup content = activity.findViewById(android.R.id.content);
        WebView view = (WebView) content.getChildAt(0);
        // Exactly 30 seconds is enough to reject a background clip with the timed-out message and
        // detach its view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("[Could not fetch this page: timed out]", errors.toString());
        assertNull(view.getParent());
        // A reply that arrives after the timeout must not call back a second time, so the error
        // count stays at 1.
        loaded(view).getLastEvaluatedJavascriptCallback().onReceiveValue("\"<p>x</p>\"");
        assertEquals(1, errors.size());
    }

    @Test
    public void emptyHtmlRejects() {
        clip("");
        // The reply "\"\"" decodes to an empty string, which is rejected as empty HTML rather than
        // resolved.
        loaded(ShadowDialog.getLatestDialog().getWindow().getDecorView()).getLastEvaluatedJavascriptCallback().onReceiveValue("\"\"");
        assertEquals("[Could not fetch this page: empty HTML]", errors.toString());
    }
}
