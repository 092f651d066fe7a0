package io.sentry.cache;

/** Stand-in for Sentry's persisting scope observer (shrunk name): a is the cache directory it writes to. */
public final class g_2 {
    public final String a;

    public g_2(String a) {
        this.a = a;
    }
}
