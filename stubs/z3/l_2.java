package z3;

import functions.UnaryFunction;

/** Kotlin's runtime (Function1) under a second shrunk name; a(o) is its invoke. */
public interface l_2 extends UnaryFunction {
    Object a(Object arg);

    @Override
    default Object invoke(Object arg) {
        return a(arg);
    }
}
