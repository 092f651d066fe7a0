/*
 * Receives the result of the PixelCopy started by PaperCaptureLambda and decides who handles the
 * bitmap next. If the copy succeeds and the capture is still valid, it marks the request abortable
 * and queues a TextureUploadTask on the surface's GL thread. That task's outcome goes to
 * PaperUploadLambda. In every other path the bitmap is recycled here, and the request is answered
 * ready=false or failed.
 */
package anki.bridge;

import android.graphics.Bitmap;
import android.view.PixelCopy;

import app.tauri.plugin.JSObject;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import com.dortemex.native_bridge.NativePaperArgs;

import kotlin.jvm.internal.Intrinsics;

/**
 * Receives the PixelCopy result and hands the captured bitmap to the surface
 * for upload, or resolves the request as not ready.
 */
public final class PaperPixelCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final CaptureValidity owner;
    public final Bitmap bitmap;
    public final PaperHost host;
    public final NativePaperArgs args;
    public final TimedResolver callback;

    public PaperPixelCopyListener(CaptureValidity owner, Bitmap bitmap, PaperHost host, NativePaperArgs args, TimedResolver callback) {
        this.owner = owner;
        this.bitmap = bitmap;
        this.host = host;
        this.args = args;
        this.callback = callback;
    }

    @Override
    public final void onPixelCopyFinished(int result) {
        // Result 0 is PixelCopy.SUCCESS; validity is checked again because the copy finished
        // asynchronously.
        if (((Boolean) owner.invoke()).booleanValue() && result == 0) {
            host.abortable.add(args.getRequestId());
            PaperSurface surface = host.paperView;
            Unit unit2 = null;
            if (surface != null) {
                String key = args.getKey();
                PaperUploadLambda uploadLambda = new PaperUploadLambda(args, host, callback);
                Intrinsics.checkNotNullParameter(key, "key");
                if (!surface.disposed) {
                    // From here this listener no longer recycles the bitmap; it is listed in
                    // pendingBitmaps and passed to the upload task.
                    surface.pendingBitmaps.add(bitmap);
                    surface.queueOnGlThread(new TextureUploadTask(owner, surface, key, bitmap, uploadLambda, 1));
                } else {
                    bitmap.recycle();
                    uploadLambda.invoke(Boolean.FALSE, CollectionsKt.emptyList(), new IllegalStateException("Paper surface disposed"));
                }
                unit2 = Unit.INSTANCE;
            }
            // A null surface leaves unit2 null, and that is how this branch is detected.
            if (unit2 == null) {
                bitmap.recycle();
                callback.resolve(new JSObject().put("ready", false));
                return;
            }
            return;
        }
        bitmap.recycle();
        host.responders.remove(Integer.valueOf(args.getRequestId()));
        // A successful copy that is no longer wanted, or an inactive resolver, gets ready=false.
        // Only a failed copy for a live resolver is reported as an error, with the PixelCopy code
        // in the message.
        if (result == 0 || !callback.active) {
            callback.resolve(new JSObject().put("ready", false));
            return;
        } else {
            host.fail("Native page PixelCopy failed: " + result);
            return;
        }
    }
}
