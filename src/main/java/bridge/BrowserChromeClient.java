/*
 * Feeds web view events into the BrowserSession's views: the page title goes into the title text
 * and load progress into the divider's width. It also supplies the web view for window.open
 * requests.
 */
package bridge;

import android.app.Activity;
import android.os.Message;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** The browser's chrome: title, load progress on the divider, and window.open. */
public final class BrowserChromeClient extends WebChromeClient {
    public final BrowserSession session;
    public final Activity activity;

    public BrowserChromeClient(BrowserSession session, Activity activity) {
        this.session = session;
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        this.session.title.setText(title);
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        ViewGroup.LayoutParams params = this.session.divider.getLayoutParams();
        // Width is the holder's width scaled by the percentage; for example 400 px at 25 gives 100
        // px.
        params.width = this.session.dividerHolder.getWidth() * progress / 100;
        this.session.divider.setLayoutParams(params);
    }

    /** A new window's first load is sent to the main view by BrowserClient. */
    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // The popup is never shown; its BrowserClient loads its first navigation in the session's
        // main web view.
        WebView popup = new WebView(this.activity);
        popup.setWebViewClient(new BrowserClient(this.session, this.activity));
        ((WebView.WebViewTransport) resultMsg.obj).setWebView(popup);
        resultMsg.sendToTarget();
        return true;
    }
}
