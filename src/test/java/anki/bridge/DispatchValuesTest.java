/*
 * Checks that two dispatch types compare by what they hold. DispatchChooser equality, hash and
 * string form follow its excluded list, order included; ExplicitDispatch's follow its handler,
 * which must not be null.
 */
package anki.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** The dispatch values compare by what they hold. */
public class DispatchValuesTest {
    @Test
    public void choosersCompareByTheirExcludedList() {
        DispatchChooser chooser = new DispatchChooser(new ArrayList<>(Arrays.asList("a", "b")));
        DispatchChooser same = new DispatchChooser(new ArrayList<>(Arrays.asList("a", "b")));
        assertEquals(chooser, same);
        assertEquals(chooser.hashCode(), same.hashCode());
        // Same elements in another order are unequal, because list equality is ordered.
        assertNotEquals(chooser, new DispatchChooser(new ArrayList<>(Arrays.asList("b", "a"))));
        assertEquals("DispatchChooser(exclude=[a, b])", chooser.toString());
    }

    @Test
    public void explicitDispatchesCompareByTheirHandler() {
        EventHandler handler = new EventHandler() {
            @Override
            public String toString() {
                return "H";
            }
        };
        ExplicitDispatch dispatch = new ExplicitDispatch(handler);
        assertEquals(dispatch, new ExplicitDispatch(handler));
        // The dispatch's hash is exactly its handler's hash.
        assertEquals(handler.hashCode(), dispatch.hashCode());
        // A second anonymous handler keeps Object identity equality, so the two dispatches differ.
        assertNotEquals(dispatch, new ExplicitDispatch(new EventHandler() {
        }));
        assertEquals("DispatchExplicit(handler=H)", dispatch.toString());
        // A null handler fails at construction, not on first use.
        assertThrows(NullPointerException.class, () -> new ExplicitDispatch(null));
    }
}
