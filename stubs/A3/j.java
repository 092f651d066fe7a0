package A3;

import lang.ArityLambda;

/** Kotlin's runtime (a lambda of a given arity) under a shrunk name. */
public abstract class j extends ArityLambda {
    public j(int arity) {
        super(arity);
    }
}
