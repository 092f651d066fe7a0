package support;

import kotlin.collections.ArraysKt;

/** Kotlin's runtime (ArraysKt) under a shrunk name. */
public final class ArrayUtils {
    public static boolean contains(Object[] array, Object element) {
        return ArraysKt.contains(array, element);
    }
}
