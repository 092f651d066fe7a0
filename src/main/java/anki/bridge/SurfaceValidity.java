package anki.bridge;

import functions.NullaryFunction;

/** Tells whether renderer work on the surface is still wanted. */
public interface SurfaceValidity extends NullaryFunction {
}
