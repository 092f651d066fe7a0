/*
 * Holds the key and value for a secure-item write; a getter called before its field is set throws
 * instead of returning null.
 */
package com.dortemex.native_bridge;

import kotlin.jvm.internal.Intrinsics;

import app.tauri.annotation.InvokeArg;

@InvokeArg
public final class SecureItemSetArgs {
    public String value;
    public String key;

    /**
     * Because the fields are public, a direct null assignment skips the setter's check, but this
     * getter still throws on it.
     */
    public final String getKey() {
        String key = this.key;
        if (key != null) {
            return key;
        }
        Intrinsics.throwUninitializedPropertyAccessException("key");
        throw null;
    }

    public final String getValue() {
        String value = this.value;
        if (value != null) {
            return value;
        }
        Intrinsics.throwUninitializedPropertyAccessException("value");
        throw null;
    }

    public final void setKey(String key) {
        Intrinsics.checkNotNullParameter(key, "<set-?>");
        this.key = key;
    }

    public final void setValue(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.value = value;
    }
}
