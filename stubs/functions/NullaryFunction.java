package functions;

/** Kotlin's runtime (Function0) under a shrunk name. */
public interface NullaryFunction {
    Object invoke();
}
