package results;

import app.tauri.plugin.Invoke;
import app.tauri.plugin.JSObject;

/** Stand-in for Tauri's dialog plugin result handler: answers the invoke with {value}. */
public final class ResponseSink {
    private final Invoke invoke;

    public ResponseSink(Invoke invoke) {
        this.invoke = invoke;
    }

    public void send(String value) {
        invoke.resolve(new JSObject().put("value", value));
    }
}
