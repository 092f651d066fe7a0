/*
 * Holds one deck's id and name, as queryDecks reads them.
 */
package anki.bridge;

/** An AnkiDroid deck. */
public final class Deck {
    public final long id;
    public final String name;

    public Deck(long id, String name) {
        this.id = id;
        this.name = name;
    }
}
