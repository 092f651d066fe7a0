/*
 * Answers a pending JavaScript dialog result from a button press: kind 1 resolves it as cancelled,
 * while 0 and every other value confirm it. Each branch dismisses the dialog first, then settles
 * the result once for that click.
 */
package com.jaldador.dortemex;

import android.content.DialogInterface;
import android.webkit.JsResult;

import kotlin.jvm.internal.Intrinsics;

public final class ResultClickListener implements DialogInterface.OnClickListener {
    // 1 cancels the JS result, any other value confirms it
    public final int kind;
    public final JsResult result;

    public ResultClickListener(JsResult result, int kind) {
        this.kind = kind;
        this.result = result;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int kind = this.kind;
        JsResult jsResult = this.result;
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(jsResult, "$result");
                Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
                dialogInterface.dismiss();
                // Confirming reports acceptance to the page, e.g. a confirm() call there receives
                // true; the cancel branch below makes it receive false.
                jsResult.confirm();
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(jsResult, "$result");
                Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
                dialogInterface.dismiss();
                jsResult.cancel();
                return;
            }
            // Same as kind 0, so only kind 1 ever cancels.
            default: {
                Intrinsics.checkNotNullParameter(jsResult, "$result");
                Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
                dialogInterface.dismiss();
                jsResult.confirm();
                return;
            }
        }
    }
}
