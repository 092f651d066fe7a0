package com.dortemex.native_bridge;

import A3.i_2;

import app.tauri.annotation.InvokeArg;

@InvokeArg
public final class SyncPassphraseSetArgs {
    public String passphrase;

    /**
     * Never returns null. An unset passphrase calls i_2.g("passphrase"), and if that returns,
     * throw null raises a NullPointerException.
     */
    public final String getPassphrase() {
        String passphrase = this.passphrase;
        if (passphrase != null) {
            return passphrase;
        }
        i_2.g("passphrase");
        throw null;
    }

    public final void setPassphrase(String passphrase) {
        i_2.e(passphrase, "<set-?>");
        this.passphrase = passphrase;
    }
}
