package bridge;

import anki.bridge.PaperHost;
import anki.bridge.TimedResolver;

import app.tauri.plugin.JSObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Takes the renderer's answer to a cover (kind 0) or start (kind 1): the session is ready when
 * both pages are there (a start then drags), the paper view shows, and the request is answered.
 */
public final class SessionCallback extends Lambda implements Function1 {
    public final int kind;
    public final TimedResolver resolver;
    public final PaperHost session;

    public SessionCallback(int kind, TimedResolver resolver, PaperHost session) {
        super(1);
        this.kind = kind;
        this.resolver = resolver;
        this.session = session;
    }

    @Override
    public final Object invoke(Object arg) {
        boolean ready = (Boolean) arg;
        session.ready = ready;
        if (kind == 1) {
            session.dragging = ready;
        }
        if (ready) {
            session.paperView.setAlpha(1.0f);
        }
        resolver.resolve(new JSObject().put("ready", ready));
        return Unit.INSTANCE;
    }
}
