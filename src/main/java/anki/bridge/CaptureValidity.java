package anki.bridge;

import kotlin.jvm.functions.Function0;

/** Tells whether a capture is still wanted. */
public interface CaptureValidity extends Function0 {
}
