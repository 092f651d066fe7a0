package com.dortemex.native_bridge;

import kotlin.jvm.internal.Intrinsics;

import app.tauri.annotation.InvokeArg;

@InvokeArg
public final class SecureItemGetArgs {
    public String key;

    /**
     * Never returns null. An unset key calls throwUninitializedPropertyAccessException("key"), and if that returns, throw null raises
     * a NullPointerException.
     */
    public final String getKey() {
        String key = this.key;
        if (key != null) {
            return key;
        }
        Intrinsics.throwUninitializedPropertyAccessException("key");
        throw null;
    }

    public final void setKey(String key) {
        Intrinsics.checkNotNullParameter(key, "<set-?>");
        this.key = key;
    }
}
