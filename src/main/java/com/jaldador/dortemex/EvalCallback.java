/*
 * Passes the result of a script evaluated in a RustWebView back to native code, tagged with the
 * view's id and the evaluation number given at construction so the native side can match it to its
 * request.
 */
package com.jaldador.dortemex;

import android.webkit.ValueCallback;

import kotlin.jvm.internal.Intrinsics;

public final class EvalCallback implements ValueCallback {
    public final int evalId;
    public final RustWebView webView;

    public EvalCallback(RustWebView webView, int evalId) {
        this.evalId = evalId;
        this.webView = webView;
    }

    // forwards the script result to the native side
    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object value) {
        String result = (String) value;
        RustWebView rustWebView = this.webView;
        Intrinsics.checkNotNullParameter(rustWebView, "this$0");
        String id = rustWebView.id;
        Intrinsics.checkNotNull(result);
        Rust.onEval(id, this.evalId, result);
    }
}
