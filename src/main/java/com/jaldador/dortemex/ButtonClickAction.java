/*
 * Turns a dialog button press into one of three endings chosen by kind: a pending JavaScript
 * prompt is dismissed and cancelled, or one of two widget configuration screens is closed.
 */
package com.jaldador.dortemex;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;

import com.dortemex.native_bridge.BookshelfWidgetConfigureActivity;
import com.dortemex.native_bridge.ReadingWidgetConfigureActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonClickAction implements DialogInterface.OnClickListener {
    // 0: cancel a JS prompt, 1: close the bookshelf widget setup, else: close the reading widget setup
    public final int kind;
    /**
     * Cast in onClick according to kind: a JsPromptResult for 0, a
     * BookshelfWidgetConfigureActivity for 1, a ReadingWidgetConfigureActivity otherwise; a
     * mismatched pairing throws ClassCastException when the button is pressed.
     */
    public final Object target;

    public ButtonClickAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                JsResult jsResult = (JsPromptResult) target;
                Intrinsics.checkNotNullParameter(jsResult, "$result");
                Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
                // The dialog is dismissed first, then cancel settles the pending prompt, so the
                // page's prompt call receives null.
                dialogInterface.dismiss();
                jsResult.cancel();
                return;
            }
            case 1: {
                BookshelfWidgetConfigureActivity bookshelfWidgetConfigureActivity = (BookshelfWidgetConfigureActivity) target;
                Intrinsics.checkNotNullParameter(bookshelfWidgetConfigureActivity, "this$0");
                bookshelfWidgetConfigureActivity.finish();
                return;
            }
            // Any kind other than 0 or 1 lands here, so an unexpected value still closes the
            // reading widget setup.
            default: {
                ReadingWidgetConfigureActivity readingWidgetConfigureActivity = (ReadingWidgetConfigureActivity) target;
                Intrinsics.checkNotNullParameter(readingWidgetConfigureActivity, "this$0");
                readingWidgetConfigureActivity.finish();
                return;
            }
        }
    }
}
