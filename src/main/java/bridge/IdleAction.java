package bridge;

import anki.bridge.PaperHost;
import anki.bridge.TimedResolver;

/** SKELETON (to be written). */
public final class IdleAction extends A3.j implements z3.a_2 {
    public IdleAction(int turnId, TimedResolver resolver, PaperHost session) {
        super(0);
    }

    @Override
    public final Object b() {
        throw new UnsupportedOperationException();
    }
}
