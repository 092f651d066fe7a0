/*
 * Holds an uncover request's one argument; an omitted token reads as 0, which CoverCopyListener
 * never hands out.
 */
package com.dortemex.native_bridge;

import app.tauri.annotation.InvokeArg;

/** The token that captureWebviewRegion answered with. */
@InvokeArg
public final class UncoverWebviewRegionArgs {
    private int token;

    public final int getToken() {
        return this.token;
    }

    public final void setToken(int token) {
        this.token = token;
    }
}
