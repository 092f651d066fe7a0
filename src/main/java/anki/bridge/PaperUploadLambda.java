/*
 * Three-argument completion for a texture upload, taking a ready flag, the list of uploaded keys,
 * and an Exception or null. It always removes the request from host.responders. Then, only while
 * the resolver is active, it either fails the host with the error message or resolves with a
 * JSObject holding ready and a keys array.
 */
package anki.bridge;

import app.tauri.plugin.JSArray;
import app.tauri.plugin.JSObject;

import kotlin.Unit;

import com.dortemex.native_bridge.NativePaperArgs;

import kotlin.jvm.functions.Function3;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;

/**
 * Reports the page upload result: fails the request on error, otherwise
 * resolves it with the ready flag and the uploaded keys.
 */
public final class PaperUploadLambda extends Lambda implements Function3 {
    public final PaperHost host;
    public final NativePaperArgs args;
    public final TimedResolver callback;

    public PaperUploadLambda(NativePaperArgs args, PaperHost host, TimedResolver callback) {
        super(3);
        this.host = host;
        this.args = args;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1, Object arg2) {
        boolean ready = (Boolean) arg0;
        List keys = (List) arg1;
        Exception error = (Exception) arg2;
        // keys must be non-null even on the error path.
        Intrinsics.checkNotNullParameter(keys, "keys");

        // The request leaves responders whatever the outcome, even when the resolver is no
        // longer active.
        this.host.responders.remove(Integer.valueOf(this.args.getRequestId()));
        if (this.callback.active) {
            if (error != null) {
                String message = error.getMessage();
                // A null message falls back to a fixed text, so fail always receives a string.
                this.host.fail(message == null ? "Native page upload failed" : message);
            } else {
                JSObject responseObject = new JSObject().put("ready", ready);
                JSONArray keysArray = new JSArray();
                Iterator iterator = keys.iterator();
                while (iterator.hasNext()) {
                    // Each element is cast to String, so a non-string entry throws
                    // ClassCastException.
                    keysArray.put((String) iterator.next());
                }
                this.callback.resolve(responseObject.put("keys", keysArray));
            }
        }
        return Unit.INSTANCE;
    }
}
