package bridge;

import anki.bridge.PaperSurface;

import functions.NullaryFunction;

import lang.ArityLambda;

/** SKELETON (to be written). */
public final class InvalidateAction extends ArityLambda implements NullaryFunction {
    public InvalidateAction(PaperSurface view, boolean ready) {
        super(0);
    }

    @Override
    public final Object invoke() {
        throw new UnsupportedOperationException();
    }
}
