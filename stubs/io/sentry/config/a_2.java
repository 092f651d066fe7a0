package io.sentry.config;

import android.util.Log;

/** Stand-in for a Sentry helper (shrunk name): f reports a swallowed error to the log. */
public final class a_2 {
    public static void f(Throwable throwable) {
        Log.w("Error", throwable);
    }
}
