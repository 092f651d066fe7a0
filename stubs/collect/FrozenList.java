package collect;

import java.util.Collection;

/** Stand-in for Guava's ImmutableList: copyOf keeps a frozen list as it is and copies anything else. */
public final class FrozenList extends FrozenListBase {
    private FrozenList(Object[] items) {
        super(items);
    }

    public static FrozenList copyOf(Collection<?> items) {
        if (items instanceof FrozenList) {
            return (FrozenList) items;
        }
        return new FrozenList(items.toArray());
    }
}
