package support;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's runtime (CollectionsKt) under a shrunk name. */
public final class CollectionUtils {
    /** Throws NoSuchElementException on an empty collection. */
    public static Object first(Iterable iterable) {
        return CollectionsKt.first(iterable);
    }

    /** A copy. */
    public static List toList(Collection collection) {
        return CollectionsKt.toList(collection);
    }
}
