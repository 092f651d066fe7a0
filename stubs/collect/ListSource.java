package collect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Stand-in for Guava's immutable list builder: list() builds a frozen list of the items given. */
public final class ListSource {
    private final List<Object> items;

    public ListSource(Collection<?> items) {
        this.items = new ArrayList<>(items);
    }

    public FrozenListBase list() {
        return FrozenList.copyOf(items);
    }
}
