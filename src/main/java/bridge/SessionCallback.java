package bridge;

import anki.bridge.PaperHost;
import anki.bridge.TimedResolver;

import functions.UnaryFunction;

import lang.ArityLambda;

/** SKELETON (to be written). */
public final class SessionCallback extends ArityLambda implements UnaryFunction {
    public SessionCallback(int kind, TimedResolver resolver, PaperHost session) {
        super(1);
    }

    @Override
    public final Object invoke(Object arg) {
        throw new UnsupportedOperationException();
    }
}
