/*
 * Implements six single-argument operations behind one Function1, chosen by kind. Kinds 0 and 1
 * write the ints 2 then 1, or 2 then 0, into a Parcel; kind 2 writes nothing; each of these
 * returns Unit. Kinds 3 and 4 read decks or note types from a ContentResolver through AnkiContract
 * and return them as JSON objects. Any other kind reports whether the note type found by
 * AnkiContract.findModel is outdated, and adds its id and fields. The shared instances hold no
 * state besides kind, so one instance can serve every call.
 */
package anki.bridge;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Parcel;

import app.tauri.plugin.JSArray;
import app.tauri.plugin.JSObject;

import java.io.IOException;
import java.util.List;
import java.util.ListIterator;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import org.json.JSONArray;

/** Parcel writers and AnkiDroid content queries; {@code kind} selects the operation. */
public final class AnkiQuery extends Lambda implements Function1 {
    /**
     * Arity is always 1. The second argument is the kind that invoke switches on, numbered 0 to 5
     * in declaration order, so MODEL_STATUS reaches the default branch.
     */
    public static final AnkiQuery WRITE_TWO_AND_ONE = new AnkiQuery(1, 0);
    public static final AnkiQuery WRITE_TWO_AND_ZERO = new AnkiQuery(1, 1);
    public static final AnkiQuery NO_ARGUMENTS = new AnkiQuery(1, 2);
    public static final AnkiQuery LIST_DECKS = new AnkiQuery(1, 3);
    public static final AnkiQuery LIST_NOTE_TYPES = new AnkiQuery(1, 4);
    public static final AnkiQuery MODEL_STATUS = new AnkiQuery(1, 5);
    public final int kind;

    /**
     * Any kind other than 0 to 4 runs the model-status branch.
     */
    public AnkiQuery(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object o) {
        // Checked exceptions such as the IOException below leave invoke(Object) unchanged through
        // sneakyThrow.
        try {
            // A null argument passes the cast and is then rejected by checkNotNullParameter. An
            // argument of the wrong type fails at the cast first.
            switch (this.kind) {
                case 0:
                    {
                        Parcel parcel = (Parcel) o;
                        Intrinsics.checkNotNullParameter(parcel, "$this$call");
                        // Parcel values are read back in write order, so the receiver gets 2
                        // before the second value.
                        parcel.writeInt(2);
                        parcel.writeInt(1);
                        return Unit.INSTANCE;
                    }
                case 1:
                    {
                        Parcel parcel = (Parcel) o;
                        Intrinsics.checkNotNullParameter(parcel, "$this$call");
                        parcel.writeInt(2);
                        parcel.writeInt(0);
                        return Unit.INSTANCE;
                    }
                case 2:
                    Intrinsics.checkNotNullParameter((Parcel) o, "$this$call");
                    return Unit.INSTANCE;
                case 3:
                    {
                        ContentResolver resolver = (ContentResolver) o;
                        Intrinsics.checkNotNullParameter(resolver, "cr");
                        // An empty deck list still yields {"decks": []}, because the array is
                        // created before iterating.
                        JSONArray array = new JSArray();
                        ListIterator iterator = AnkiContract.queryDecks(resolver).listIterator(0);
                        while (iterator.hasNext()) {
                            Deck deck = (Deck) iterator.next();
                            JSObject entry = new JSObject();
                            entry.put("id", deck.id);
                            entry.put("name", deck.name);
                            array.put(entry);
                        }
                        JSObject result = new JSObject();
                        result.put("decks", array);
                        return result;
                    }
                case 4:
                    {
                        ContentResolver resolver = (ContentResolver) o;
                        Intrinsics.checkNotNullParameter(resolver, "cr");
                        JSONArray array = new JSArray();
                        ListIterator iterator = AnkiContract.queryNoteTypes(resolver).listIterator(0);
                        while (iterator.hasNext()) {
                            NoteType noteType = (NoteType) iterator.next();
                            JSObject entry = new JSObject();
                            entry.put("id", noteType.id);
                            entry.put("name", noteType.name);
                            // The field names go into their own nested JSON array and keep their
                            // list order.
                            entry.put("fields", new JSArray(noteType.fields));
                            array.put(entry);
                        }
                        JSObject result = new JSObject();
                        result.put("noteTypes", array);
                        return result;
                    }
                default:
                    {
                        ContentResolver resolver = (ContentResolver) o;
                        Intrinsics.checkNotNullParameter(resolver, "cr");
                        JSObject result = new JSObject();
                        // When no model is found, outdated stays false and neither id nor fields
                        // is added, so the caller gets only {"outdated": false}.
                        Pair model = AnkiContract.findModel(resolver);
                        boolean outdated = false;
                        if (model != null) {
                            long modelId = ((Number) model.getFirst()).longValue();
                            List fieldNames = (List) model.getSecond();
                            // Only the answer_format column of template 0 is read. For example, a
                            // model id of 42 gives the path models/42/templates/0.
                            Cursor cursor = resolver.query(AnkiContract.buildUri("models/" + modelId + "/templates/0"),
                                    new String[]{"answer_format"}, null, null, null);
                            if (cursor == null) {
                                throw new IOException("AnkiDroid returned no cursor");
                            }
                            String answerFormat;
                            List formats;
                            try {
                                List builder = CollectionsKt.createListBuilder();
                                while (true) {
                                    boolean hasNext = cursor.moveToNext();
                                    // answerFormat is reset to "" before each row test, so it is
                                    // always "" once the loop ends, and only firstFormat can
                                    // replace it. A null column value is stored as "".
                                    answerFormat = "";
                                    if (!hasNext) {
                                        break;
                                    }
                                    String value = cursor.getString(cursor.getColumnIndexOrThrow("answer_format"));
                                    if (value != null) {
                                        answerFormat = value;
                                    }
                                    builder.add(answerFormat);
                                }
                                formats = CollectionsKt.build(builder);
                            } catch (Throwable e) {
                                try {
                                    throw e;
                                } finally {
                                    CloseableKt.closeFinally(cursor, e);
                                }
                            }
                            cursor.close();
                            // If the template query returned no rows, answerFormat stays "". Both
                            // contains checks then fail, and the model is reported outdated.
                            String firstFormat = (String) CollectionsKt.firstOrNull(formats);
                            if (firstFormat != null) {
                                answerFormat = firstFormat;
                            }
                            Intrinsics.checkNotNullParameter(fieldNames, "names");
                            // The model is outdated when fields are missing or the template lacks either expected block.
                            if (!AnkiContract.missingFields(fieldNames).isEmpty() || !StringsKt.contains(answerFormat,
                                    "{{#Language}}{{#Word}}<br>[anki:tts lang={{Language}}]{{Word}}[/anki:tts]{{/Word}}{{/Language}}",
                                    false) || !StringsKt.contains(answerFormat,
                                    "{{#Entry}}<hr><div style=\"text-align:start;font-size:0.85em\">{{Entry}}</div>{{/Entry}}",
                                    false)) {
                                // Any one of the three conditions is enough. The contains checks
                                // are case-sensitive and need each block verbatim, spacing and
                                // quotes included.
                                outdated = true;
                            }
                        }
                        result.put("outdated", outdated);
                        // findModel is queried a second time here. The id and fields come from
                        // this result, not from the one used for the outdated check.
                        Pair currentModel = AnkiContract.findModel(resolver);
                        if (currentModel != null) {
                            long modelId = ((Number) currentModel.getFirst()).longValue();
                            List fieldNames = (List) currentModel.getSecond();
                            result.put("id", modelId);
                            result.put("fields", new JSArray(fieldNames));
                        }
                        return result;
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...); the method
        // never returns.
        throw (T) thrown;
    }
}
