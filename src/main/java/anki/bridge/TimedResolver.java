/*
 * Creating a resolver registers it in host.pendingRequests and posts its ResolverTimeout on
 * host.handler for 3000 ms. resolve and fail both clear active, cancel the timeout, unregister the
 * resolver, and call invoke with (result, null) or (null, message). Once active is false, further
 * calls return without effect.
 */
package anki.bridge;

import app.tauri.plugin.JSObject;

import callbacks.ResultCallback;

import kotlin.jvm.internal.Intrinsics;

/** A pending invoke that is settled at most once; a timeout task is posted for three seconds. */
public final class TimedResolver {
    public final PaperHost host;
    public final ResultCallback invoke;
    /**
     * volatile, so a clear made on one thread is seen by tasks that test the flag on another.
     */
    public volatile boolean active;
    public final ResolverTimeout timeoutTask;

    public TimedResolver(PaperHost host, ResultCallback invoke) {
        this.host = host;
        this.invoke = invoke;
        active = true;
        timeoutTask = new ResolverTimeout(this);
        host.pendingRequests.add(this);
        host.handler.postDelayed(timeoutTask, 3000L);
    }

    public static void resolveEmpty(TimedResolver resolver) {
        resolver.resolve(new JSObject());
    }

    public final void fail(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        if (!active) {
            return;
        }
        active = false;
        host.handler.removeCallbacks(timeoutTask);
        host.pendingRequests.remove(this);
        invoke.onResult(null, message);
    }

    public final void resolve(JSObject result) {
        Intrinsics.checkNotNullParameter(result, "result");
        if (!active) {
            return;
        }
        active = false;
        host.handler.removeCallbacks(timeoutTask);
        host.pendingRequests.remove(this);
        invoke.onResult(result, null);
    }
}
