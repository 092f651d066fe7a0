package io.sentry.protocol;

/** Stand-in for Sentry's SentryId: a trace id, written as its text. */
public final class SentryId {
    private final String id;

    public SentryId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
