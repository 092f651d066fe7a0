package anki.bridge;

import kotlin.jvm.internal.Intrinsics;

/** Posts a guarded callback to the host's view or handler; {@code kind} selects the target. */
public final class ViewPostTask implements Runnable {
    public final int kind;
    public final PaperHost host;
    public final TimedResolver pending;
    public final A3.j callback;

    public ViewPostTask(PaperHost host, TimedResolver pending, z3.a_2 callback, int kind) {
        this.kind = kind;
        this.host = host;
        this.pending = pending;
        // callback must also be an A3.j, or this cast throws ClassCastException.
        this.callback = (A3.j) callback;
    }

    @Override
    public final void run() {
        // Kind 0 and any unknown kind post to the view's next animation frame, and kind 1 posts to
        // the handler. The GuardedCallbackTask kind differs per branch.
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(pending, "$p");
                host.view.postOnAnimation(new GuardedCallbackTask(pending, (z3.a_2) callback, 0));
                return;
            case 1:
                host.handler.post(new GuardedCallbackTask(pending, (z3.a_2) callback, 2));
                return;
            default:
                host.view.postOnAnimation(new GuardedCallbackTask(pending, (z3.a_2) callback, 1));
                return;
        }
    }
}
