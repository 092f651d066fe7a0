package com.norman.webviewup.lib.source;

/** Stand-in for WebViewUpgrade's upgrade source: notifyPrepareError() reports a failed prepare of a source to its callback. */
public class UpgradeSource {
    public interface OnPrepareCallback {
        void onPrepareError(UpgradeSource source, Throwable throwable);
    }

    public static void notifyPrepareError(UpgradeSource source, OnPrepareCallback callback, Throwable throwable) {
        callback.onPrepareError(source, throwable);
    }
}
