/*
 * Dispatch variant that wraps a non-null EventHandler; equality, hashing and the text form all
 * delegate to that handler.
 */
package anki.bridge;

import kotlin.jvm.internal.Intrinsics;

public final class ExplicitDispatch extends Dispatch {

    public final EventHandler handler;

    public ExplicitDispatch(EventHandler handler) {
        // Rejecting null here is what lets hashCode call handler.hashCode without a null check.
        Intrinsics.checkNotNullParameter(handler, "handler");
        this.handler = handler;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExplicitDispatch)) {
            return false;
        }
        ExplicitDispatch dispatch = (ExplicitDispatch) other;
        if (Intrinsics.areEqual(this.handler, dispatch.handler)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.handler.hashCode();
    }

    @Override
    public final String toString() {
        // The label reads DispatchExplicit rather than the class name.
        return "DispatchExplicit(handler=" + this.handler + ")";
    }

}
