package app.tauri.dialog;

import app.tauri.annotation.InvokeArg;

/** Stand-in for Tauri's dialog plugin arguments: the message dialog's title, message and button labels (null when not given). */
@InvokeArg
public final class MessageOptions {
    public String title;
    public String message;
    public String okButtonLabel;
    public String noButtonLabel;
    public String cancelButtonLabel;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getOkButtonLabel() {
        return okButtonLabel;
    }

    public String getNoButtonLabel() {
        return noButtonLabel;
    }

    public String getCancelButtonLabel() {
        return cancelButtonLabel;
    }
}
