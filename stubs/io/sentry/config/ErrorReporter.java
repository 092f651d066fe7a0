package io.sentry.config;

import android.util.Log;

/** Stand-in for a Sentry helper: report() logs a swallowed error. */
public final class ErrorReporter {
    public static void report(Throwable throwable) {
        Log.w("Error", throwable);
    }
}
