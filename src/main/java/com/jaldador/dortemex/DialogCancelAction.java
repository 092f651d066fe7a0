/*
 * Reacts to a dialog being cancelled, such as by the back key, with one of four endings picked by
 * kind: cancelling a pending JavaScript prompt, closing either widget configuration screen, or
 * failing a page capture. Kinds 0, 1 and the default behave as the matching ButtonClickAction
 * branches, so a press and a cancel can lead to the same outcome.
 */
package com.jaldador.dortemex;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;

import com.dortemex.native_bridge.BookshelfWidgetConfigureActivity;
import com.dortemex.native_bridge.ReadingWidgetConfigureActivity;

import anki.bridge.ClipCallback;
import anki.bridge.ClipError;

import kotlin.jvm.internal.Intrinsics;

public final class DialogCancelAction implements DialogInterface.OnCancelListener {
    // 0: cancel a JS prompt, 1: close the bookshelf widget setup, 2: report a cancelled capture,
    // else: close the reading widget setup
    public final int kind;
    /**
     * Must match kind: JsPromptResult for 0, BookshelfWidgetConfigureActivity for 1, ClipCallback
     * for 2, ReadingWidgetConfigureActivity otherwise, or the cast in onCancel throws.
     */
    public final Object target;

    public DialogCancelAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                JsResult jsResult = (JsPromptResult) target;
                Intrinsics.checkNotNullParameter(jsResult, "$result");
                Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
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
            case 2: {
                ClipCallback clipCallback = (ClipCallback) target;
                Intrinsics.checkNotNullParameter(clipCallback, "this$0");
                // A cancelled dialog counts as a failed capture, so whoever waits on the callback
                // gets a ClipError with this fixed message instead of page content.
                clipCallback.complete(new ClipError("Capture cancelled"));
                return;
            }
            default: {
                ReadingWidgetConfigureActivity readingWidgetConfigureActivity = (ReadingWidgetConfigureActivity) target;
                Intrinsics.checkNotNullParameter(readingWidgetConfigureActivity, "this$0");
                readingWidgetConfigureActivity.finish();
                return;
            }
        }
    }
}
