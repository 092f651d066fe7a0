package app.tauri.dialog;

import android.app.Activity;

import app.dortemex.task.DispatchTask;
import app.tauri.annotation.Command;
import app.tauri.annotation.TauriPlugin;
import app.tauri.plugin.Invoke;
import app.tauri.plugin.Plugin;

import results.ResponseSink;

/** Stand-in for Tauri's dialog plugin: showMessageDialog shows a message dialog on the UI thread and answers with the chosen label. */
@TauriPlugin
public class DialogPlugin extends Plugin {
    public DialogPlugin(Activity activity) {
        super(activity);
    }

    @Command
    public void showMessageDialog(Invoke invoke) throws Exception {
        activity.runOnUiThread(new DispatchTask(this, invoke.parseArgs(MessageOptions.class), new ResponseSink(invoke), 2));
    }
}
