package lang;

import kotlin.jvm.internal.Lambda;

/** Kotlin's runtime (kotlin.jvm.internal.Lambda) under a shrunk name. */
public abstract class ArityLambda extends Lambda<Object> {
    public ArityLambda(int arity) {
        super(arity);
    }
}
