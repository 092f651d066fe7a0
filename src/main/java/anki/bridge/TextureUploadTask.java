package anki.bridge;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Turns a captured page into the surface's texture for its key on the GL thread, frees the bitmap
 * and reports whether it did, with the keys the surface holds.
 */
public final class TextureUploadTask implements Runnable {
    public final int kind;
    public final CaptureValidity validity;
    public final PaperSurface view;
    public final String key;
    public final Bitmap bitmap;
    public final PaperUploadLambda upload;

    public TextureUploadTask(CaptureValidity validity, PaperSurface view, String key, Bitmap bitmap, PaperUploadLambda upload, int kind) {
        this.kind = kind;
        this.validity = validity;
        this.view = view;
        this.key = key;
        this.bitmap = bitmap;
        this.upload = upload;
    }

    @Override
    public final void run() {
        view.pendingBitmaps.remove(bitmap);
        if (!(Boolean) validity.invoke()) {
            bitmap.recycle();
            upload.invoke(Boolean.FALSE, CollectionsKt.toList(view.textures.keySet()), null);
            return;
        }
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        // A key captured again replaces its texture.
        Integer old = (Integer) view.textures.put(key, ids[0]);
        if (old != null) {
            GLES20.glDeleteTextures(1, new int[]{old}, 0);
        }
        bitmap.recycle();
        List keys = CollectionsKt.toList(view.textures.keySet());
        upload.invoke(Boolean.TRUE, keys, null);
    }
}
