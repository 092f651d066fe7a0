package bridge;

import anki.bridge.CaptureValidity;
import anki.bridge.PaperSurface;
import anki.bridge.SurfaceValidity;

import functions.NullaryFunction;

import lang.ArityLambda;

/** SKELETON (to be written). */
public final class PaperAction extends ArityLambda implements NullaryFunction, SurfaceValidity, CaptureValidity {
    public PaperAction(Object first, Object second, Object third, int kind) {
        super(0);
    }

    public PaperAction(TurnRequest request, PaperSurface view, SessionCallback callback) {
        super(0);
    }

    @Override
    public final Object invoke() {
        throw new UnsupportedOperationException();
    }
}
