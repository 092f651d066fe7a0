package I3;

import app.tauri.plugin.JSObject;

/** Kotlin's runtime (a two-argument callback) under a shrunk name: a result or an error. */
public interface s_2 {
    void g(JSObject result, String error);
}
