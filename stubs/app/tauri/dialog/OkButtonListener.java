package app.tauri.dialog;

import android.content.DialogInterface;

import results.ResponseSink;

/** Stand-in for Tauri's dialog plugin button lambda (kind 0 is the OK button): dismisses, then answers with its label. */
public final class OkButtonListener implements DialogInterface.OnClickListener {
    public final int kind;
    private final ResponseSink sink;
    private final String label;

    public OkButtonListener(int kind, ResponseSink sink, String label) {
        this.kind = kind;
        this.sink = sink;
        this.label = label;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        sink.send(label);
    }
}
