package actions;

import android.view.View;

import app.tauri.plugin.JSObject;

import bridge.BrowserSession;

/** Kind 5: the browser's Open button closes it and answers the open call with the book. */
public final class ClickAction implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        BrowserSession session = (BrowserSession) this.target;
        session.close(new JSObject().put("bookHash", session.bookHash));
    }
}
