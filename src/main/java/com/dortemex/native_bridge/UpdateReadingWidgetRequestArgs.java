/*
 * Holds the values needed to update one reading widget: a widget id, the book's hash, title,
 * author and cover path, a progress percent, lines of stats, header and empty-state text, optional
 * text-to-speech arguments and an e-ink flag. The @InvokeArg annotation marks it as a type that
 * Tauri's plugin layer fills from a command's arguments. It carries data only, and every field is
 * read and written through a plain getter and setter pair.
 */
package com.dortemex.native_bridge;

import kotlin.jvm.internal.Intrinsics;

import app.tauri.annotation.InvokeArg;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Strings start as "" and stats as an empty list, so a getter on a field that was never set
 * returns that default instead of null.
 */
@InvokeArg
public final class UpdateReadingWidgetRequestArgs {
    /**
     * Defaults to 0 when the argument is absent; nothing here checks that the id belongs to an
     * existing widget.
     */
    private int appWidgetId;
    private String hash = "";
    private String title = "";
    private String author = "";
    private String coverPath = "";
    /**
     * Defaults to 0, and setPercent stores any int, so a range such as 0 to 100 is not enforced in
     * this class.
     */
    private int percent;
    /**
     * Kotlin's emptyList returns a read-only list, so code holding the default must not try to add
     * to it.
     */
    private List<String> stats = CollectionsKt.emptyList();
    private String headerText = "";
    private String emptyTitle = "";
    /**
     * Unlike the string and list fields, tts has no default and no null check, so getTts returns
     * null unless a value was set.
     */
    private UpdateBookshelfWidgetTtsArgs tts;
    /**
     * The isEink and setEink pair follows the bean naming for a boolean property, and the field
     * starts as false.
     */
    private boolean isEink;

    public final int getAppWidgetId() {
        return appWidgetId;
    }

    public final void setAppWidgetId(int appWidgetId) {
        this.appWidgetId = appWidgetId;
    }

    public final String getHash() {
        return hash;
    }

    /**
     * Each setter for a string or list field passes its value to Intrinsics.checkNotNullParameter
     * before storing it.
     */
    public final void setHash(String hash) {
        Intrinsics.checkNotNullParameter(hash, "<set-?>");
        this.hash = hash;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        // The check runs before the assignment, so a null argument throws and leaves the previous
        // value in place.
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    public final String getAuthor() {
        return author;
    }

    public final void setAuthor(String author) {
        Intrinsics.checkNotNullParameter(author, "<set-?>");
        this.author = author;
    }

    public final String getCoverPath() {
        return coverPath;
    }

    public final void setCoverPath(String coverPath) {
        Intrinsics.checkNotNullParameter(coverPath, "<set-?>");
        this.coverPath = coverPath;
    }

    public final int getPercent() {
        return percent;
    }

    public final void setPercent(int percent) {
        this.percent = percent;
    }

    public final List<String> getStats() {
        return stats;
    }

    public final void setStats(List<String> stats) {
        Intrinsics.checkNotNullParameter(stats, "<set-?>");
        this.stats = stats;
    }

    public final String getHeaderText() {
        return headerText;
    }

    public final void setHeaderText(String headerText) {
        Intrinsics.checkNotNullParameter(headerText, "<set-?>");
        this.headerText = headerText;
    }

    public final String getEmptyTitle() {
        return emptyTitle;
    }

    public final void setEmptyTitle(String emptyTitle) {
        Intrinsics.checkNotNullParameter(emptyTitle, "<set-?>");
        this.emptyTitle = emptyTitle;
    }

    public final UpdateBookshelfWidgetTtsArgs getTts() {
        return tts;
    }

    /**
     * Accepts null, which clears any text-to-speech arguments set earlier.
     */
    public final void setTts(UpdateBookshelfWidgetTtsArgs tts) {
        this.tts = tts;
    }

    public final boolean isEink() {
        return isEink;
    }

    public final void setEink(boolean isEink) {
        this.isEink = isEink;
    }
}
