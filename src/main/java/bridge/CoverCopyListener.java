/*
 * Handles the end of a PixelCopy of a web-view region. On success it puts the copied bitmap in a
 * popup over that region, files popup and bitmap in the plugin's coverPopups under a new token,
 * and resolves the invoke with that token. On failure it frees the bitmap and rejects with the
 * copy's result code.
 */
package bridge;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.PixelCopy;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import app.tauri.plugin.Invoke;
import app.tauri.plugin.JSObject;

import com.dortemex.native_bridge.NativeBridgePlugin;

import values.PopupEntry;

/** Covers the copied region of the web view with a popup showing the copy; answers its token. */
public final class CoverCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final NativeBridgePlugin plugin;
    public final Bitmap bitmap;
    public final Invoke invoke;
    public final int width;
    public final int height;
    public final WebView webView;
    public final int x;
    public final int y;

    public CoverCopyListener(NativeBridgePlugin plugin, Bitmap bitmap, Invoke invoke, int width, int height, WebView webView, int x, int y) {
        this.plugin = plugin;
        this.bitmap = bitmap;
        this.invoke = invoke;
        this.width = width;
        this.height = height;
        this.webView = webView;
        this.x = x;
        this.y = y;
    }

    @Override
    public final void onPixelCopyFinished(int result) {
        if (result != PixelCopy.SUCCESS) {
            // A failed copy has no popup to hold the bitmap, so it is recycled here before
            // rejecting.
            bitmap.recycle();
            invoke.reject("Cover capture failed: " + result);
            return;
        }
        ImageView image = new ImageView(webView.getContext());
        image.setImageBitmap(bitmap);
        PopupWindow popup = new PopupWindow(image, width, height);
        int[] location = new int[2];
        // x and y are relative to the web view, so its window position is added: a view at (0,
        // 120) with region (10, 40) puts the popup at (10, 160).
        webView.getLocationInWindow(location);
        popup.showAtLocation(webView, Gravity.TOP | Gravity.START, location[0] + x, location[1] + y);
        // Pre-increment makes the first token 1, and each cover gets a higher one than the last.
        int token = ++plugin.coverToken;
        plugin.coverPopups.put(token, new PopupEntry(popup, bitmap));
        invoke.resolve(new JSObject().put("token", token));
    }
}
