package anki.bridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import functions.NullaryFunction;
import functions.UnaryFunction;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/** SKELETON: the native paper view (to be written). */
public final class PaperSurface extends View {
    public final LinkedHashMap textures = new LinkedHashMap();
    public final List<Bitmap> pendingBitmaps = new ArrayList<>();
    public final Handler renderHandler = new Handler(Looper.getMainLooper());
    public boolean disposed;
    public FrameRequest pendingFrame;

    public PaperSurface(Context context) {
        super(context);
    }

    public final void queueOnGlThread(Runnable task) {
        throw new UnsupportedOperationException();
    }

    public final void runOnRenderer(NullaryFunction task) {
        throw new UnsupportedOperationException();
    }

    public final void render(float progress, float grabY, UnaryFunction callback) {
        throw new UnsupportedOperationException();
    }

    public static void renderFrame(PaperSurface view, float progress, float grabY) {
        throw new UnsupportedOperationException();
    }

    public final void setFlip(Object flip) {
        throw new UnsupportedOperationException();
    }

    public final boolean getSupportsFlip() {
        throw new UnsupportedOperationException();
    }
}
