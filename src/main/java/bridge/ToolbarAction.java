/*
 * Acts on the shared BrowserSession by button kind: closing it with an empty result, stepping its
 * web view back, or reloading it.
 */
package bridge;

import android.view.View;

import app.tauri.plugin.JSObject;

/** The browser's toolbar: 0 closes, 1 goes back, 2 reloads. */
public final class ToolbarAction implements View.OnClickListener {
    public final BrowserSession session;
    public final int kind;

    public ToolbarAction(BrowserSession session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.session.close(new JSObject());
                return;
            case 1:
                this.session.webView.goBack();
                return;
            // Any kind other than 0 or 1 reloads.
            default:
                this.session.webView.reload();
                return;
        }
    }
}
