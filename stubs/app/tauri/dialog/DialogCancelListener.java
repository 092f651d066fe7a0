package app.tauri.dialog;

import android.content.DialogInterface;

import results.ResponseSink;

/** Stand-in for Tauri's dialog plugin cancel lambda: dismisses, then answers with the cancel label or "Cancel". */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    private final ResponseSink sink;
    private final MessageOptions options;

    public DialogCancelListener(ResponseSink sink, MessageOptions options) {
        this.sink = sink;
        this.options = options;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        String label = options.getCancelButtonLabel();
        sink.send(label != null ? label : "Cancel");
    }
}
