package callbacks;

import app.tauri.plugin.Invoke;
import app.tauri.plugin.JSObject;

/** Hands a result or an error on to the page's invoke. */
public final class InvokeCallback implements ResultCallback {
    public final int kind;
    public final Invoke invoke;

    public InvokeCallback(int kind, Invoke invoke) {
        this.kind = kind;
        this.invoke = invoke;
    }

    @Override
    public final void onResult(JSObject result, String error) {
        if (error != null) {
            this.invoke.reject(error);
        } else {
            this.invoke.resolve(result);
        }
    }
}
