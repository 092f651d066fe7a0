package lang;

/** Kotlin's runtime (Ref.FloatRef, a captured mutable local) under a shrunk name. */
public final class FloatRef {
    public float value;
}
