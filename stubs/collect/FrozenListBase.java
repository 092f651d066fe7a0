package collect;

import java.util.AbstractList;

/** Stand-in for Guava's immutable collection base: a read-only list over its own copy of the items. */
public class FrozenListBase extends AbstractList<Object> {
    private final Object[] items;

    public FrozenListBase(Object[] items) {
        this.items = items.clone();
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
