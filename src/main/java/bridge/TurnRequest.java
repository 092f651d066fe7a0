package bridge;

import anki.bridge.PaperSurface;

/** One page turn as the renderer draws it: the two pages, the direction and how far it is. */
public final class TurnRequest {
    public final PaperSurface view;
    public final String from;
    public final String to;
    public final boolean forward;
    public final boolean rtl;
    public final int columns;
    public final float progress;
    public final float grabY;

    public TurnRequest(PaperSurface view, String from, String to, boolean forward, boolean rtl, int columns, float progress, float grabY) {
        this.view = view;
        this.from = from;
        this.to = to;
        this.forward = forward;
        this.rtl = rtl;
        this.columns = columns;
        this.progress = progress;
        this.grabY = grabY;
    }
}
