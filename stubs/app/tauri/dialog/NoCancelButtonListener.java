package app.tauri.dialog;

import android.content.DialogInterface;

import results.ResponseSink;

/** Stand-in for Tauri's dialog plugin No/Cancel button lambda: dismisses, then answers with the No label (kind 0) or the Cancel label. */
public final class NoCancelButtonListener implements DialogInterface.OnClickListener {
    private final ResponseSink sink;
    private final MessageOptions options;
    private final int kind;

    public NoCancelButtonListener(ResponseSink sink, MessageOptions options, int kind) {
        this.sink = sink;
        this.options = options;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        sink.send(kind == 0 ? options.getNoButtonLabel() : options.getCancelButtonLabel());
    }
}
