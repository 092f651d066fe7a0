package anki.bridge;

import kotlin.jvm.internal.Intrinsics;

/** Runs the callback only while the pending request is still active. */
public final class GuardedCallbackTask implements Runnable {
    public final int kind;
    public final TimedResolver pending;
    public final A3.j callback;

    public GuardedCallbackTask(TimedResolver pending, z3.a_2 callback, int kind) {
        this.kind = kind;
        this.pending = pending;
        // callback must be both an A3.j and a z3.a_2.
        this.callback = (A3.j) callback;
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
                    ((z3.a_2) callback).b();
                }
                return;
            case 1:
                if (pending.active) {
                    ((z3.a_2) callback).b();
                }
                return;
            default:
                if (pending.active) {
                    ((z3.a_2) callback).b();
                }
                return;
        }
    }
}
