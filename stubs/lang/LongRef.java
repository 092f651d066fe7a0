package lang;

/** Kotlin's runtime (Ref.LongRef, a captured mutable local) under a shrunk name. */
public final class LongRef {
    public long value;
}
