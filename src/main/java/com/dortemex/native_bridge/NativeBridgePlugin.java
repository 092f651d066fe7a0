/*
 * Receives the page's plugin commands, parses each one's arguments and, for most, posts a
 * DispatchTask kind to the UI thread. The web view, paper session, cover popups and current
 * browser session are shared state on this object. The three Anki queries run on the calling
 * thread and resolve at once. CoverCopyListener fills coverPopups under tokens that the page later
 * sends to uncoverWebviewRegion.
 */
package com.dortemex.native_bridge;

import android.app.Activity;
import android.webkit.WebView;

import anki.bridge.AnkiQuery;
import anki.bridge.ClipCallback;
import anki.bridge.PaperHost;

import app.dortemex.task.DispatchTask;
import app.tauri.annotation.Command;
import app.tauri.annotation.TauriPlugin;
import app.tauri.plugin.Invoke;
import app.tauri.plugin.JSObject;
import app.tauri.plugin.Plugin;

import bridge.BrowserSession;

import java.util.HashMap;

/**
 * The page's native commands. Each posts its work to the UI thread, as DispatchTask's kinds
 * expect.
 */
@TauriPlugin
public final class NativeBridgePlugin extends Plugin {
    public WebView webView;
    public PaperHost paperSession;
    // token -> PopupEntry of a covered region
    public final HashMap coverPopups = new HashMap();
    /**
     * The last token handed out; CoverCopyListener pre-increments it, so tokens start at 1 and are
     * not reused while this object lives.
     */
    public int coverToken;
    /**
     * Only the latest browser is kept: opening another replaces this reference, and the status and
     * script commands act on whichever is current.
     */
    public BrowserSession browserSession;

    public NativeBridgePlugin(Activity activity) {
        super(activity);
    }

    @Override
    public void load(WebView webView) {
        this.webView = webView;
    }

    @Command
    public void captureWebviewRegion(Invoke invoke) throws Exception {
        CaptureWebviewRegionArgs args = invoke.parseArgs(CaptureWebviewRegionArgs.class);
        activity.runOnUiThread(new DispatchTask(this, invoke, args, 6));
    }

    @Command
    public void uncoverWebviewRegion(Invoke invoke) throws Exception {
        UncoverWebviewRegionArgs args = invoke.parseArgs(UncoverWebviewRegionArgs.class);
        // DispatchTask takes args before invoke for kind 8, unlike kinds 6 and 7.
        activity.runOnUiThread(new DispatchTask(this, args, invoke, 8));
    }

    @Command
    public void nativePaper(Invoke invoke) throws Exception {
        NativePaperArgs args = invoke.parseArgs(NativePaperArgs.class);
        activity.runOnUiThread(new DispatchTask(this, invoke, args, 7));
    }

    @Command
    public void ankiListDecks(Invoke invoke) {
        // The query runs on the command's thread rather than the UI thread and resolves with its
        // result directly.
        invoke.resolve((JSObject) AnkiQuery.LIST_DECKS.invoke(activity.getContentResolver()));
    }

    @Command
    public void ankiListNoteTypes(Invoke invoke) {
        invoke.resolve((JSObject) AnkiQuery.LIST_NOTE_TYPES.invoke(activity.getContentResolver()));
    }

    @Command
    public void ankiModelStatus(Invoke invoke) {
        invoke.resolve((JSObject) AnkiQuery.MODEL_STATUS.invoke(activity.getContentResolver()));
    }

    @Command
    public void clipUrl(Invoke invoke) throws Exception {
        ClipUrlArgs args = invoke.parseArgs(ClipUrlArgs.class);
        // A new ClipCallback takes the invoke, so the clip's answer comes through that callback
        // rather than from this method.
        activity.runOnUiThread(new DispatchTask(new ClipCallback(invoke, args), activity, args.getUrl(), 5));
    }

    /** Answered when the browser closes: {} on Close or back, {bookHash} on Open. */
    @Command
    public void openWebBrowser(Invoke invoke) throws Exception {
        WebBrowserArgs args = invoke.parseArgs(WebBrowserArgs.class);
        // The session is stored before the UI work is posted, so status and script commands can
        // reach it while it is still opening.
        browserSession = new BrowserSession(this, invoke, args);
        activity.runOnUiThread(new DispatchTask(browserSession, activity, args.getUrl(), 10));
    }

    @Command
    public void webBrowserStatus(Invoke invoke) throws Exception {
        WebBrowserStatusArgs args = invoke.parseArgs(WebBrowserStatusArgs.class);
        // Read once into a local, so the posted work uses the session current at this call even if
        // another browser opens before it runs.
        BrowserSession session = browserSession;
        if (session != null) {
            activity.runOnUiThread(() -> session.sendStatus(args.getState(), args.getFilename(), args.getBookHash()));
        }
        // Resolves at once whether or not a browser is open; with none open, the status is
        // dropped.
        invoke.resolve();
    }

    /** Calls expression(payload) in the browser's page. */
    @Command
    public void webBrowserScript(Invoke invoke) throws Exception {
        JSObject args = invoke.getArgs();
        BrowserSession session = browserSession;
        if (session != null) {
            activity.runOnUiThread(new DispatchTask(session, args.getString("payload"), args.getString("expression"), 11));
        }
        invoke.resolve();
    }
}
