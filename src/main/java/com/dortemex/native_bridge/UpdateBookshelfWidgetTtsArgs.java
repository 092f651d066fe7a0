/*
 * Holds two flags, active and playing, both false until set; each setter works on its own flag, so
 * playing can be true while active is false.
 */
package com.dortemex.native_bridge;

import app.tauri.annotation.InvokeArg;

@InvokeArg
public final class UpdateBookshelfWidgetTtsArgs {
    private boolean active;
    private boolean playing;

    public final boolean getActive() {
        return this.active;
    }

    public final boolean getPlaying() {
        return this.playing;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
