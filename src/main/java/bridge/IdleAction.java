package bridge;

import anki.bridge.PaperHost;
import anki.bridge.TimedResolver;

import base.VoidResult;

/**
 * Brings the session to rest on the web view's next frame: hides the paper view and answers ready,
 * or cancelled when a turn other than turnId (the one current at dispatch) has started since.
 */
public final class IdleAction extends A3.j implements z3.a_2 {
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
    public final Object b() {
        session.rest(turnId, resolver);
        return VoidResult.INSTANCE;
    }
}
