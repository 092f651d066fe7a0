package callbacks;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import app.tauri.plugin.Invoke;

import bridge.BrowserSession;

/**
 * Kind 0: a playback command's result (target is its Invoke). Kind 2: the browser's menu button
 * (target is the BrowserSession), whose menu holds Clip Page when the page can be clipped.
 */
public final class ActionCallback implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {
    public final int kind;
    public final Object target;
    public final Object activity;

    public ActionCallback(int kind, Object target, Object activity) {
        this.kind = kind;
        this.target = target;
        this.activity = activity;
    }

    public final void complete() {
        ((Invoke) this.target).resolve();
    }

    @Override
    public final void onClick(View view) {
        BrowserSession session = (BrowserSession) this.target;
        PopupMenu menu = new PopupMenu((Activity) this.activity, session.menuButton);
        if (session.args.getCaptureScript() != null) {
            menu.getMenu().add(session.label("clipPage", "Clip Page"));
        }
        menu.setOnMenuItemClickListener(this);
        menu.show();
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        ((BrowserSession) this.target).clipPage();
        return true;
    }
}
