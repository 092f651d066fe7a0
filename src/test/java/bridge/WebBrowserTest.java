/*
 * Exercises the in-app browser session through the same plugin entry point the page uses. The
 * instance initializer registers a listener for "webBrowser" events, which collects pushed clip
 * and download events. The call helper records every command reply as "command data error". open
 * sends openWebBrowser and returns the plugin's browserSession, whose dialog, WebView and toolbar
 * views the tests click and inspect directly. The openWebBrowser request gets no reply when the
 * browser opens. It is answered only when the session ends: with {} on back or close, or with the
 * book hash when the open button is pressed.
 */
package bridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsController;
import android.webkit.ValueCallback;
import android.widget.PopupMenu;

import app.tauri.plugin.Invoke;
import app.tauri.plugin.JSObject;

import com.dortemex.native_bridge.NativeBridgePlugin;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowWebView;

/** The in-app browser as the page drives it: open, status, toolbar, menu, downloads, scripts. */
@RunWith(RobolectricTestRunner.class)
public class WebBrowserTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final NativeBridgePlugin plugin = new NativeBridgePlugin(activity);
    private final List<String> answers = new ArrayList<>();
    private final List<JSObject> events = new ArrayList<>();

    {
        // This runs as part of construction, before any test opens a browser, so no event can be
        // missed. Its callback keeps only the data.
        plugin.run("registerListener", new Invoke("{\"event\":\"webBrowser\"}", (data, error) -> events.add(data)));
    }

    private void call(String command, String json) {
        // For example, a status reply is recorded as "webBrowserStatus null null".
        plugin.run(command, new Invoke(json, (data, error) -> answers.add(command + " " + data + " " + error)));
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private BrowserSession open(String json) {
        call("openWebBrowser", json);
        // The field goes back to null once the session closes, which the tests check.
        return plugin.browserSession;
    }

    @Test
    public void openShowStatusThenOpenAnswersWithTheBook() {
        BrowserSession s = open("{\"url\":\"https://a.org/\",\"background\":\"#ffffff\",\"isEink\":true}");
        assertTrue(s.dialog.isShowing());
        assertFalse(shadowOf(s.dialog).isCancelable());
        assertEquals("https://a.org/", shadowOf(s.webView).getLastLoadedUrl());
        // A #ffffff background asks for light status bars, meaning dark icons. The mask isolates
        // that one appearance flag.
        assertEquals(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                s.dialog.getWindow().getInsetsController().getSystemBarsAppearance() & WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
        // The open row stays hidden until a status update arrives.
        assertEquals(View.GONE, s.openRow.getVisibility());
        assertEquals(s.foregroundColor, s.subtitle.getCurrentTextColor());
        // A done status with a filename shows "done: a.epub" and gives the open button the book
        // hash "h".
        call("webBrowserStatus", "{\"state\":\"done\",\"filename\":\"a.epub\",\"bookHash\":\"h\"}");
        assertEquals("[webBrowserStatus null null]", answers.toString());
        assertEquals(View.VISIBLE, s.openRow.getVisibility());
        assertEquals("done: a.epub", s.openText.getText().toString());
        s.openButton.performClick();
        // This is index 1 because the status reply is at index 0. Pressing open is what finally
        // answers the original openWebBrowser request, with the hash, and closes the dialog.
        assertEquals("openWebBrowser {\"bookHash\":\"h\"} null", answers.get(1));
        assertFalse(s.dialog.isShowing());
        assertNull(plugin.browserSession);
    }

    @Test
    public void toolbarAndBackKey() {
        BrowserSession s = open("{\"url\":\"https://a.org/\"}");
        ShadowWebView page = shadowOf(s.webView);
        page.setCanGoBack(true);
        s.reloadButton.performClick();
        s.backButton.performClick();
        // The toolbar back button and the back key both navigate while history exists, giving two
        // go-back calls and no reply. Only the key-up event is needed.
        s.dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, page.getReloadInvocations());
        assertEquals(2, page.getGoBackInvocations());
        assertTrue(answers.isEmpty());
        page.setCanGoBack(false);
        // With no history, back ends the session: it answers openWebBrowser with {}, destroys the
        // WebView and clears the session field.
        s.dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("[openWebBrowser {} null]", answers.toString());
        assertTrue(page.wasDestroyCalled());
        assertNull(plugin.browserSession);

        s = open("{\"url\":\"https://a.org/\"}");
        ((ViewGroup) s.backButton.getParent()).getChildAt(0).performClick();
        assertEquals("openWebBrowser {} null", answers.get(1));
        assertFalse(s.dialog.isShowing());
    }

    @Test
    public void pageClientsShowTitleAddressBackAndProgress() {
        BrowserSession s = open("{\"url\":\"https://a.org/\"}");
        ShadowWebView page = shadowOf(s.webView);
        page.getWebChromeClient().onReceivedTitle(s.webView, "T");
        page.setCanGoBack(true);
        page.getWebViewClient().onPageFinished(s.webView, "https://a.org/b");
        // The divider holder is laid out 200 px wide, so progress 50 should give a divider width
        // of 200 × 50 / 100 = 100 px.
        s.dividerHolder.layout(0, 0, 200, 2);
        page.getWebChromeClient().onProgressChanged(s.webView, 50);
        // The title comes from the chrome client, and the subtitle comes from the URL of the
        // finished page.
        assertEquals("T https://a.org/b", s.title.getText() + " " + s.subtitle.getText());
        assertEquals(View.VISIBLE, s.backButton.getVisibility());
        assertEquals(100, s.divider.getLayoutParams().width);
    }

    @Test
    public void clipPageSendsTheClipOrShowsFailure() {
        // Without a captureScript, the menu opens with no items at all.
        open("{\"url\":\"https://a.org/\"}").menuButton.performClick();
        assertEquals(0, ShadowPopupMenu.getLatestPopupMenu().getMenu().size());
        BrowserSession s = open("{\"url\":\"https://a.org/\",\"captureScript\":\"clip()\"}");
        s.menuButton.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals("Clip Page", menu.getMenu().getItem(0).getTitle().toString());
        PopupMenu.OnMenuItemClickListener choose = shadowOf(menu).getOnMenuItemClickListener();
        ShadowWebView page = shadowOf(s.webView);
        choose.onMenuItemClick(menu.getMenu().getItem(0));
        assertEquals("clip()", page.getLastEvaluatedJavascript());
        ValueCallback<String> reply = page.getLastEvaluatedJavascriptCallback();
        // Choosing Clip Page again while a capture is running evaluates nothing new, so the same
        // callback is still pending.
        choose.onMenuItemClick(menu.getMenu().getItem(0));
        assertSame(reply, page.getLastEvaluatedJavascriptCallback());
        reply.onReceiveValue("{\"url\":\"https://a\",\"html\":\"<p>x</p>\"}");
        idle();
        // The reply's members are merged into an event with type "clip". The JSON output escapes
        // forward slashes.
        assertEquals("{\"type\":\"clip\",\"url\":\"https:\\/\\/a\",\"html\":\"<p>x<\\/p>\"}", events.get(0).toString());
        assertFalse(s.capturing);
        choose.onMenuItemClick(menu.getMenu().getItem(0));
        // A reply with no html sends no event. It shows the failure text and hides the open button
        // instead.
        page.getLastEvaluatedJavascriptCallback().onReceiveValue("{\"url\":\"https://a\"}");
        idle();
        assertEquals(1, events.size());
        assertEquals("failed: Clip Page", s.openText.getText().toString());
        assertEquals(View.GONE, s.openButton.getVisibility());
        // The row is hidden here so the next step can show that a late reply does not bring it
        // back.
        s.openRow.setVisibility(View.GONE);
        choose.onMenuItemClick(menu.getMenu().getItem(0));
        // Back closes the session, since no history is set, before the reply comes in. The late
        // reply then sends nothing and changes nothing in the view.
        s.dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        page.getLastEvaluatedJavascriptCallback().onReceiveValue("{\"url\":\"https://a\",\"html\":\"<p>x</p>\"}");
        idle();
        assertEquals(1, events.size());
        assertEquals(View.GONE, s.openRow.getVisibility());
    }

    @Test
    public void downloadLandsInDownloadDirAndIsAnnounced() throws Exception {
        File dir = Files.createTempDirectory("dl").toFile();
        File source = new File(dir, "src.bin");
        Files.write(source.toPath(), new byte[]{1, 2, 3});
        // The downloads go to a books subdirectory that does not exist yet. The saved-file check
        // expects it to be created.
        BrowserSession s = open("{\"url\":\"https://a.org/\",\"downloadDir\":\"" + dir + "/books\"}");
        // A file: URI lets the download read the local source file. The saved name comes from the
        // Content-Disposition filename.
        shadowOf(s.webView).getDownloadListener().onDownloadStart(source.toURI().toString(), "UA", "attachment; filename=\"a.epub\"", "application/epub+zip", 3);
        // The download finishes off the main thread, so the test polls for up to 500 × 10 ms = 5
        // s. It idles on each pass so the posted event can be delivered.
        for (int i = 0; i < 500 && events.isEmpty(); i++) {
            Thread.sleep(10);
            idle();
        }
        File saved = new File(dir, "books/a.epub");
        assertEquals("download a.epub " + saved.getPath() + " application/epub+zip",
                events.get(0).optString("type") + " " + events.get(0).optString("filename") + " " + events.get(0).optString("path") + " " + events.get(0).optString("mimeType"));
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void scriptCallRunsInTheBrowserPage() {
        BrowserSession s = open("{\"url\":\"https://a.org/\"}");
        // The payload text is passed as the argument to the expression, so this evaluates
        // window.onApp({"a":1}) and replies with null.
        call("webBrowserScript", "{\"payload\":\"{\\\"a\\\":1}\",\"expression\":\"window.onApp\"}");
        assertEquals("window.onApp({\"a\":1})", shadowOf(s.webView).getLastEvaluatedJavascript());
        assertEquals("[webBrowserScript null null]", answers.toString());
    }
}
