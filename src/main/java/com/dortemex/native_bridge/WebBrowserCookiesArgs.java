/*
 * Carries a URL and an array of cookie strings for a cookie command. The url must be set before
 * getUrl is called, while setCookies may stay null.
 */
package com.dortemex.native_bridge;

import kotlin.jvm.internal.Intrinsics;

import app.tauri.annotation.InvokeArg;

@InvokeArg
public final class WebBrowserCookiesArgs {

    /**
     * Being public, url can be assigned null directly, bypassing setUrl's check, and getUrl then
     * throws.
     */
    public String url;
    private String[] setCookies;

    public final String[] getSetCookies() {
        return this.setCookies;
    }

    public final String getUrl() {
        String url = this.url;
        if (url != null) {
            return url;
        }
        // getUrl never returns null. If the call below returns, "throw null" raises a
        // NullPointerException.
        Intrinsics.throwUninitializedPropertyAccessException("url");
        throw null;
    }

    public final void setSetCookies(String[] setCookies) {
        this.setCookies = setCookies;
    }

    public final void setUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "<set-?>");
        this.url = url;
    }
}
