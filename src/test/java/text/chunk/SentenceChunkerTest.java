/*
 * Calls the Kotlin suspend function SentenceChunker from Java, collecting each chunk it emits into
 * a list, and checks how text splits at sentence ends into chunks of up to 2500 characters.
 */
package text.chunk;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** Text is cut into chunks of at most 2500 characters at sentence ends. */
public class SentenceChunkerTest {
    private static List<String> chunks(String text) {
        List<String> out = new ArrayList<>();
        // The continuation ignores its result, so out holds every chunk only if the call finishes
        // without suspending.
        SentenceChunkerKt.SentenceChunker((value, continuation) -> {
            out.add(value);
            return Unit.INSTANCE;
        }, text, new Continuation<Unit>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
            }
        });
        return out;
    }

    private static String repeat(char c, int n) {
        return String.join("", Collections.nCopies(n, String.valueOf(c)));
    }

    @Test
    public void chunksFollowSentences() {
        String shortText = "  One.  Two!  ";
        // Text under the limit comes back as a single chunk, with its leading and trailing spaces
        // kept.
        assertEquals(Arrays.asList(shortText), chunks(shortText));

        // This sentence is 1499 characters; adding the joining space and the 1000-character second
        // sentence gives exactly 2500.
        String first = repeat('a', 1498) + ".";
        String second = repeat('b', 999) + "?";
        String third = repeat('c', 1000) + "!";
        // first and second join with one space into 2500 chars; third starts a new chunk
        assertEquals(Arrays.asList(first + " " + second, third), chunks(first + "\n\n " + second + " " + third));

        String longSentence = repeat('d', 5200) + ".";
        // The 5201-character sentence is cut into 2500, 2500 and the remaining 201 characters, and
        // the short sentences around it stay as separate chunks.
        assertEquals(Arrays.asList("x.", repeat('d', 2500), repeat('d', 2500), repeat('d', 200) + ".", "y."),
                chunks("x. " + longSentence + " y."));
    }
}
