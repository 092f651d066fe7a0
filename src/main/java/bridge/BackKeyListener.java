package bridge;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.webkit.WebView;

import app.tauri.plugin.JSObject;

/**
 * Back in a dialog with a page. Kind 0 (a WebView, the interactive clip): back goes back in the
 * page while it has history, else the dialog cancels. Kind 1 (a BrowserSession): back goes back,
 * or closes the browser when there is no history.
 */
public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final int kind;
    public final Object target;

    public BackKeyListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        boolean up = event.getAction() == KeyEvent.ACTION_UP;
        if (this.kind == 0) {
            WebView webView = (WebView) this.target;
            if (!webView.canGoBack()) {
                return false;
            }
            if (up) {
                webView.goBack();
            }
            return true;
        }
        BrowserSession session = (BrowserSession) this.target;
        if (up) {
            if (session.webView.canGoBack()) {
                session.webView.goBack();
            } else {
                session.close(new JSObject());
            }
        }
        return true;
    }
}
