package core;

import android.view.View;

/** Stand-in for androidx.core's SoftwareKeyboardControllerCompat, the view holder the insets controllers take: it holds the decor view. */
public final class StatusBarHost {
    public final View view;

    public StatusBarHost(View view) {
        this.view = view;
    }
}
