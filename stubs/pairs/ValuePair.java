package pairs;

/** Kotlin's runtime (Pair) under a shrunk name. */
public class ValuePair {
    public final Object first;
    public final Object second;

    public ValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
