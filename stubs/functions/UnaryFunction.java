package functions;

/** Kotlin's runtime (Function1) under a shrunk name. */
public interface UnaryFunction {
    Object invoke(Object arg);
}
