package anki.bridge;

import functions.NullaryFunction;

/** Tells whether a capture is still wanted. */
public interface CaptureValidity extends NullaryFunction {
}
