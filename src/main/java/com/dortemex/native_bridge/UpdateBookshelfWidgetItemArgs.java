/*
 * Describes one bookshelf widget item as a Tauri @InvokeArg bean; UpdateBookshelfWidgetRequestArgs
 * keeps a list of these. Every String field starts empty and coverPaths starts as an empty list.
 * Their setters reject null through Kotlin's Intrinsics check, so when only the setters write,
 * each getter returns a non-null value. The item holds both a single coverPath and a coverPaths
 * list, and nothing here keeps the two consistent.
 */
package com.dortemex.native_bridge;

import kotlin.jvm.internal.Intrinsics;

import app.tauri.annotation.InvokeArg;

import java.util.List;

import kotlin.collections.CollectionsKt;

@InvokeArg
public final class UpdateBookshelfWidgetItemArgs {
    /**
     * An item whose type was never set reads as "" rather than null.
     */
    private String type = "";
    private String hash = "";
    private String title = "";
    private String author = "";
    private String coverPath = "";
    /**
     * percent is an unchecked int: setPercent stores values outside 0..100, such as -5 or 250, as
     * given.
     */
    private int percent = 0;
    /**
     * showProgress is independent of percent, so setting a percent does not turn it on.
     */
    private boolean showProgress = false;
    private String id = "";
    private String groupBy = "";
    private String value = "";
    /**
     * Starts as an empty list. The setter stores the caller's list reference and the getter returns that
     * same list, so changes made through either are shared.
     */
    private List<String> coverPaths = CollectionsKt.emptyList();

    public final String getAuthor() {
        return this.author;
    }

    public final String getCoverPath() {
        return this.coverPath;
    }

    public final List<String> getCoverPaths() {
        return this.coverPaths;
    }

    public final String getGroupBy() {
        return this.groupBy;
    }

    public final String getHash() {
        return this.hash;
    }

    public final String getId() {
        return this.id;
    }

    public final int getPercent() {
        return this.percent;
    }

    public final boolean getShowProgress() {
        return this.showProgress;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getType() {
        return this.type;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setAuthor(String author) {
        // Each String setter here throws on null before assigning, which leaves the old value in
        // place.
        Intrinsics.checkNotNullParameter(author, "<set-?>");
        this.author = author;
    }

    public final void setCoverPath(String coverPath) {
        Intrinsics.checkNotNullParameter(coverPath, "<set-?>");
        this.coverPath = coverPath;
    }

    public final void setCoverPaths(List<String> coverPaths) {
        // A null list is rejected here; an empty list is accepted.
        Intrinsics.checkNotNullParameter(coverPaths, "<set-?>");
        this.coverPaths = coverPaths;
    }

    public final void setGroupBy(String groupBy) {
        Intrinsics.checkNotNullParameter(groupBy, "<set-?>");
        this.groupBy = groupBy;
    }

    public final void setHash(String hash) {
        Intrinsics.checkNotNullParameter(hash, "<set-?>");
        this.hash = hash;
    }

    public final void setId(String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }

    public final void setPercent(int percent) {
        this.percent = percent;
    }

    public final void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    public final void setValue(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.value = value;
    }
}
