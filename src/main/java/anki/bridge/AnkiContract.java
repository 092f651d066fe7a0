/*
 * Reads a flashcard provider through ContentResolver. buildUri turns a path into a content URI,
 * and the private query helper runs a projection on it. queryDecks and queryNoteTypes turn the
 * rows into Deck and NoteType objects. findModel searches the note types for one exact name, and
 * missingFields checks a field list against the three fields the cards need. Every cursor is
 * closed by try-with-resources, and a missing cursor becomes an IOException.
 */
package anki.bridge;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Pair;

/** AnkiDroid's provider contract (FlashCardsContract): its decks, note types and this app's note type. */
public final class AnkiContract {
    public static Uri buildUri(String path) {
        return Uri.parse("content://com.ichi2.anki.flashcards/" + path);
    }

    public static List<Deck> queryDecks(ContentResolver resolver) throws IOException {
        List<Deck> decks = new ArrayList<>();
        // Column indices follow the projection order: 0 is the id and 1 the name.
        try (Cursor cursor = query(resolver, "decks", "deck_id", "deck_name")) {
            while (cursor.moveToNext()) {
                decks.add(new Deck(cursor.getLong(0), cursor.getString(1)));
            }
        }
        return decks;
    }

    /** Field names come joined by the unit separator (0x1f). */
    public static List<NoteType> queryNoteTypes(ContentResolver resolver) throws IOException {
        List<NoteType> noteTypes = new ArrayList<>();
        try (Cursor cursor = query(resolver, "models", "_id", "name", "field_names")) {
            while (cursor.moveToNext()) {
                // For example a field_names value of Word, separator, Entry gives the list [Word,
                // Entry].
                noteTypes.add(new NoteType(cursor.getLong(0), cursor.getString(1), Arrays.asList(cursor.getString(2).split("\u001f"))));
            }
        }
        return noteTypes;
    }

    /** This app's note type as (id, field names), or null when AnkiDroid has none. */
    public static Pair findModel(ContentResolver resolver) throws IOException {
        // The first note type whose name matches exactly, case included, wins; its Pair holds the
        // id and the field list.
        for (NoteType noteType : queryNoteTypes(resolver)) {
            if (noteType.name.equals("Dortemex")) {
                return new Pair(noteType.id, noteType.fields);
            }
        }
        return null;
    }

    /** The fields this app's cards need that names lacks. */
    public static List<String> missingFields(List names) {
        List<String> missing = new ArrayList<>();
        // Missing names keep this order; for example names [Word, Entry] give [Language].
        for (String field : new String[]{"Word", "Language", "Entry"}) {
            if (!names.contains(field)) {
                missing.add(field);
            }
        }
        return missing;
    }

    private static Cursor query(ContentResolver resolver, String path, String... projection) throws IOException {
        Cursor cursor = resolver.query(buildUri(path), projection, null, null, null);
        // A null cursor is turned into an IOException so callers only handle one failure type.
        if (cursor == null) {
            throw new IOException("AnkiDroid returned no cursor");
        }
        return cursor;
    }
}
