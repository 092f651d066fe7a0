package W1;

/** Kotlin's runtime (buildList's start and end) under a shrunk name. */
public final class f {
    public static o3.c_2 o() {
        return new o3.c_2();
    }

    public static o3.c_2 f(o3.c_2 builder) {
        return builder;
    }
}
