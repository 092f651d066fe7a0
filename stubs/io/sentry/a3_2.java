package io.sentry;

/** Stand-in for Sentry's SpanId (shrunk name): a span id, written as its text. */
public final class a3_2 {
    private final String id;

    public a3_2(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
