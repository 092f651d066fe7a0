/*
 * A WebView with JavaScript and DOM storage turned on and a fixed string id. Its load and evaluate
 * methods only post work with View.post, so callers on any thread reach the view on its UI thread,
 * in the order they called.
 */
package com.jaldador.dortemex;

import android.content.Context;
import android.webkit.WebView;

import java.util.Map;

import app.dortemex.task.DispatchTask;

/** The web view that shows the app's pages; the Rust core asks it to load and to evaluate. */
public final class RustWebView extends WebView {
    public final String id;

    public RustWebView(Context context, String id) {
        super(context);
        this.id = id;
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }

    public final void loadUrlMainThread(String url) {
        post(new WebViewLoadTask(this, url, 0));
    }

    public final void loadUrlMainThread(String url, Map headers) {
        post(new DispatchTask(this, url, headers, 3));
    }

    public final void loadHTMLMainThread(String html) {
        post(new WebViewLoadTask(this, html, 1));
    }

    public final void evalScript(int id, String script) {
        // The int id is handed to EvalCallback together with this view; it is separate from the
        // view's string id field.
        post(() -> evaluateJavascript(script, new EvalCallback(this, id)));
    }
}
