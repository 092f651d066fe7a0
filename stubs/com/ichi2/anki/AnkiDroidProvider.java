/*
 * Keeps inserted rows in memory per uri path and gives each decks or models row an id counted from
 * one. Query returns every row of a path, projected onto the requested columns.
 */
package com.ichi2.anki;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for AnkiDroid's content provider (authority com.ichi2.anki.flashcards), in memory:
 * insert keeps the values under the uri's path ("decks" gets deck_id, "models" gets _id: 1, 2, …);
 * query answers the rows of that path over the projection.
 */
public final class AnkiDroidProvider extends ContentProvider {
    private final Map<String, List<ContentValues>> rows = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String path = uri.getPath().substring(1);
        List<ContentValues> table = rows.computeIfAbsent(path, k -> new ArrayList<>());
        ContentValues row = new ContentValues(values);
        long id = table.size() + 1;
        if (path.equals("decks")) {
            row.put("deck_id", id);
        } else if (path.equals("models")) {
            row.put("_id", id);
        }
        table.add(row);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : rows.getOrDefault(uri.getPath().substring(1), new ArrayList<>())) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
