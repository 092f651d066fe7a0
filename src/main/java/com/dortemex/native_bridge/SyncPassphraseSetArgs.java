package com.dortemex.native_bridge;

import kotlin.jvm.internal.Intrinsics;

import app.tauri.annotation.InvokeArg;

@InvokeArg
public final class SyncPassphraseSetArgs {
    public String passphrase;

    /**
     * Never returns null. An unset passphrase calls throwUninitializedPropertyAccessException("passphrase"), and if that returns,
     * throw null raises a NullPointerException.
     */
    public final String getPassphrase() {
        String passphrase = this.passphrase;
        if (passphrase != null) {
            return passphrase;
        }
        Intrinsics.throwUninitializedPropertyAccessException("passphrase");
        throw null;
    }

    public final void setPassphrase(String passphrase) {
        Intrinsics.checkNotNullParameter(passphrase, "<set-?>");
        this.passphrase = passphrase;
    }
}
