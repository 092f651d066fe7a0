/*
 * Sets or clears the light-status-bar flag in the decor view's visibility and keeps all other
 * flags.
 */
package insets;

import android.view.View;
import android.view.Window;

import compat.StyleController;

import core.StatusBarHost;

/** Stand-in for androidx.core's WindowInsetsControllerCompat.Impl23: light status bars through the decor view's flags. */
public final class InsetsControllerLegacy extends StyleController {
    private final Window window;
    private final StatusBarHost host;

    public InsetsControllerLegacy(Window window, StatusBarHost host) {
        this.window = window;
        this.host = host;
    }

    @Override
    public void setLightStatusBars(boolean light) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        int flag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(light ? flags | flag : flags & ~flag);
    }
}
