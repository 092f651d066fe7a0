/*
 * Holds the four string arguments of a save-to-gallery request as a Tauri @InvokeArg bean with
 * plain getters and setters.
 */
package com.dortemex.native_bridge;

import app.tauri.annotation.InvokeArg;

@InvokeArg
public final class SaveImageToGalleryRequestArgs {
    /**
     * All four fields start null and their setters accept null, so each getter returns null for
     * any value that was never set.
     */
    private String srcPath;
    private String fileName;
    private String mimeType;
    private String albumName;

    public final String getAlbumName() {
        return this.albumName;
    }

    public final String getFileName() {
        return this.fileName;
    }

    public final String getMimeType() {
        return this.mimeType;
    }

    public final String getSrcPath() {
        return this.srcPath;
    }

    public final void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public final void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public final void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public final void setSrcPath(String srcPath) {
        this.srcPath = srcPath;
    }
}
