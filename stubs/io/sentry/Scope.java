package io.sentry;

import kotlin.Pair;

/** Stand-in for Sentry's scope: its propagation context holds the trace id (first) and span id (second). */
public final class Scope {
    public final Pair propagationContext;

    public Scope(Pair propagationContext) {
        this.propagationContext = propagationContext;
    }
}
