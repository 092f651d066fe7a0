/*
 * Loads content into a RustWebView as a Runnable, so the load can be posted and run later. kind
 * picks between navigating to a URL and rendering an HTML string.
 */
package com.jaldador.dortemex;

import kotlin.jvm.internal.Intrinsics;

public final class WebViewLoadTask implements Runnable {
    // 0 loads source as a URL, anything else loads it as HTML
    public final int kind;
    public final RustWebView webView;
    public final String source;

    public WebViewLoadTask(RustWebView webView, String source, int kind) {
        this.kind = kind;
        this.webView = webView;
        this.source = source;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        String source = this.source;
        RustWebView rustWebView = this.webView;
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(rustWebView, "this$0");
                Intrinsics.checkNotNullParameter(source, "$url");
                rustWebView.loadUrl(source);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(rustWebView, "this$0");
                Intrinsics.checkNotNullParameter(source, "$html");
                // With a null encoding, loadData expects the string to use URL %xx escapes rather
                // than base64, so a % in the HTML is read as the start of an escape.
                rustWebView.loadData(source, "text/html", null);
                return;
            }
        }
    }
}
