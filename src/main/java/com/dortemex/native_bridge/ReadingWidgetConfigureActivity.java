/*
 * Confirms a newly placed reading widget. It reports success for the widget id it was started
 * with, then shows a one-button dialog whose press and cancel both go to kind-3 actions.
 */
package com.dortemex.native_bridge;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;

import com.jaldador.dortemex.R;

import com.jaldador.dortemex.ButtonClickAction;
import com.jaldador.dortemex.DialogCancelAction;

/** The reading widget's setup screen: accepts the widget and closes on its dialog's button or back. */
public final class ReadingWidgetConfigureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no id extra, INVALID_APPWIDGET_ID is read and still echoed back.
        int widgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        // The result is set before the dialog shows, so it is already RESULT_OK however the screen
        // is left.
        setResult(RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
        new AlertDialog.Builder(this)
                .setMessage(R.string.reading_widget_ready)
                .setPositiveButton(android.R.string.ok, new ButtonClickAction(3, this))
                .setOnCancelListener(new DialogCancelAction(3, this))
                .show();
    }
}
