/*
 * Handles values returned from scripts run in a web view: logging when the page intercepted a key
 * event, decoding captured page HTML into a clip result, or finishing a browser clip session from
 * a JSON payload with url and html fields.
 */
package com.jaldador.dortemex;

import kotlin.jvm.internal.Intrinsics;

import android.util.Log;
import android.webkit.ValueCallback;

import anki.bridge.ClipCallback;
import anki.bridge.ClipError;
import anki.bridge.ClipPageResult;
import bridge.BrowserSession;
import anki.bridge.ClipSuccess;

import org.json.JSONObject;

/**
 * Receives a script result. kind decides how target is cast, so target must be a String for 0, a
 * ClipCallback for 1 and a BrowserSession for any other value.
 */
public final class ValueResultHandler implements ValueCallback {
    // 0: key event result, 1: captured HTML for a ClipCallback, else: clip payload for a BrowserSession
    public final int kind;
    public final Object target;

    public ValueResultHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Sets up the key-event case; keyName is kept only to name the key in the log line.
     */
    public ValueResultHandler(MainActivity activity, String keyName) {
        this.kind = 0;
        this.target = keyName;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object value) {
        String captured;
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                String keyName = (String) target;
                String intercepted = (String) value;
                // The page script's boolean comes back as the text true; any other value,
                // including null, logs nothing.
                if (Intrinsics.areEqual(intercepted, "true")) {
                    Log.d("Key Event", "Key event " + keyName + " intercepted");
                    break;
                }
                break;
            case 1:
                ClipCallback clipCallback = (ClipCallback) target;
                String encoded = (String) value;
                // the script result is a JSON string literal; wrap it in an object to decode it
                try {
                    // E.g. the literal "<p>a<\/p>" becomes {"v":"<p>a<\/p>"} and getString returns
                    // <p>a</p> with the escapes undone; text that does not parse leaves captured
                    // empty, which the check below reports as a failure.
                    captured = new JSONObject("{\"v\":" + encoded + "}").getString("v");
                } catch (Exception e) {
                    Log.w("ClipUrl", "failed to decode captured HTML", e);
                    captured = "";
                }
                Intrinsics.checkNotNull(captured);
                if (captured.length() == 0) {
                    clipCallback.complete(new ClipError("Could not fetch this page: empty HTML"));
                    break;
                } else {
                    Log.d("ClipUrl", "captured " + captured.length() + " chars");
                    clipCallback.complete(new ClipSuccess(captured));
                    break;
                }
            default:
                BrowserSession clipSession = (BrowserSession) target;
                String payload = (String) value;
                // Once the session is finished, later results are dropped; otherwise capturing is
                // cleared before parsing so it is false whether the clip succeeds or fails.
                if (!clipSession.finished) {
                    clipSession.capturing = false;
                    try {
                        JSONObject jsonObject = new JSONObject(payload);
                        String url = jsonObject.getString("url");
                        String html = jsonObject.getString("html");
                        Intrinsics.checkNotNull(html);
                        // An empty html field is treated as an error and routed to the failed
                        // status, just like a missing key or malformed JSON.
                        if (html.length() <= 0) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        Intrinsics.checkNotNull(url);
                        clipSession.post(null, new ClipPageResult(url, html), null);
                        break;
                    } catch (Exception e) {
                        clipSession.sendStatus("failed", clipSession.label("clipPage", "Clip Page"), null);
                        break;
                    }
                }
                break;
        }
    }
}
