package collections;

import java.util.List;

/** Kotlin's runtime (EmptyList) under a third shrunk name. */
public final class EmptyListValue {
    public static final List INSTANCE = n3.EmptyLists.INSTANCE;
}
