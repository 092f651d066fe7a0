package app.tauri.plugin;

import android.app.Activity;
import android.webkit.WebView;

import app.tauri.annotation.Command;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Tauri's Android API: a plugin bound to the activity. run() is how a page's call
 * reaches a @Command method; registerListener and trigger() carry plugin events to the page.
 */
public abstract class Plugin {
    public final Activity activity;
    private final Map<String, List<Invoke>> listeners = new HashMap<>();

    public Plugin(Activity activity) {
        this.activity = activity;
    }

    public void load(WebView webView) {
    }

    /** The page listens for an event: {"event": name}. The invoke is kept as its channel. */
    @Command
    public void registerListener(Invoke invoke) throws Exception {
        String event = invoke.getArgs().getString("event");
        listeners.computeIfAbsent(event, k -> new ArrayList<>()).add(invoke);
    }

    /** Triggers an event: each listener for it receives data. */
    public void trigger(String event, JSObject data) {
        for (Invoke listener : listeners.getOrDefault(event, new ArrayList<>())) {
            listener.resolve(data);
        }
    }

    /** Runs a command by name, as the page's call does. */
    public void run(String command, Invoke invoke) {
        Method method;
        try {
            method = getClass().getMethod(command, Invoke.class);
        } catch (NoSuchMethodException e) {
            method = null;
        }
        if (method == null || !method.isAnnotationPresent(Command.class)) {
            invoke.reject("No command " + command);
            return;
        }
        try {
            method.invoke(this, invoke);
        } catch (InvocationTargetException e) {
            invoke.reject(e.getCause().getMessage());
        } catch (IllegalAccessException e) {
            invoke.reject(e.getMessage());
        }
    }
}
