package z3;

/** Kotlin's runtime (Function0) under a second shrunk name; b() is its invoke. */
public interface a_2 {
    Object b();
}
