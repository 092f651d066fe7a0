package n3;

import java.util.Collections;
import java.util.List;

/** Kotlin's runtime (EmptyList) under a shrunk name. */
public final class EmptyLists {
    public static final List INSTANCE = Collections.emptyList();
}
