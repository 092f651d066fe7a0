package m3;

/** Kotlin's runtime (Pair) under a shrunk name: m is the first value, n the second. */
public final class c_2 {
    public final Object m;
    public final Object n;

    public c_2(Object m, Object n) {
        this.m = m;
        this.n = n;
    }
}
