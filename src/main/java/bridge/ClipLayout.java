package bridge;

import android.content.Context;

/** Sizes for the clip and browser screens, and the cover region in view pixels. */
public final class ClipLayout {
    public static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The region (x, y, width, height in CSS pixels) in view pixels, clipped to the view:
     * {left, top, width, height}. A region off the view gets no width or height.
     */
    public static int[] computeRegion(double x, double y, double width, double height, float density, int viewWidth, int viewHeight) {
        int left = clamp(Math.round(x * density), viewWidth);
        int top = clamp(Math.round(y * density), viewHeight);
        int right = clamp(Math.round((x + width) * density), viewWidth);
        int bottom = clamp(Math.round((y + height) * density), viewHeight);
        return new int[]{left, top, right - left, bottom - top};
    }

    private static int clamp(long value, int max) {
        return (int) Math.max(0, Math.min(max, value));
    }
}
