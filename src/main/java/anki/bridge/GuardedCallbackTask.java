package anki.bridge;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Runs the callback only while the pending request is still active. */
public final class GuardedCallbackTask implements Runnable {
    public final int kind;
    public final TimedResolver pending;
    public final Lambda callback;

    public GuardedCallbackTask(TimedResolver pending, Function0 callback, int kind) {
        this.kind = kind;
        this.pending = pending;
        // callback must be both an Lambda and a Function0.
        this.callback = (Lambda) callback;
    }

    @Override
    public final void run() {
        // Every kind runs the callback only while pending is still active. Only kind 0 checks
        // pending with checkNotNullParameter first.
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(pending, "$p");
                // Without this check the callback would still run after the request was resolved,
                // failed or timed out.
                if (pending.active) {
                    ((Function0) callback).invoke();
                }
                return;
            case 1:
                if (pending.active) {
                    ((Function0) callback).invoke();
                }
                return;
            default:
                if (pending.active) {
                    ((Function0) callback).invoke();
                }
                return;
        }
    }
}
