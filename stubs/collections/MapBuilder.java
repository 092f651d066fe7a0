package collections;

import base.ValuePair;

import java.util.LinkedHashMap;
import java.util.Map;

/** Kotlin's runtime (mapOf(vararg pairs)) under a shrunk name. */
public final class MapBuilder {
    public static Map fromPairs(ValuePair[] pairs) {
        Map map = new LinkedHashMap();
        for (ValuePair pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
