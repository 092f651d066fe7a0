package callbacks;

import app.tauri.plugin.JSObject;

/** Receives the answer to a call: a result, or an error message. */
public interface ResultCallback {
    void onResult(JSObject result, String error);
}
