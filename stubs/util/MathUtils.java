package util;

/** Kotlin's runtime (RangesKt.coerceIn) under a shrunk name. */
public final class MathUtils {
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }
}
