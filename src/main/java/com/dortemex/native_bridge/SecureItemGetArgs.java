package com.dortemex.native_bridge;

import A3.i_2;

import app.tauri.annotation.InvokeArg;

@InvokeArg
public final class SecureItemGetArgs {
    public String key;

    /**
     * Never returns null. An unset key calls i_2.g("key"), and if that returns, throw null raises
     * a NullPointerException.
     */
    public final String getKey() {
        String key = this.key;
        if (key != null) {
            return key;
        }
        i_2.g("key");
        throw null;
    }

    public final void setKey(String key) {
        i_2.e(key, "<set-?>");
        this.key = key;
    }
}
