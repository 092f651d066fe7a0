package bridge;

import anki.bridge.PaperHost;
import anki.bridge.TimedResolver;

import com.dortemex.native_bridge.NativePaperArgs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Ends the turn on the web view's next frame: hides the paper view and answers ready, or
 * cancelled when a newer turn has started since.
 */
public final class FinishAction extends Lambda implements Function0 {
    public final NativePaperArgs args;
    public final PaperHost session;
    public final TimedResolver resolver;

    public FinishAction(NativePaperArgs args, PaperHost session, TimedResolver resolver) {
        super(0);
        this.args = args;
        this.session = session;
        this.resolver = resolver;
    }

    @Override
    public final Object invoke() {
        session.rest(args.getTurnId(), resolver);
        return Unit.INSTANCE;
    }
}
