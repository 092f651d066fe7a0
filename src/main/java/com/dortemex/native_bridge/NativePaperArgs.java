/*
 * Carries the arguments of one native-bridge call as a mutable Tauri @InvokeArg bean: an op string
 * beside identifiers, flags, floats and a rectangle (x, y, width, height). Each private field has
 * an initial value that stays until a setter replaces it. The three String setters reject null
 * through Kotlin's Intrinsics check. The numeric and boolean setters store any value without range
 * checks.
 */
package com.dortemex.native_bridge;

import kotlin.jvm.internal.Intrinsics;

import app.tauri.annotation.InvokeArg;

@InvokeArg
public final class NativePaperArgs {
    /**
     * op, key and destination start as empty strings rather than null, and their setters throw on
     * null, so through these accessors they read as "" or a non-null string the caller supplied.
     */
    private String op = "";
    private String key = "";
    private int owner = 0;
    private int generation = 0;
    private String destination = "";
    /**
     * forward is the only boolean that starts true; flip, commit, rtl and released start false.
     */
    private boolean forward = true;
    /**
     * progress and velocity are stored exactly as given, so negative, above-one or NaN floats pass
     * through unchanged.
     */
    private float progress = 0f;
    private float velocity = 0f;
    /**
     * grabY is the only float that starts at 0.5 instead of 0.
     */
    private float grabY = 0.5f;
    private boolean flip = false;
    private boolean commit = false;
    private boolean rtl = false;
    /**
     * columns starts at 1, but setColumns stores 0 or negative counts as given, so only the
     * default is guaranteed positive.
     */
    private int columns = 1;
    private boolean released = false;
    /**
     * turnId and requestId default to 0, and nothing here checks them for uniqueness or order.
     */
    private int turnId = 0;
    private int requestId = 0;
    /**
     * x, y, width and height default to a zero-size rectangle at the origin.
     */
    private float x = 0f;
    private float y = 0f;
    private float width = 0f;
    private float height = 0f;

    public final String getOp() {
        return this.op;
    }

    public final void setOp(String op) {
        // The null check runs before the assignment, so a rejected call leaves the previous value
        // in place.
        Intrinsics.checkNotNullParameter(op, "<set-?>");
        this.op = op;
    }

    public final String getKey() {
        return this.key;
    }

    public final void setKey(String key) {
        Intrinsics.checkNotNullParameter(key, "<set-?>");
        this.key = key;
    }

    public final int getOwner() {
        return this.owner;
    }

    public final void setOwner(int owner) {
        this.owner = owner;
    }

    public final int getGeneration() {
        return this.generation;
    }

    public final void setGeneration(int generation) {
        this.generation = generation;
    }

    public final String getDestination() {
        return this.destination;
    }

    public final void setDestination(String destination) {
        Intrinsics.checkNotNullParameter(destination, "<set-?>");
        this.destination = destination;
    }

    public final boolean getForward() {
        return this.forward;
    }

    public final void setForward(boolean forward) {
        this.forward = forward;
    }

    public final float getProgress() {
        return this.progress;
    }

    public final void setProgress(float progress) {
        this.progress = progress;
    }

    public final float getVelocity() {
        return this.velocity;
    }

    public final void setVelocity(float velocity) {
        this.velocity = velocity;
    }

    public final float getGrabY() {
        return this.grabY;
    }

    public final void setGrabY(float grabY) {
        this.grabY = grabY;
    }

    public final boolean getFlip() {
        return this.flip;
    }

    public final void setFlip(boolean flip) {
        this.flip = flip;
    }

    public final boolean getCommit() {
        return this.commit;
    }

    public final void setCommit(boolean commit) {
        this.commit = commit;
    }

    public final boolean getRtl() {
        return this.rtl;
    }

    public final void setRtl(boolean rtl) {
        this.rtl = rtl;
    }

    public final int getColumns() {
        return this.columns;
    }

    public final void setColumns(int columns) {
        this.columns = columns;
    }

    public final boolean getReleased() {
        return this.released;
    }

    public final void setReleased(boolean released) {
        this.released = released;
    }

    public final int getTurnId() {
        return this.turnId;
    }

    public final void setTurnId(int turnId) {
        this.turnId = turnId;
    }

    public final int getRequestId() {
        return this.requestId;
    }

    public final void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public final float getX() {
        return this.x;
    }

    public final void setX(float x) {
        this.x = x;
    }

    public final float getY() {
        return this.y;
    }

    public final void setY(float y) {
        this.y = y;
    }

    public final float getWidth() {
        return this.width;
    }

    public final void setWidth(float width) {
        this.width = width;
    }

    public final float getHeight() {
        return this.height;
    }

    public final void setHeight(float height) {
        this.height = height;
    }
}
