/*
 * Shows the page's JavaScript alert, confirm and prompt calls as native dialogs built on the
 * WebView's own context. Each handler builds its dialog, shows it and returns at once, leaving the
 * JsResult to be settled later by a button or cancel listener.
 */
package com.jaldador.dortemex;

import android.app.AlertDialog;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;

/** Shows the page's alert, confirm and prompt as dialogs; each settles its JsResult once. */
public final class RustWebChromeClient extends WebChromeClient {
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        new AlertDialog.Builder(view.getContext())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new ResultClickListener(result, 0))
                .setOnCancelListener(new ResultCancelListener(result, 0))
                .show();
        // Returning true tells WebView this client will settle the result, so it shows no default
        // dialog and the page's script waits until a listener answers.
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        // The cancel listener is built with the same number, 1, as the Cancel button's listener.
        new AlertDialog.Builder(view.getContext())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new ResultClickListener(result, 2))
                .setNegativeButton(android.R.string.cancel, new ResultClickListener(result, 1))
                .setOnCancelListener(new ResultCancelListener(result, 1))
                .show();
        return true;
    }

    /**
     * The OK lambda reads the field only when clicked, so the page gets what the user typed then,
     * not defaultValue.
     */
    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        EditText input = new EditText(view.getContext());
        input.setText(defaultValue);
        new AlertDialog.Builder(view.getContext())
                .setMessage(message)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    // Trimmed before it is confirmed: "  hi " reaches the page as "hi", and an
                    // all-blank entry becomes the empty string.
                    result.confirm(input.getText().toString().trim());
                })
                .setNegativeButton(android.R.string.cancel, new ButtonClickAction(0, result))
                .setOnCancelListener(new DialogCancelAction(0, result))
                .show();
        return true;
    }
}
