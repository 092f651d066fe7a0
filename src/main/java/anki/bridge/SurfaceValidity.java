package anki.bridge;

import kotlin.jvm.functions.Function0;

/** Tells whether renderer work on the surface is still wanted. */
public interface SurfaceValidity extends Function0 {
}
