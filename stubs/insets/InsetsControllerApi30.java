/*
 * Turns light status bars on or off by setting or clearing only the platform's light-status-bar
 * appearance bit.
 */
package insets;

import android.view.Window;
import android.view.WindowInsetsController;

import compat.StyleController;

import core.StatusBarHost;

/** Stand-in for androidx.core's WindowInsetsControllerCompat.Impl30: light status bars through the platform controller. */
public final class InsetsControllerApi30 extends StyleController {
    private final WindowInsetsController controller;
    private final StatusBarHost host;
    public Window window;

    public InsetsControllerApi30(WindowInsetsController controller, StatusBarHost host) {
        this.controller = controller;
        this.host = host;
    }

    @Override
    public void setLightStatusBars(boolean light) {
        int flag = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
        controller.setSystemBarsAppearance(light ? flag : 0, flag);
    }
}
