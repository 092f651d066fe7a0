package anki.bridge;

import java.util.List;

/** An AnkiDroid note type (model) and its field names. */
public final class NoteType {
    public final long id;
    public final String name;
    public final List<String> fields;

    public NoteType(long id, String name, List<String> fields) {
        this.id = id;
        this.name = name;
        this.fields = fields;
    }
}
