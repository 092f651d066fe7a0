/*
 * Runs a decay animation of the host offset one Choreographer frame at a time. Each frame checks
 * that its resolver is still the host's activeResolver and still active. It then advances
 * host.flipper by the elapsed time, applies the offset, and either renders and reposts itself or
 * calls host.stopAnimation. The timing and animation refs are shared holders, so the caller and
 * this callback see the same last-frame time and running flag.
 */
package anki.bridge;

import android.view.Choreographer;

import kotlin.jvm.internal.Ref;

/**
 * Frame callback for a decay animation of the host offset. Stops once the
 * animation settles, the edge check fails, or the resolver becomes inactive.
 */
public final class DecayFrameCallback implements Choreographer.FrameCallback {
    public final PaperHost host;
    public final TimedResolver state;
    public final Ref.LongRef timing;
    public final Ref.BooleanRef animation;
    /**
     * When true, the animation also stops as soon as host.canScroll is false; when false, scroll
     * state is ignored.
     */
    public final boolean clampEdges;

    public DecayFrameCallback(
        PaperHost host,
        TimedResolver state,
        Ref.LongRef timing,
        Ref.BooleanRef animation,
        boolean vertical
    ) {
        this.host = host;
        this.state = state;
        this.timing = timing;
        this.animation = animation;
        this.clampEdges = vertical;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        if (this.host.activeResolver == this.state) {
            TimedResolver state = this.state;
            if (state.active) {
                long n = this.timing.element;
                // A zero timestamp marks the first frame: there is no elapsed time yet, so the
                // step is skipped. For example, frames at 1_000_000_000 and 1_016_000_000 ns give
                // a delta of 0.016 s.
                if (n != 0) {
                    double deltaSeconds = (double)(frameTimeNanos - n) / 1E9;

                    // Fast mode advances the animation at double speed.
                    if (this.host.complete) {
                        deltaSeconds *= 2;
                    }

                    // The boolean result of step decides below whether another frame is posted.
                    this.animation.element = this.host.flipper.step(deltaSeconds);
                    this.host.applyOffset();
                }

                // Recorded even on the first frame, so the next frame measures its delta from
                // here.
                this.timing.element = frameTimeNanos;

                // Continue only while step reports motion and, when clampEdges is set, the host
                // can still scroll.
                if (this.animation.element && (this.host.canScroll || !this.clampEdges)) {
                    PaperSurface view = this.host.paperView;
                    if (view != null) {
                        PaperSurface.renderFrame(view, this.host.progress, this.host.grabY);
                    }
                    this.host.choreographer.postFrameCallback(this);

                } else {
                    host.stopAnimation();
                }
            }
        }
    }
}
