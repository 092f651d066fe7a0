/*
 * Holds the settings for a web browser command: a URL, background and foreground strings, scripts,
 * a download directory, labels keyed by name, and flags for e-ink and image selection. Every field
 * starts as null, and the setters store values without checks, so an argument left out reads back
 * as null.
 */
package com.dortemex.native_bridge;

import app.tauri.annotation.InvokeArg;

import java.util.Map;

@InvokeArg
public final class WebBrowserArgs {

    private String background;
    private String captureScript;
    private String downloadDir;
    /**
     * Boolean objects rather than primitives give these flags three states: true, false, or null
     * when the argument was not sent.
     */
    private Boolean isEink;
    /**
     * Stored as given; getLabels returns null, not an empty map, when no labels were sent.
     */
    private Map<String, String> labels;
    private String foreground;
    private String imageSelectionScript;
    private Boolean selectImage;
    private String url;

    public final String getBackground() {
        return this.background;
    }

    public final String getCaptureScript() {
        return this.captureScript;
    }

    public final String getDownloadDir() {
        return this.downloadDir;
    }

    public final String getForeground() {
        return this.foreground;
    }

    public final String getImageSelectionScript() {
        return this.imageSelectionScript;
    }

    public final Map<String, String> getLabels() {
        return this.labels;
    }

    public final Boolean getSelectImage() {
        return this.selectImage;
    }

    public final String getUrl() {
        return this.url;
    }

    /**
     * Using this result directly as a boolean unboxes it, which throws a NullPointerException when
     * the flag was never set.
     */
    public final Boolean isEink() {
        return this.isEink;
    }

    public final void setBackground(String background) {
        this.background = background;
    }

    public final void setCaptureScript(String captureScript) {
        this.captureScript = captureScript;
    }

    public final void setDownloadDir(String downloadDir) {
        this.downloadDir = downloadDir;
    }

    public final void setEink(Boolean isEink) {
        this.isEink = isEink;
    }

    public final void setForeground(String foreground) {
        this.foreground = foreground;
    }

    public final void setImageSelectionScript(String imageSelectionScript) {
        this.imageSelectionScript = imageSelectionScript;
    }

    public final void setLabels(Map<String, String> labels) {
        this.labels = labels;
    }

    public final void setSelectImage(Boolean selectImage) {
        this.selectImage = selectImage;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
