/*
 * Holds the two arguments of a PDF-cover render call: a file path and a limit on the long edge.
 */
package com.dortemex.native_bridge;

import app.tauri.annotation.InvokeArg;

@InvokeArg
public final class RenderPdfCoverArgs {
    private String filePath;
    /**
     * Stays 512 unless set; the setter does no range check.
     */
    private int maxLongEdge = 512;

    public final String getFilePath() {
        return this.filePath;
    }

    public final int getMaxLongEdge() {
        return this.maxLongEdge;
    }

    public final void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public final void setMaxLongEdge(int maxLongEdge) {
        this.maxLongEdge = maxLongEdge;
    }
}
