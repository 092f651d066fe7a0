package anki.bridge;

/** Eases a flip's value toward its target. */
public final class PaperFlipper {
    public double value;
    public double target;
    public float grabY;

    public final void drive(double target, float grabY, double time) {
        this.target = target;
        this.grabY = grabY;
    }

    public final void stop() {
        this.target = this.value;
    }

    /** Moves one step of dt seconds; false once settled. */
    public final boolean step(double dt) {
        this.value += (this.target - this.value) * (1 - Math.exp(-10 * dt));
        if (Math.abs(this.target - this.value) < 0.001) {
            this.value = this.target;
            return false;
        }
        return true;
    }
}
