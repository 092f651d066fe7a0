/*
 * Runs one clip of a page and settles its Invoke exactly once. For a non-interactive clip,
 * configureWebView calls capture when the page finishes loading. capture evaluates the document's
 * outer HTML and passes the result to ValueResultHandler kind 1, and complete then cleans up and
 * resolves or rejects. The main-thread handler carries both the timeout runnable and the web view
 * cleanup, and the done flag makes any later call to complete, such as a late timeout, do nothing.
 */
package anki.bridge;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.tauri.plugin.Invoke;
import app.tauri.plugin.JSObject;

import bridge.ClipTimeout;

import com.dortemex.native_bridge.ClipUrlArgs;

import com.jaldador.dortemex.ValueResultHandler;
import com.jaldador.dortemex.WebViewTask;

/**
 * One clip of a URL (DispatchTask kind 5 shows it): answers the clipUrl call once, with the page's
 * HTML or an error.
 */
public final class ClipCallback {
    public final Invoke invoke;
    public final ClipUrlArgs args;
    public final boolean interactive;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ClipTimeout timeoutTask = new ClipTimeout(this);
    public WebView webView;
    public Dialog dialog;
    public TextView statusView;
    public boolean done;

    public ClipCallback(Invoke invoke, ClipUrlArgs args) {
        this.invoke = invoke;
        this.args = args;
        // A null interactive flag counts as false, so such a clip captures on load.
        this.interactive = Boolean.TRUE.equals(args.getInteractive());
    }

    /** The colour, or null when it is not one. */
    public static Integer parseColor(String color) {
        try {
            // For example "#1f2024" parses to a colour int, while a malformed string gives null
            // instead of throwing.
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Unless the user captures, the page is captured once it has loaded. */
    public final void configureWebView(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (!interactive) {
                    capture(view);
                }
            }
        });
    }

    public final void capture(WebView webView) {
        webView.evaluateJavascript("document.documentElement.outerHTML", new ValueResultHandler(1, this));
    }

    /** Ends the clip once: ClipSuccess resolves {html}, ClipError rejects with its message. */
    public final void complete(Object result) {
        if (this.done) {
            return;
        }
        this.done = true;
        // Cancels the pending timeout so it cannot reach complete later.
        this.handler.removeCallbacks(this.timeoutTask);
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        WebView used = this.webView;
        if (used != null) {
            // The web view is detached from its parent before WebViewTask kind 1 is posted for it.
            if (used.getParent() instanceof ViewGroup) {
                ((ViewGroup) used.getParent()).removeView(used);
            }
            this.handler.post(new WebViewTask(used, 1));
        }
        // result must be a ClipSuccess or a ClipError; anything else fails the cast.
        if (result instanceof ClipSuccess) {
            this.invoke.resolve(new JSObject().put("html", ((ClipSuccess) result).html));
        } else {
            this.invoke.reject(((ClipError) result).message);
        }
    }
}
