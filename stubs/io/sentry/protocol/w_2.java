package io.sentry.protocol;

/** Stand-in for Sentry's SentryId (shrunk name): a trace id, written as its text. */
public final class w_2 {
    private final String id;

    public w_2(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
