/*
 * Boots MainActivity under Robolectric with a local binder answering for the pen engine service,
 * then loads the app's page into the web view and drains the main looper. It then prints the root
 * content view, the loaded URL, the created plugins, the recorded Rust calls, and the pen engine's
 * binding state and transactions.
 */
package com.jaldador.dortemex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import anki.bridge.PencilEngineConnection;

import com.xiaomi.touchservice.pencilengine.PencilEngineStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Robolectric hosts MainActivity with the pen engine's stand-in; acting as the Rust
 * core, this asks the web view to load the app's URL and prints what the app shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName engine = new ComponentName("com.xiaomi.touchservice",
                "com.xiaomi.touchservice.pencilengine.PencilEngineManagerService");
        PencilEngineStandIn standIn = new PencilEngineStandIn();
        // Any bindService for an intent naming this component receives standIn as its binder, so
        // the transactions the activity sends are recorded in standIn.calls.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(engine), engine, standIn);
        // With this off, an unbind does not call the connection's onServiceDisconnected.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.webView.loadUrlMainThread("http://tauri.localhost/");
        // Runs the tasks posted to the main looper, such as the page load and any runOnUiThread
        // work, before anything is read.
        shadowOf(Looper.getMainLooper()).idle();

        // The cast assumes stylusEngine is a PencilEngineConnection; any other type throws
        // ClassCastException here.
        PencilEngineConnection pen = (PencilEngineConnection) activity.stylusEngine;
        System.out.println("content: " + ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)
                .getClass().getSimpleName() + " at " + shadowOf(activity.webView).getLastLoadedUrl());
        System.out.println("plugins loaded: " + activity.nativeBridge.getClass().getSimpleName()
                + (activity.nativeBridge.webView == activity.webView ? " (with the web view)" : "")
                + ", " + activity.dialogPlugin.getClass().getSimpleName());
        System.out.println("Rust core calls: " + Rust.calls);
        System.out.println("pen engine: bound " + pen.bound + ", registered " + pen.registered + ", calls " + standIn.calls);
    }
}
