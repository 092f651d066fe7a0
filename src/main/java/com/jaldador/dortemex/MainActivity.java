/*
 * Builds the main screen and sends its own lifecycle events to the Wry observer. It creates the
 * web view, loads the bridge and dialog plugins into it, and binds the stylus engine, which it
 * unbinds on destroy. Key presses named by the pen engine are turned into keydown events in the
 * page.
 */
package com.jaldador.dortemex;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import anki.bridge.PencilEngineConnection;
import anki.bridge.StylusEngine;

import app.tauri.dialog.DialogPlugin;

import com.dortemex.native_bridge.NativeBridgePlugin;

import java.util.Map;

/** The launcher: holds the web view that shows the app's pages and loads the plugins with it. */
public final class MainActivity extends Activity implements LifecycleOwner {
    /**
     * createUnsafe skips the registry's main-thread checks; here events are sent only from
     * onCreate.
     */
    private final LifecycleRegistry lifecycle = LifecycleRegistry.createUnsafe(this);
    public RustWebView webView;
    public NativeBridgePlugin nativeBridge;
    public DialogPlugin dialogPlugin;
    public StylusEngine stylusEngine;

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.addObserver(WryLifecycleObserver.INSTANCE);
        // The observer is added before ON_CREATE is sent, so it receives that event.
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        webView = new RustWebView(this, "main");
        webView.setWebChromeClient(new RustWebChromeClient());
        setContentView(webView);
        nativeBridge = new NativeBridgePlugin(this);
        // Both plugins are loaded with the same web view, which NativeBridgePlugin keeps for its
        // commands.
        nativeBridge.load(webView);
        dialogPlugin = new DialogPlugin(this);
        dialogPlugin.load(webView);
        stylusEngine = new PencilEngineConnection(this);
        stylusEngine.bindEngine();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted rather than run directly, so the task runs on the web view's message queue after
        // resume returns.
        webView.post(new WebViewTask(webView, 0));
    }

    @Override
    protected void onDestroy() {
        // Unbound before super.onDestroy, undoing the bind made in onCreate.
        stylusEngine.unbindEngine();
        super.onDestroy();
    }

    /** The pen's keys go to the page as keydown events; other keys go on as before. */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A key code with no entry in FEATURE_NAMES falls through to normal handling.
        String name = (String) ((Map) PencilEngineConnection.FEATURE_NAMES).get(event.getKeyCode());
        if (name == null) {
            return super.dispatchKeyEvent(event);
        }
        // Only the down press reaches the page, but the return below consumes every action of a
        // named key, so the system sees neither down nor up.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // dispatchEvent returns false when a listener cancels the event, so the negation
            // yields true when the page handled the key; ValueResultHandler gets that result
            // together with the key name.
            webView.evaluateJavascript("!window.dispatchEvent(new KeyboardEvent('keydown',{key:'" + name + "',cancelable:true}))",
                    new ValueResultHandler(this, name));
        }
        return true;
    }
}
