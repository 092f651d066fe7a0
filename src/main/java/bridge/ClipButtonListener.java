/*
 * Passes a clip dialog's button press to its ClipCallback: kind 1 captures the callback's own web
 * view, and every other kind ends the clip with a cancellation error.
 */
package bridge;

import android.view.View;

import anki.bridge.ClipCallback;
import anki.bridge.ClipError;

/** The clip dialogs' buttons: 1 captures the page, 0 (toolbar) and 2 (overlay) cancel. */
public final class ClipButtonListener implements View.OnClickListener {
    public final ClipCallback callback;
    public final int kind;

    public ClipButtonListener(ClipCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Any kind other than 1 cancels, including values outside 0 to 2.
        if (this.kind == 1) {
            this.callback.capture(this.callback.webView);
        } else {
            this.callback.complete(new ClipError("Capture cancelled"));
        }
    }
}
