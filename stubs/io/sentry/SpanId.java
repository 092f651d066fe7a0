package io.sentry;

/** Stand-in for Sentry's SpanId: a span id, written as its text. */
public final class SpanId {
    private final String id;

    public SpanId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
