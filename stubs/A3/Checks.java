package A3;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's runtime (Intrinsics) under a shrunk name; delegates to kotlin-stdlib. */
public final class Checks {
    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void throwUninitialized(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }
}
