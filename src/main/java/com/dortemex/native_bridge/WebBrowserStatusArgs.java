/*
 * Holds a book hash, a file name and a state string for a browser status command, each starting as
 * null and set without checks.
 */
package com.dortemex.native_bridge;

import app.tauri.annotation.InvokeArg;

@InvokeArg
public final class WebBrowserStatusArgs {

    private String bookHash;
    private String filename;
    /**
     * A free string; this class enforces no set of allowed states.
     */
    private String state;

    public final String getBookHash() {
        return this.bookHash;
    }

    public final String getFilename() {
        return this.filename;
    }

    public final String getState() {
        return this.state;
    }

    public final void setBookHash(String bookHash) {
        this.bookHash = bookHash;
    }

    public final void setFilename(String filename) {
        this.filename = filename;
    }

    public final void setState(String state) {
        this.state = state;
    }
}
