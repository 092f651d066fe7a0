/*
 * Holds a kind code and one object; run ignores the kind, casts the object to a Kotlin Function0
 * and invokes it.
 */
package tasks;

import kotlin.jvm.functions.Function0;

/** Runs deferred work; kind 11 runs a Function0. */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object first;

    public TaskRunnable(int kind, Object first) {
        this.kind = kind;
        this.first = first;
    }

    @Override
    public final void run() {
        ((Function0) this.first).invoke();
    }
}
