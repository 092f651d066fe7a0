/*
 * Wraps one action on a WebView as a Runnable so it can be queued: kind 0 asks the view to redraw,
 * any other kind destroys it, after which the view must not be used again.
 */
package com.jaldador.dortemex;

import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;

public final class WebViewTask implements Runnable {
    // 0 invalidates the web view, anything else destroys it
    public final int kind;
    public final WebView webView;

    public WebViewTask(WebView webView, int kind) {
        this.kind = kind;
        this.webView = webView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        WebView webView = this.webView;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(webView, "$webView");
                webView.invalidate();
                break;
            default:
                Intrinsics.checkNotNullParameter(webView, "$temp");
                webView.destroy();
                break;
        }
    }
}
