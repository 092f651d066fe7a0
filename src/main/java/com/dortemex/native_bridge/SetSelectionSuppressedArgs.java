/*
 * Holds a suppressed flag, false by default, and a target string that stays null until set.
 */
package com.dortemex.native_bridge;

import app.tauri.annotation.InvokeArg;

@InvokeArg
public final class SetSelectionSuppressedArgs {
    private boolean suppressed;
    private String target;

    public final boolean getSuppressed() {
        return this.suppressed;
    }

    public final String getTarget() {
        return this.target;
    }

    public final void setSuppressed(boolean suppressed) {
        this.suppressed = suppressed;
    }

    public final void setTarget(String target) {
        this.target = target;
    }
}
