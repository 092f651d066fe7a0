/*
 * Holds a package name and class name for a set-lookup-app call; both start null, and the setters
 * store any value, including null.
 */
package com.dortemex.native_bridge;

import app.tauri.annotation.InvokeArg;

@InvokeArg
public final class SetLookupAppArgs {
    private String className;
    private String packageName;

    public final String getClassName() {
        return this.className;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final void setClassName(String className) {
        this.className = className;
    }

    public final void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
