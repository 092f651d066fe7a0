/*
 * Carries a clipUrl request from the page: the address, two flags for how the clip runs, and
 * strings for the clip screens' appearance and labels. parseArgs fills it through the setters, and
 * the getters return each value exactly as it was set.
 */
package com.dortemex.native_bridge;

import app.tauri.annotation.InvokeArg;

/**
 * The page to clip and how: in the background, in a dialog where the user captures, or behind a
 * loading overlay. No field has a default, so every getter can return null.
 */
@InvokeArg
public final class ClipUrlArgs {

    private String url;
    /**
     * These are boxed Booleans, so a flag the page omits reads as null rather than false, and
     * unboxing one that was never set throws a NullPointerException.
     */
    private Boolean interactive;
    private Boolean backgroundCapture;
    /**
     * background and foreground are kept as raw strings; nothing here parses or checks them.
     */
    private String background;
    private String foreground;
    private String signInHint;
    private String cancelLabel;
    private String captureLabel;
    private String overlayTitle;
    private String loadingStatus;

    /**
     * clipUrl hands this value straight to DispatchTask, so a missing url arrives there as null.
     */
    public final String getUrl() {
        return this.url;
    }

    public final Boolean getInteractive() {
        return this.interactive;
    }

    public final Boolean getBackgroundCapture() {
        return this.backgroundCapture;
    }

    public final String getBackground() {
        return this.background;
    }

    public final String getForeground() {
        return this.foreground;
    }

    public final String getSignInHint() {
        return this.signInHint;
    }

    public final String getCancelLabel() {
        return this.cancelLabel;
    }

    public final String getCaptureLabel() {
        return this.captureLabel;
    }

    public final String getOverlayTitle() {
        return this.overlayTitle;
    }

    public final String getLoadingStatus() {
        return this.loadingStatus;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setInteractive(Boolean interactive) {
        this.interactive = interactive;
    }

    public final void setBackgroundCapture(Boolean backgroundCapture) {
        this.backgroundCapture = backgroundCapture;
    }

    public final void setBackground(String background) {
        this.background = background;
    }

    public final void setForeground(String foreground) {
        this.foreground = foreground;
    }

    public final void setSignInHint(String signInHint) {
        this.signInHint = signInHint;
    }

    public final void setCancelLabel(String cancelLabel) {
        this.cancelLabel = cancelLabel;
    }

    public final void setCaptureLabel(String captureLabel) {
        this.captureLabel = captureLabel;
    }

    public final void setOverlayTitle(String overlayTitle) {
        this.overlayTitle = overlayTitle;
    }

    public final void setLoadingStatus(String loadingStatus) {
        this.loadingStatus = loadingStatus;
    }
}
