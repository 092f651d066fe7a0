package io.sentry;

import pairs.ValuePair;

/** Stand-in for Sentry's propagation context (shrunk name): E holds the trace id (first) and span id (second). */
public final class z1_2 {
    public final ValuePair E;

    public z1_2(ValuePair E) {
        this.E = E;
    }
}
