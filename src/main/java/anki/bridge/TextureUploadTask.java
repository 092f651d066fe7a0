package anki.bridge;

import android.graphics.Bitmap;

/** SKELETON (to be written). */
public final class TextureUploadTask implements Runnable {
    public TextureUploadTask(CaptureValidity validity, PaperSurface view, String key, Bitmap bitmap, PaperUploadLambda upload, int kind) {
    }

    @Override
    public final void run() {
        throw new UnsupportedOperationException();
    }
}
