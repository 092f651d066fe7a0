package n3;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's runtime (CollectionsKt) under a shrunk name. */
public final class h_2 {
    public static Object c0(List list) {
        return CollectionsKt.firstOrNull(list);
    }
}
