package bridge;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.webkit.WebView;

import anki.bridge.ClipCallback;
import anki.bridge.ClipPageResult;

import app.dortemex.task.DispatchTask;
import app.tauri.plugin.Invoke;
import app.tauri.plugin.JSObject;

import com.dortemex.native_bridge.NativeBridgePlugin;
import com.dortemex.native_bridge.WebBrowserArgs;

import com.jaldador.dortemex.ValueResultHandler;

import java.util.Map;

/**
 * One open in-app browser: its dialog and views (built by DispatchTask kind 10), the open call it
 * answers when it closes, and what it sends to the app's page.
 */
public final class BrowserSession {
    public final NativeBridgePlugin plugin;
    public final Invoke invoke;
    public final WebBrowserArgs args;
    public final boolean highContrast;
    public final int foregroundColor;
    public final int backgroundColor;
    public ImageButton backButton;
    public ImageButton reloadButton;
    public ImageButton menuButton;
    public TextView title;
    public TextView subtitle;
    public View divider;
    public FrameLayout dividerHolder;
    public LinearLayout openRow;
    public TextView openText;
    public TextView openButton;
    public WebView webView;
    public Dialog dialog;
    public boolean finished;
    public boolean capturing;
    public String bookHash;

    public BrowserSession(NativeBridgePlugin plugin, Invoke invoke, WebBrowserArgs args) {
        this.plugin = plugin;
        this.invoke = invoke;
        this.args = args;
        this.highContrast = Boolean.TRUE.equals(args.isEink());
        Integer foreground = ClipCallback.parseColor(args.getForeground() == null ? "#f5f5f7" : args.getForeground());
        Integer background = ClipCallback.parseColor(args.getBackground() == null ? "#1f2024" : args.getBackground());
        this.foregroundColor = foreground != null ? foreground : -1;
        this.backgroundColor = background != null ? background : -16777216;
    }

    /** The page's text for key, or fallback. */
    public final String label(String key, String fallback) {
        Map<String, String> labels = this.args.getLabels();
        String text = labels == null ? null : labels.get(key);
        return text != null ? text : fallback;
    }

    public final ImageButton iconButton(Context context, int icon, String description, View.OnClickListener listener) {
        ImageButton button = new ImageButton(context);
        button.setImageDrawable(context.getDrawable(icon));
        button.setImageTintList(ColorStateList.valueOf(this.foregroundColor));
        button.setContentDescription(description);
        button.setBackground(null);
        button.setOnClickListener(listener);
        int size = ClipLayout.dp(context, 48);
        button.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        return button;
    }

    /** Runs the page's capture script once at a time; its result comes to ValueResultHandler 2. */
    public final void clipPage() {
        if (this.capturing) {
            return;
        }
        this.capturing = true;
        this.webView.evaluateJavascript(this.args.getCaptureScript(), new ValueResultHandler(2, this));
    }

    /**
     * A script call goes into the browser's page; anything else goes to the app's page as a
     * "webBrowser" event: message, or the clipped page.
     */
    public final void post(JSObject message, ClipPageResult clip, ScriptCall script) {
        if (script != null) {
            this.webView.evaluateJavascript(script.expression + "(" + script.payload + ")", null);
            return;
        }
        JSObject event = message != null ? message : new JSObject().put("type", "clip").put("url", clip.url).put("html", clip.html);
        this.plugin.activity.runOnUiThread(new DispatchTask(this.plugin, "webBrowser", event, 9));
    }

    /** Shows the open row: "state: filename", with Open when a book can be opened. */
    public final void sendStatus(String state, String filename, String bookHash) {
        this.bookHash = bookHash;
        this.openText.setText(label(state, state) + (filename != null ? ": " + filename : ""));
        this.openButton.setVisibility(bookHash != null ? View.VISIBLE : View.GONE);
        this.openRow.setVisibility(View.VISIBLE);
    }

    /** Closes the browser once and answers the open call with result. */
    public final void close(JSObject result) {
        if (this.finished) {
            return;
        }
        this.finished = true;
        this.plugin.browserSession = null;
        this.dialog.dismiss();
        this.webView.destroy();
        this.invoke.resolve(result);
    }
}
