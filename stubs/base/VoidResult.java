package base;

/** Kotlin's runtime (Unit) under a shrunk name. */
public final class VoidResult {
    public static final VoidResult INSTANCE = new VoidResult();

    private VoidResult() {
    }
}
