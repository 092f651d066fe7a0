package I3;

import java.util.Objects;

/** Kotlin's runtime (StringsKt.equals) under a shrunk name. */
public final class r_2 {
    public static boolean J(String first, String second) {
        return Objects.equals(first, second);
    }
}
