/*
 * Checks the native bridge's AnkiDroid commands against a Robolectric content provider registered
 * under AnkiDroid's authority. Each test fills the provider through the content resolver, runs one
 * command and compares its single answer, which is either the error text or the result's string
 * form. A note type named Dortemex is expected to count as not outdated only with Word, Language
 * and Entry fields and a first template holding the word and both blocks below; with no such type
 * the status has no id.
 */
package anki.bridge;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ContentValues;

import app.tauri.plugin.Invoke;

import com.dortemex.native_bridge.NativeBridgePlugin;
import com.ichi2.anki.AnkiDroidProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnkiQueryTest {
    /**
     * Anki section tags render their content only when the field is non-empty, so this block
     * appears only when both Language and Word are set, and it wraps the word in a tts tag for
     * that language.
     */
    private static final String LANGUAGE_BLOCK = "{{#Language}}{{#Word}}<br>[anki:tts lang={{Language}}]{{Word}}[/anki:tts]{{/Word}}{{/Language}}";
    /**
     * Shown only when Entry is non-empty: a rule, then the entry text.
     */
    private static final String ENTRY_BLOCK = "{{#Entry}}<hr><div style=\"text-align:start;font-size:0.85em\">{{Entry}}</div>{{/Entry}}";
    private Activity activity;
    private NativeBridgePlugin plugin;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        plugin = new NativeBridgePlugin(activity);
    }

    private String run(String command) {
        List<String> answers = new ArrayList<>();
        // The argument object is empty JSON; the callback records the error if there is one, else
        // the result's string form.
        plugin.run(command, new Invoke("{}", (result, error) -> answers.add(error != null ? error : String.valueOf(result))));
        // Expects plugin.run to answer before returning; with no answer, get(0) throws
        // IndexOutOfBoundsException.
        return answers.get(0);
    }

    private void insert(String path, String key, String value, String... more) {
        ContentValues values = new ContentValues();
        values.put(key, value);
        // more is read as one key and value pair, so it must hold at least two strings, and any
        // after the first pair are ignored.
        if (more.length > 0) {
            values.put(more[0], more[1]);
        }
        // path is relative to the AnkiDroid authority, for example "models/2/templates/0" for the
        // first template of model 2.
        activity.getContentResolver().insert(AnkiContract.buildUri(path), values);
    }

    private void ankiDroid() {
        // Must run before any insert; without it no provider answers, which noProviderRejects
        // relies on.
        Robolectric.setupContentProvider(AnkiDroidProvider.class, "com.ichi2.anki.flashcards");
    }

    @Test
    public void listsDecksAndNoteTypes() {
        ankiDroid();
        insert("decks", "deck_name", "Default");
        insert("decks", "deck_name", "Words");
        insert("models", "name", "Basic", "field_names", "Front\u001fBack");
        assertEquals("{\"decks\":[{\"id\":1,\"name\":\"Default\"},{\"id\":2,\"name\":\"Words\"}]}", run("ankiListDecks"));
        assertEquals("{\"noteTypes\":[{\"id\":1,\"name\":\"Basic\",\"fields\":[\"Front\",\"Back\"]}]}", run("ankiListNoteTypes"));
    }

    @Test
    public void modelStatus() {
        ankiDroid();
        insert("models", "name", "Basic", "field_names", "Front\u001fBack");
        // With no Dortemex type, the answer is just outdated false, without id or fields.
        assertEquals("{\"outdated\":false}", run("ankiModelStatus"));
        insert("models", "name", "Dortemex", "field_names", "Word\u001fLanguage\u001fEntry");
        // Dortemex is the second model inserted, so it gets id 2 and its first template lives at
        // models/2/templates/0.
        insert("models/2/templates/0", "answer_format", "{{Word}}" + LANGUAGE_BLOCK + ENTRY_BLOCK);
        assertEquals("{\"outdated\":false,\"id\":2,\"fields\":[\"Word\",\"Language\",\"Entry\"]}", run("ankiModelStatus"));
    }

    @Test
    public void missingFieldBlockOrTemplateMakesModelOutdated() {
        ankiDroid();
        insert("models", "name", "Dortemex", "field_names", "Word\u001fEntry");
        insert("models/1/templates/0", "answer_format", LANGUAGE_BLOCK + ENTRY_BLOCK);
        // The template is complete but the Language field is missing, so the type is outdated.
        assertEquals("{\"outdated\":true,\"id\":1,\"fields\":[\"Word\",\"Entry\"]}", run("ankiModelStatus"));

        // Registering the provider again starts an empty store, which is why the new Dortemex type
        // gets id 1.
        ankiDroid();
        insert("models", "name", "Dortemex", "field_names", "Word\u001fLanguage\u001fEntry");
        // All three fields are present but there is no template yet, so the type is still
        // outdated.
        assertEquals("{\"outdated\":true,\"id\":1,\"fields\":[\"Word\",\"Language\",\"Entry\"]}", run("ankiModelStatus"));
        insert("models/1/templates/0", "answer_format", LANGUAGE_BLOCK);
        // A template with only the Language block lacks the leading Word and the Entry block.
        assertEquals("{\"outdated\":true,\"id\":1,\"fields\":[\"Word\",\"Language\",\"Entry\"]}", run("ankiModelStatus"));
    }

    @Test
    public void noProviderRejects() {
        // No provider is registered, so the resolver returns no cursor and the command fails with
        // this text.
        assertEquals("AnkiDroid returned no cursor", run("ankiListDecks"));
    }
}
