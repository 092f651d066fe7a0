package L1;

import java.io.Closeable;

import kotlin.io.CloseableKt;

/** Kotlin's runtime (CloseableKt) under a shrunk name. */
public final class V_2 {
    public static void e(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
