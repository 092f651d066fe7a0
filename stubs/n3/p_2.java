package n3;

import java.util.List;

/** Kotlin's runtime (EmptyList) under a second shrunk name. */
public final class p_2 {
    public static final List m = EmptyLists.INSTANCE;
}
