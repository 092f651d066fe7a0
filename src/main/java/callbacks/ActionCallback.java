package callbacks;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import app.tauri.plugin.Invoke;

import bridge.BrowserSession;

/**
 * Kind 0: a playback command's result (a is its Invoke). Kind 2: the browser's menu button (a is
 * the BrowserSession, b the activity), whose menu holds Clip Page when the page can be clipped.
 */
public final class ActionCallback implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {
    public final int kind;
    public final Object a;
    public final Object b;

    public ActionCallback(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    public final void complete() {
        ((Invoke) this.a).resolve();
    }

    @Override
    public final void onClick(View view) {
        BrowserSession session = (BrowserSession) this.a;
        PopupMenu menu = new PopupMenu((Activity) this.b, session.menuButton);
        if (session.args.getCaptureScript() != null) {
            menu.getMenu().add(session.label("clipPage", "Clip Page"));
        }
        menu.setOnMenuItemClickListener(this);
        menu.show();
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        ((BrowserSession) this.a).clipPage();
        return true;
    }
}
