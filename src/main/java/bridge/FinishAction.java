package bridge;

import anki.bridge.PaperHost;
import anki.bridge.TimedResolver;

import com.dortemex.native_bridge.NativePaperArgs;

/** SKELETON (to be written). */
public final class FinishAction extends A3.j implements z3.a_2 {
    public FinishAction(NativePaperArgs args, PaperHost session, TimedResolver resolver) {
        super(0);
    }

    @Override
    public final Object b() {
        throw new UnsupportedOperationException();
    }
}
