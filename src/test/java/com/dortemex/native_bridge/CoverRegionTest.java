/*
 * Checks the commands that cover a region of the page's WebView with a snapshot popup and later
 * remove it, and checks that dispatched events reach only matching listeners. setUp gives the
 * activity a 100×100 WebView and hands it to the plugin through load. The run helper records each
 * reply as its error text, or otherwise as its result text, after idling the main looper. Tokens
 * start at 1 and key plugin.coverPopups, where each entry holds the shown popup and its bitmap.
 */
package com.dortemex.native_bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.PopupWindow;

import app.dortemex.task.DispatchTask;
import app.tauri.plugin.Invoke;
import app.tauri.plugin.JSObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import values.PopupEntry;

@RunWith(RobolectricTestRunner.class)
public class CoverRegionTest {
    private final List<String> answers = new ArrayList<>();
    private Activity activity;
    private NativeBridgePlugin plugin;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(activity);
        activity.setContentView(webView);
        // WebView.setFrame goes to its (absent) Chromium provider, so layout() leaves it 0x0.
        webView.setRight(100);
        webView.setBottom(100);
        plugin = new NativeBridgePlugin(activity);
        plugin.load(webView);
    }

    private void run(NativeBridgePlugin target, String command, String args) {
        // When there is an error, it is recorded instead of the result, so rejections read as
        // plain messages.
        target.run(command, new Invoke(args, (result, error) -> answers.add(error != null ? error : String.valueOf(result))));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void coverThenUncover() {
        run(plugin, "captureWebviewRegion", "{\"x\":2,\"y\":3,\"width\":10,\"height\":10}");
        assertEquals("{\"token\":1}", answers.get(0));
        PopupEntry entry = (PopupEntry) plugin.coverPopups.get(1);
        PopupWindow popup = (PopupWindow) entry.popup;
        Bitmap bitmap = (Bitmap) entry.bitmap;
        assertTrue(popup.isShowing());
        // The snapshot bitmap takes the requested width of 10.
        assertEquals(10, bitmap.getWidth());

        run(plugin, "uncoverWebviewRegion", "{\"token\":1}");
        assertFalse(popup.isShowing());
        // Uncovering dismisses the popup, recycles its bitmap and removes the entry.
        assertTrue(bitmap.isRecycled());
        assertTrue(plugin.coverPopups.isEmpty());
        // An unknown token still resolves with null rather than an error.
        run(plugin, "uncoverWebviewRegion", "{\"token\":9}");
        assertEquals("[{\"token\":1}, null, null]", answers.toString());
    }

    @Test
    public void captureRejects() {
        // A zero width is rejected with "Empty cover region" and adds nothing to the map.
        run(plugin, "captureWebviewRegion", "{\"x\":2,\"y\":3,\"width\":0,\"height\":10}");
        // A fresh plugin that was never given a WebView answers "WebView not available".
        run(new NativeBridgePlugin(activity), "captureWebviewRegion", "{\"x\":2,\"y\":3,\"width\":10,\"height\":10}");
        activity.finish();
        // Once the activity is finishing, the loaded plugin gives that same error.
        run(plugin, "captureWebviewRegion", "{\"x\":2,\"y\":3,\"width\":10,\"height\":10}");
        assertEquals("[Empty cover region, WebView not available, WebView not available]", answers.toString());
        assertTrue(plugin.coverPopups.isEmpty());
    }

    @Test
    public void eventReachesItsListeners() {
        run(plugin, "registerListener", "{\"event\":\"webBrowser\"}");
        run(plugin, "registerListener", "{\"event\":\"other\"}");
        // Only the "webBrowser" listener gets the event. Registering listeners produces no reply,
        // so answers holds just this one object.
        activity.runOnUiThread(new DispatchTask(plugin, "webBrowser", new JSObject().put("state", "open"), 9));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[{\"state\":\"open\"}]", answers.toString());
    }
}
