package m3;

import base.VoidResult;

/** Kotlin's runtime (Unit) under a second shrunk name: the same value as VoidResult.INSTANCE. */
public final class g_2 {
    public static final VoidResult c = VoidResult.INSTANCE;
}
