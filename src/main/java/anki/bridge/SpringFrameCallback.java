/*
 * Advances host.progress through a fixed-duration tween, one rendered frame at a time. velocity
 * holds accumulated elapsed milliseconds, and dividing it by maxSpeed gives progress from 0 to 1.
 * This callback does not repost itself. Each step instead passes render a
 * NativeAnimationFrameLambda, which calls doFrame again once that frame has rendered.
 */
package anki.bridge;

import android.view.Choreographer;

import kotlin.jvm.internal.Ref;

import kotlin.ranges.RangesKt;

/**
 * Frame callback that moves the host offset from the start value toward the
 * target over a fixed duration. Stops once the progress reaches the end or the
 * resolver becomes inactive.
 */
public final class SpringFrameCallback implements Choreographer.FrameCallback {
    public final PaperHost host;
    public final TimedResolver state;
    public final Ref.LongRef timing;
    public final Ref.FloatRef velocity;
    public final float maxSpeed;
    public final float target;

    public SpringFrameCallback(PaperHost host, TimedResolver state, Ref.LongRef timing, Ref.FloatRef velocity, float maxSpeed, float target) {
        this.host = host;
        this.state = state;
        this.timing = timing;
        this.velocity = velocity;
        this.maxSpeed = maxSpeed;
        this.target = target;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        if (this.host.activeResolver == this.state) {
            TimedResolver state = this.state;
            if (state.active) {
                long animationStart = this.timing.element;
                if (animationStart != 0) {
                    // The gap between frames is clamped to 0..16.67 ms, so a stall advances at
                    // most one 60 Hz frame; for example, a 50 ms gap adds 16.67.
                    this.velocity.element += RangesKt.coerceIn(((float) (frameTimeNanos - animationStart)) / 1000000.0f, 0.0f, 16.666666f);
                }
                this.timing.element = frameTimeNanos;
                // In fast mode the duration is capped at 100 ms.
                float speed = this.host.complete ? Math.min(this.maxSpeed, 100.0f) : this.maxSpeed;
                float progress = this.velocity.element / speed;
                if (progress > 1.0f) {
                    progress = 1.0f;
                }
                PaperHost host = this.host;
                // Interpolates from target toward targetOffset; for example, target 0,
                // targetOffset 200 and progress 0.25 give 50.
                float value = ((host.targetOffset - this.target) * progress) + this.target;
                host.progress = value;
                if (progress < 1.0f) {
                    PaperSurface view = host.paperView;
                    if (view != null) {
                        view.render(value, host.grabY, new NativeAnimationFrameLambda(host, state, this));
                        return;
                    }
                    return;
                }
                host.stopAnimation();
            }
        }
    }
}
