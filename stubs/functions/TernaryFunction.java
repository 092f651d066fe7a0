package functions;

import java.io.Serializable;

/** Kotlin's runtime (Function3) under a shrunk name. */
public interface TernaryFunction {
    Object invoke(Serializable first, Object second, Object third);
}
