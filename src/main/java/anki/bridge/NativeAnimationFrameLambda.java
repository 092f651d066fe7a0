/*
 * One-argument callback whose behaviour depends on mode, which is fixed by the constructor that
 * built it. In both modes the argument is an Exception, or null on success. The callback acts only
 * while the request it was made for is still current: the host's activeResolver in mode 0, the
 * surface's pendingFrame in mode 1. Mode 0 reports failure through host.fail or runs the next
 * SpringFrameCallback step. Mode 1 clears the pending frame and forwards the error, or schedules a
 * FrameCommitTask plus an invalidate.
 */
package anki.bridge;

import android.os.Build;
import android.view.ViewTreeObserver;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/**
 * Completion callback for a rendered frame. Mode 0 continues the running
 * animation when the frame succeeded; mode 1 schedules the frame commit or
 * passes the error on.
 */
public final class NativeAnimationFrameLambda extends Lambda implements Function1 {
    public final int mode;
    public final Object owner;
    public final Object state;
    public final Object callback;

    /**
     * Mode 0: owner is the host, state is the resolver the animation belongs to, and callback is
     * the spring step to run next.
     */
    public NativeAnimationFrameLambda(PaperHost host, TimedResolver state, SpringFrameCallback callback) {
        super(1);
        this.mode = 0;
        this.owner = host;
        this.state = state;
        this.callback = callback;
    }

    /**
     * Mode 1: owner is the surface and state is the frame request it was started for. callback
     * must be an Lambda, or the cast throws ClassCastException.
     */
    public NativeAnimationFrameLambda(PaperSurface view, FrameRequest listener, Function1 callback) {
        super(1);
        this.mode = 1;
        this.owner = view;
        this.state = listener;
        this.callback = (Lambda) callback;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.mode) {
            case 0:
                Exception error = (Exception) arg;
                PaperHost host = (PaperHost) this.owner;
                // Identity check: a newer animation replaces activeResolver, so a late result from
                // an older one is dropped here.
                if (host.activeResolver == this.state) {
                    TimedResolver timedResolver = (TimedResolver) this.state;
                    if (timedResolver.active) {
                        if (error != null) {
                            String message = error.getMessage();
                            if (message == null) {
                                message = "Native animation frame failed";
                            }
                            host.fail(message);
                        } else {
                            ((SpringFrameCallback) this.callback).doFrame(System.nanoTime());
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                Exception failure = (Exception) arg;
                PaperSurface view = (PaperSurface) this.owner;
                if (view.pendingFrame == this.state) {
                    // Clearing pendingFrame first makes any later completion for this request fail
                    // the identity check above.
                    if (failure != null) {
                        ((PaperSurface) this.owner).pendingFrame = null;
                        ((Function1) this.callback).invoke(failure);
                    } else {
                        // Frame commit callbacks exist only from API 29 and are used only with
                        // hardware acceleration; otherwise the task is posted for the next
                        // animation step.
                        if (Build.VERSION.SDK_INT >= 29 && ((PaperSurface) this.owner).isHardwareAccelerated()) {
                            ViewTreeObserver viewTreeObserver = ((PaperSurface) this.owner).getViewTreeObserver();
                            viewTreeObserver.registerFrameCommitCallback(
                                new FrameCommitTask((PaperSurface) this.owner, (FrameRequest) this.state, 1)
                            );
                        } else {
                            ((PaperSurface) this.owner).postOnAnimation(
                                new FrameCommitTask((PaperSurface) this.owner, (FrameRequest) this.state, 2)
                            );
                        }
                        ((PaperSurface) this.owner).postInvalidateOnAnimation();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
