/*
 * Starts MainActivity and checks how it wires up its WebView: the start-up calls into the core
 * recorded in Rust.calls, the main-thread load helpers, how script results are handed back, pen
 * key forwarding, and the page's alert, confirm and prompt dialogs. The @Before method makes the
 * pen engine service bindable, clears the recorded calls, and keeps the activity's WebView and
 * chrome client for the tests. The JsResult objects made by result() and prompt() add confirmed
 * values to answers, so cancelling leaves answers empty.
 */
package com.jaldador.dortemex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.widget.EditText;

import anki.bridge.PencilEngineConnection;

import com.xiaomi.touchservice.pencilengine.PencilEngineStandIn;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private RustWebView web;
    private WebChromeClient client;
    private final List<Object> answers = new ArrayList<>();

    @Before
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName engine = new ComponentName("com.xiaomi.touchservice",
                "com.xiaomi.touchservice.pencilengine.PencilEngineManagerService");
        // Binding an intent for this component returns the given binder, so the activity's service
        // bind succeeds during setup.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(engine), engine, new PencilEngineStandIn());
        // Unbinding will not report a disconnection.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        // The call list is static and shared between tests, so it is cleared before the activity
        // is created. The two start-up calls then sit at indexes 0 and 1.
        Rust.calls.clear();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        web = activity.webView;
        client = shadowOf(web).getWebChromeClient();
    }

    @Test
    public void startShowsTheWebViewWithThePlugins() {
        assertEquals(List.of("onFirstActivityCreate", "onFirstActivityCreateWry"), Rust.calls);
        assertSame(web, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue(client instanceof RustWebChromeClient);
        assertSame(web, activity.nativeBridge.webView);
        assertSame(activity, activity.dialogPlugin.activity);
        assertTrue(((PencilEngineConnection) activity.stylusEngine).bound);
    }

    @Test
    public void loadsOnTheMainThread() {
        web.loadUrlMainThread("http://tauri.localhost/");
        // The load is posted rather than run inline, so nothing is loaded until the looper idles.
        assertNull(shadowOf(web).getLastLoadedUrl());
        idle();
        assertEquals("http://tauri.localhost/", shadowOf(web).getLastLoadedUrl());
        web.loadHTMLMainThread("<p>x</p>");
        idle();
        assertEquals("<p>x</p>", shadowOf(web).getLastLoadData().data);
        web.loadUrlMainThread("http://tauri.localhost/a", Map.of("X-A", "1"));
        idle();
        assertEquals("http://tauri.localhost/a", shadowOf(web).getLastLoadedUrl());
        assertEquals(Map.of("X-A", "1"), shadowOf(web).getLastAdditionalHttpHeaders());
    }

    @Test
    public void scriptResultsReachTheRustCore() {
        web.evalScript(7, "1+1");
        idle();
        assertEquals("1+1", shadowOf(web).getLastEvaluatedJavascript());
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("2");
        // Index 2 follows the two start-up calls. The entry carries the script id 7 and the result
        // "2".
        assertEquals("onEval main 7 2", Rust.calls.get(2));
    }

    @Test
    public void penKeysGoToThePage() {
        // The test expects this key to be consumed and turned into the script asserted below.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, 194)));
        assertEquals("!window.dispatchEvent(new KeyboardEvent('keydown',{key:'PenSqueeze',cancelable:true}))",
                shadowOf(web).getLastEvaluatedJavascript());
        // The script returns the negation of dispatchEvent, so "true" means the page called
        // preventDefault. Only that reply logs "intercepted", which is why exactly one log entry
        // is expected.
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("false");
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("true");
        assertEquals(1, ShadowLog.getLogsForTag("Key Event").size());
        assertEquals("Key event PenSqueeze intercepted", ShadowLog.getLogsForTag("Key Event").get(0).msg);
        // A key with no mapping is not consumed.
        assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CALL)));
        controller.pause();
        shadowOf(web).clearWasInvalidated();
        // After a pause and resume, the WebView is expected to be invalidated once the looper
        // idles.
        controller.resume();
        idle();
        assertTrue(shadowOf(web).wasInvalidated());
    }

    @Test
    public void pageDialogsAnswerThePage() {
        assertTrue(client.onJsAlert(web, "u", "Saved", result()));
        assertEquals("Saved", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(client.onJsConfirm(web, "u", "Delete?", result()));
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(client.onJsPrompt(web, "u", "Name?", "Ann", prompt()));
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).append("e ");
        press(AlertDialog.BUTTON_POSITIVE);
        // The alert and the confirm each report true, and the prompt reports its edited text.
        assertEquals(List.of(true, true, "Anne"), answers);
    }

    @Test
    public void confirmCancelAndBackCancel() {
        JsResult cancel = result(), back = result(), alertBack = result();
        client.onJsConfirm(web, "u", "Delete?", cancel);
        press(AlertDialog.BUTTON_NEGATIVE);
        client.onJsConfirm(web, "u", "Delete?", back);
        back();
        client.onJsAlert(web, "u", "Saved", alertBack);
        back();
        // Pressing back cancels every dialog, including the alert, so no result is confirmed.
        assertTrue(shadowOf(cancel).wasCancelled() && shadowOf(back).wasCancelled() && shadowOf(alertBack).wasCancelled());
        assertTrue(answers.isEmpty());
    }

    @Test
    public void promptCancelledByButtonOrBack() {
        JsPromptResult cancel = prompt(), back = prompt();
        client.onJsPrompt(web, "u", "Name?", "Ann", cancel);
        press(AlertDialog.BUTTON_NEGATIVE);
        client.onJsPrompt(web, "u", "Name?", "Ann", back);
        back();
        // A prompt cancelled by its negative button or by back also reports no text.
        assertTrue(shadowOf(cancel).wasCancelled() && shadowOf(back).wasCancelled());
        assertTrue(answers.isEmpty());
    }

    private JsResult result() {
        return new JsResult(r -> answers.add(r.getResult()));
    }

    private JsPromptResult prompt() {
        return new JsPromptResult(r -> answers.add(((JsPromptResult) r).getStringResult()));
    }

    private void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    private void back() {
        ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
