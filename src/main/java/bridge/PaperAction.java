package bridge;

import anki.bridge.CaptureValidity;
import anki.bridge.PaperHost;
import anki.bridge.PaperSurface;
import anki.bridge.SurfaceValidity;
import anki.bridge.TimedResolver;

import com.dortemex.native_bridge.NativePaperArgs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Paper work by kind: 0 tells whether an abort may still drop the capture's texture (the key still
 * maps to the request; session, key, args); 1 checks on the renderer that a turn's two pages are
 * there and tells the callback (TurnRequest, surface, SessionCallback); 2 tells whether a capture
 * is still wanted (session, args, resolver).
 */
public final class PaperAction extends Lambda implements Function0, SurfaceValidity, CaptureValidity {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public PaperAction(Object first, Object second, Object third, int kind) {
        super(0);
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public PaperAction(TurnRequest request, PaperSurface view, SessionCallback callback) {
        this(request, view, callback, 1);
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                PaperHost session = (PaperHost) first;
                int requestId = ((NativePaperArgs) third).getRequestId();
                return Integer.valueOf(requestId).equals(session.pendingKeys.get((String) second));
            }
            case 1: {
                TurnRequest request = (TurnRequest) first;
                PaperSurface view = (PaperSurface) second;
                boolean ready = !view.disposed && view.textures.containsKey(request.from) && view.textures.containsKey(request.to);
                ((SessionCallback) third).invoke(ready);
                return Unit.INSTANCE;
            }
            default: {
                PaperHost session = (PaperHost) first;
                TimedResolver resolver = (TimedResolver) third;
                return resolver.active && session.responders.get(((NativePaperArgs) second).getRequestId()) == resolver;
            }
        }
    }
}
