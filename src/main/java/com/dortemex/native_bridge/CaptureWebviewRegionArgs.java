/*
 * Holds the region a capture request names, filled by parseArgs through the setters and read by
 * the getters.
 */
package com.dortemex.native_bridge;

import app.tauri.annotation.InvokeArg;

/** The region of the web view to copy and cover, in CSS pixels. */
@InvokeArg
public final class CaptureWebviewRegionArgs {
    /**
     * A field the parser never sets keeps Java's default of 0, so an omitted coordinate or size
     * reads as 0.
     */
    private double x;
    private double y;
    private double width;
    private double height;

    public final double getX() {
        return this.x;
    }

    public final double getY() {
        return this.y;
    }

    public final double getWidth() {
        return this.width;
    }

    public final double getHeight() {
        return this.height;
    }

    public final void setX(double x) {
        this.x = x;
    }

    public final void setY(double y) {
        this.y = y;
    }

    public final void setWidth(double width) {
        this.width = width;
    }

    public final void setHeight(double height) {
        this.height = height;
    }
}
