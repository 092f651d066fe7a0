package base;

/** Kotlin's runtime (Pair) under a second shrunk name. */
public final class ValuePair extends pairs.ValuePair {
    public ValuePair(Object first, Object second) {
        super(first, second);
    }
}
