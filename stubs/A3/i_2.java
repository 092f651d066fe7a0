package A3;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's runtime (Intrinsics) under the shrunk name the code calls; delegates to kotlin-stdlib. */
public final class i_2 {
    public static void e(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void b(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void g(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }
}
