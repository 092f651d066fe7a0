/*
 * Cancels a pending JavaScript dialog result when its Android dialog is cancelled. Both branches
 * dismiss the dialog and then cancel the result, so kind does not change the outcome and any value
 * behaves the same.
 */
package com.jaldador.dortemex;

import android.content.DialogInterface;
import android.webkit.JsResult;

import kotlin.jvm.internal.Intrinsics;

public final class ResultCancelListener implements DialogInterface.OnCancelListener {
    public final int kind;
    /**
     * The page's pending alert, confirm or prompt answer; cancel() resolves it as if the user
     * declined.
     */
    public final JsResult result;

    public ResultCancelListener(JsResult result, int kind) {
        this.kind = kind;
        this.result = result;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        int kind = this.kind;
        JsResult jsResult = this.result;
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(jsResult, "$result");
                Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
                dialogInterface.dismiss();
                jsResult.cancel();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(jsResult, "$result");
                Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
                dialogInterface.dismiss();
                jsResult.cancel();
                return;
            }
        }
    }
}
