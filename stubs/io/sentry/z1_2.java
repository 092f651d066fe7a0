package io.sentry;

import kotlin.Pair;

/** Stand-in for Sentry's propagation context (shrunk name): E holds the trace id (first) and span id (second). */
public final class z1_2 {
    public final Pair E;

    public z1_2(Pair E) {
        this.E = E;
    }
}
