/*
 * Handles navigation for the session's web view and its popups, and updates the address text and
 * back button after each load.
 */
package bridge;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The browser's page client: shows the address and the back button, keeps popups in the main
 * view and hands other schemes (mailto:, intent apps) to the system.
 */
public final class BrowserClient extends WebViewClient {
    public final BrowserSession session;
    public final Activity activity;

    public BrowserClient(BrowserSession session, Activity activity) {
        this.session = session;
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        this.session.subtitle.setText(url);
        // INVISIBLE keeps the button's space, so the row's layout does not change.
        this.session.backButton.setVisibility(this.session.webView.canGoBack() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        // A popup's request is loaded in the main view and blocked in the popup itself.
        if (view != this.session.webView) {
            this.session.webView.loadUrl(uri.toString());
            return true;
        }
        String scheme = uri.getScheme();
        // Web URLs load in place by returning false.
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return false;
        }
        try {
            // Other schemes go to the system; when no app can handle them the link is dropped, and
            // returning true still stops the web view loading it.
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
        }
        return true;
    }
}
