/*
 * Zero-argument deferred task whose mode chooses one of three jobs. Mode 0 confirms the capture is
 * still wanted and reads the view's window position and the region from host.captureRegion. It
 * then allocates a bitmap and asks PixelCopy to fill it, with PaperPixelCopyListener taking the
 * result on host.handler. Mode 1 removes the request's entry from host.pendingKeys and resolves
 * its resolver empty. Any other mode deletes the GL texture named by host if the surface check
 * passes, then posts a TaskRunnable wrapping args to the surface's renderHandler.
 */
package anki.bridge;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.view.PixelCopy;
import android.view.Window;

import app.tauri.plugin.JSObject;

import kotlin.Unit;

import com.dortemex.native_bridge.NativePaperArgs;

import kotlin.jvm.functions.Function0;

import java.io.Serializable;

import kotlin.jvm.internal.Lambda;

import tasks.TaskRunnable;

/**
 * Deferred paper work: mode 0 captures the page region with PixelCopy, mode 1
 * drops a timed-out request, other modes delete a texture and post the
 * follow-up task.
 */
public final class PaperCaptureLambda extends Lambda implements Function0 {
    public final int mode;
    public final Serializable key;
    public final Object host;
    public final Object args;
    public final Object callback;

    /**
     * General form: mode selects the branch. source is stored as key and must match the type that
     * branch casts it to.
     */
    public PaperCaptureLambda(Lambda source, Object callback, Object host, Object args, int mode) {
        super(0);
        this.mode = mode;
        this.key = source;
        this.callback = callback;
        this.host = host;
        this.args = args;
    }

    /**
     * Mode 1 form: key is the pending key, args supplies the request id, and callback is the
     * resolver to answer.
     */
    public PaperCaptureLambda(PaperHost host, String key, NativePaperArgs nativePaperArgs, TimedResolver timedResolver) {
        super(0);
        this.mode = 1;
        this.host = host;
        this.key = key;
        this.args = nativePaperArgs;
        this.callback = timedResolver;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                TimedResolver resolver = (TimedResolver) this.callback;
                PaperHost host = (PaperHost) this.host;
                CaptureValidity validity = (CaptureValidity) this.key;
                // When the capture is no longer valid, the caller gets ready=false and no bitmap
                // is made.
                if (!(Boolean) validity.invoke()) {
                    resolver.resolve(new JSObject().put("ready", false));
                } else {
                    int[] anchor = new int[2];
                    host.view.getLocationInWindow(anchor);

                    // captureRegion gives x, y, width and height relative to the view, and adding
                    // the window anchor turns them into window coordinates. For example, anchor
                    // (0, 80) with region (10, 20, 300, 400) gives the rect 10,100 to 310,500.
                    int[] k = host.captureRegion((NativePaperArgs) this.args);
                    int xx = k[0];
                    int yy = k[1];
                    int width = k[2];
                    int height = k[3];
                    Bitmap bitmap;

                    try {

                        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

                    } catch (OutOfMemoryError ignored) {
                        host.fail("Not enough memory for native page bitmap");
                        return Unit.INSTANCE;
                    }

                    try {
                        Window window = host.activity.getWindow();
                        PaperPixelCopyListener listener = new PaperPixelCopyListener(validity,
                            bitmap, host, (NativePaperArgs) this.args, resolver);
                        PixelCopy.request(window,
                            new Rect(anchor[0] + xx, anchor[1] + yy,
                                width + anchor[0] + xx,
                                height + anchor[1] + yy),
                            bitmap, listener, host.handler);
                    } catch (Exception e) {
                        bitmap.recycle();
                        String message = e.getMessage();
                        host.fail(message == null ? "Invalid native capture region" : message);
                    }
                }

                return Unit.INSTANCE;
            case 1:
                ((PaperHost) this.host).pendingKeys.remove((String) this.key, Integer.valueOf(((NativePaperArgs) this.args).getRequestId()));
                TimedResolver.resolveEmpty((TimedResolver) this.callback);
                return Unit.INSTANCE;
            default:
                // In this mode the fields are reused: callback is the surface, key its validity
                // check, host the texture key and args the next task.
                PaperSurface view = ((PaperSurface) this.callback);
                // The texture is deleted only while the check passes; the follow-up task is posted
                // either way.
                if ((Boolean) ((SurfaceValidity) this.key).invoke()) {
                    Integer textureId = (Integer) view.textures.remove((String) this.host);
                    if (textureId != null) {
                        int i = textureId.intValue();
                        GLES20.glDeleteTextures(1, new int[]{i}, 0);
                    }
                }

                PaperSurface view2 = ((PaperSurface) this.callback);
                view2.renderHandler.post(new TaskRunnable(11, (PaperCaptureLambda) this.args));
                return Unit.INSTANCE;
        }
    }
}
