package lang;

/** Kotlin's runtime (Ref.BooleanRef, a captured mutable local) under a shrunk name. */
public final class BooleanRef {
    public boolean value;
}
