package C0;

import anki.bridge.TimedResolver;

/** Deferred work; kind 9 times out a TimedResolver (first), which answers it empty. */
public final class N_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public N_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        TimedResolver.onTimeout((TimedResolver) this.first);
    }
}
