package anki.bridge;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Posts a guarded callback to the host's view or handler; {@code kind} selects the target. */
public final class ViewPostTask implements Runnable {
    public final int kind;
    public final PaperHost host;
    public final TimedResolver pending;
    public final Lambda callback;

    public ViewPostTask(PaperHost host, TimedResolver pending, Function0 callback, int kind) {
        this.kind = kind;
        this.host = host;
        this.pending = pending;
        // callback must also be an Lambda, or this cast throws ClassCastException.
        this.callback = (Lambda) callback;
    }

    @Override
    public final void run() {
        // Kind 0 and any unknown kind post to the view's next animation frame, and kind 1 posts to
        // the handler. The GuardedCallbackTask kind differs per branch.
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(pending, "$p");
                host.view.postOnAnimation(new GuardedCallbackTask(pending, (Function0) callback, 0));
                return;
            case 1:
                host.handler.post(new GuardedCallbackTask(pending, (Function0) callback, 2));
                return;
            default:
                host.view.postOnAnimation(new GuardedCallbackTask(pending, (Function0) callback, 1));
                return;
        }
    }
}
