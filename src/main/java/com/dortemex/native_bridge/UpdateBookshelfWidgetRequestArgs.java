/*
 * Bundles a bookshelf widget update: a list of UpdateBookshelfWidgetItemArgs, an optional
 * UpdateBookshelfWidgetTtsArgs, three strings and an appWidgetId. items and the strings start
 * empty and their setters reject null. tts starts null and setTts accepts null, so getTts can
 * return null while the other getters return non-null values.
 */
package com.dortemex.native_bridge;

import kotlin.jvm.internal.Intrinsics;

import app.tauri.annotation.InvokeArg;

import java.util.List;

import kotlin.collections.CollectionsKt;

@InvokeArg
public final class UpdateBookshelfWidgetRequestArgs {
    /**
     * items starts as an empty list. The getter and setter hand over the stored list itself, not a copy.
     */
    private List<UpdateBookshelfWidgetItemArgs> items = CollectionsKt.emptyList();
    /**
     * tts is the only nullable field: it stays null until set, and setTts stores null without a
     * check.
     */
    private UpdateBookshelfWidgetTtsArgs tts;
    private String shelfId = "";
    private String sectionTitle = "";
    private String emptyTitle = "";
    /**
     * appWidgetId is 0 when never set, and the setter accepts any int.
     */
    private int appWidgetId = 0;

    public final int getAppWidgetId() {
        return this.appWidgetId;
    }

    public final String getEmptyTitle() {
        return this.emptyTitle;
    }

    public final List<UpdateBookshelfWidgetItemArgs> getItems() {
        return this.items;
    }

    public final String getSectionTitle() {
        return this.sectionTitle;
    }

    public final String getShelfId() {
        return this.shelfId;
    }

    public final UpdateBookshelfWidgetTtsArgs getTts() {
        return this.tts;
    }

    public final void setAppWidgetId(int appWidgetId) {
        this.appWidgetId = appWidgetId;
    }

    public final void setEmptyTitle(String emptyTitle) {
        Intrinsics.checkNotNullParameter(emptyTitle, "<set-?>");
        this.emptyTitle = emptyTitle;
    }

    public final void setItems(List<UpdateBookshelfWidgetItemArgs> items) {
        // Throws on a null list; an empty list passes.
        Intrinsics.checkNotNullParameter(items, "<set-?>");
        this.items = items;
    }

    public final void setSectionTitle(String sectionTitle) {
        Intrinsics.checkNotNullParameter(sectionTitle, "<set-?>");
        this.sectionTitle = sectionTitle;
    }

    public final void setShelfId(String shelfId) {
        Intrinsics.checkNotNullParameter(shelfId, "<set-?>");
        this.shelfId = shelfId;
    }

    public final void setTts(UpdateBookshelfWidgetTtsArgs tts) {
        this.tts = tts;
    }
}
