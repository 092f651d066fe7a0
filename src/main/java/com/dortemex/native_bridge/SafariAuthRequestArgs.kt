package com.dortemex.native_bridge

import app.tauri.annotation.InvokeArg

/**
 * Args for a Safari auth request.
 */
@InvokeArg
class SafariAuthRequestArgs {
    /**
     * Defaults to null, so an invoke without authUrl leaves it null.
     */
    var authUrl: String? = null
}
