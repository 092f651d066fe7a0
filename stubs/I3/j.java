package I3;

import kotlin.text.StringsKt;

/** Kotlin's runtime (StringsKt) under a shrunk name. */
public final class j {
    public static boolean N(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }
}
