package anki.bridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import tasks.TaskRunnable;

/**
 * The native paper view over the page: the GL textures of the captured pages (key -> texture id),
 * the bitmaps waiting for upload and the frame a running curl waits for.
 *
 * Stand-in drawing: the GL thread is the main looper, a texture is only a glGenTextures id (no
 * pixels are uploaded) and renderFrame/render draw nothing; a frame asked with a callback still
 * commits as the view's next frame. No GL surface or mesh (SplinePathBuilder) is used.
 */
public final class PaperSurface extends View {
    public final LinkedHashMap textures = new LinkedHashMap();
    public final List<Bitmap> pendingBitmaps = new ArrayList<>();
    public final Handler renderHandler = new Handler(Looper.getMainLooper());
    public boolean disposed;
    public FrameRequest pendingFrame;
    public Object flip;

    public PaperSurface(Context context) {
        super(context);
    }

    public final void queueOnGlThread(Runnable task) {
        renderHandler.post(task);
    }

    public final void runOnRenderer(Function0 task) {
        queueOnGlThread(new TaskRunnable(11, task));
    }

    /** Draws the page at progress; callback, if any, gets null once the frame is on screen. */
    public final void render(float progress, float grabY, Function1 callback) {
        if (callback != null) {
            pendingFrame = new FrameRequest(callback);
            queueOnGlThread(new FrameCommitTask(this, pendingFrame, 0));
        }
    }

    public static void renderFrame(PaperSurface view, float progress, float grabY) {
        view.render(progress, grabY, null);
    }

    /** The flipper the flip is drawn from, or null for a curl. */
    public final void setFlip(Object flip) {
        this.flip = flip;
    }

    public final boolean getSupportsFlip() {
        return true;
    }
}
