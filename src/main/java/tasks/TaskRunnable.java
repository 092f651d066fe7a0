package tasks;

import functions.NullaryFunction;

/** Runs deferred work; kind 11 runs a NullaryFunction. */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object first;

    public TaskRunnable(int kind, Object first) {
        this.kind = kind;
        this.first = first;
    }

    @Override
    public final void run() {
        ((NullaryFunction) this.first).invoke();
    }
}
