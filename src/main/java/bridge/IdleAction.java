package bridge;

import anki.bridge.PaperHost;
import anki.bridge.TimedResolver;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Brings the session to rest on the web view's next frame: hides the paper view and answers ready,
 * or cancelled when a turn other than turnId (the one current at dispatch) has started since.
 */
public final class IdleAction extends Lambda implements Function0 {
    public final int turnId;
    public final TimedResolver resolver;
    public final PaperHost session;

    public IdleAction(int turnId, TimedResolver resolver, PaperHost session) {
        super(0);
        this.turnId = turnId;
        this.resolver = resolver;
        this.session = session;
    }

    @Override
    public final Object invoke() {
        session.rest(turnId, resolver);
        return Unit.INSTANCE;
    }
}
