package o3;

import java.util.ArrayList;

/** Kotlin's runtime (a list builder) under a shrunk name. */
public final class c_2 extends ArrayList {
}
