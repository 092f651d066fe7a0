package io.sentry;

/** Stand-in for a library event forwarder (shrunk name): o is the holder whose listener gets the event. */
public final class y1_2 {
    public final Object o;

    public y1_2(Object o) {
        this.o = o;
    }
}
