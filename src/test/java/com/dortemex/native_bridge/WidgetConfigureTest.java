/*
 * Both widget setup screens show their ready message in a dialog and must finish with RESULT_OK
 * and the widget id from the launch intent, whether the dialog is closed with its positive button
 * or with back. The loop runs each screen once per dismissal path.
 */
package com.dortemex.native_bridge;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;

import com.jaldador.dortemex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WidgetConfigureTest {
    @Test
    public void setupScreensCloseOnTheirButtonOrBack() {
        for (boolean back : new boolean[] {false, true}) {
            closes(BookshelfWidgetConfigureActivity.class, R.string.bookshelf_widget_ready, back);
            closes(ReadingWidgetConfigureActivity.class, R.string.reading_widget_ready, back);
        }
    }

    private static void closes(Class<? extends Activity> screen, int message, boolean back) {
        // Id 7 differs from the default of 0 used when reading the result, so the final check
        // proves the id was copied into the result intent.
        Intent intent = new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(message), shadowOf(dialog).getMessage());
        if (back) {
            dialog.onBackPressed();
        } else {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        // Idling runs the dismissal handling that finishes the activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(7, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
    }
}
